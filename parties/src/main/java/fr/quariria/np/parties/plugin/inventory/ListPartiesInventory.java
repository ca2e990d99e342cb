/*
 * Builds and drives the 45-slot browser of all parties, one page per set of inner slots from
 * PartiesInventoryUtils.getInnerSlots(4). Each page comes from getPartiesListByName, with the slot
 * count as limit and page times that count as offset, and a second query one page ahead decides
 * whether the next button is active. Slot 40 shows the viewer's own party, or a create button when
 * there is none. Tagged clicks page, start party creation through PartiesChatListener, or open or
 * ask to join a party.
 */
package fr.quariria.np.parties.plugin.inventory;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyPlayer;

import fr.quariria.core.plugin.inventory.AbstractInventory;
import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.CustomFuture;
import fr.quariria.core.plugin.utils.ListenerUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.parties.plugin.listener.PartiesChatListener;
import fr.quariria.np.parties.plugin.utils.ChatListenerType;
import fr.quariria.np.parties.plugin.utils.PartiesInventoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ListPartiesInventory extends AbstractInventory<ListPartyInventoryData> {

    /**
     * Paging buttons sit at the left and right ends of the third row.
     */
    private static final int PARTIES_LIST_INV_PREVIOUS_SLOT = 18;
    private static final int PARTIES_LIST_INV_NEXT_SLOT = 26;

    public ListPartiesInventory(final UUID playerUUID, final int page) {
        super(new ListPartyInventoryData(page, playerUUID));
    }

    @Override
    protected void registerEvent() {
        clickActions.put((event) -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_JOIN), this::askPartyJoin);
        clickActions.put((event) -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_CREATE), this::createParty);
        clickActions.put((event) -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigatePage);
        clickActions.put((event) -> true, (event) -> event.setCancelled(true));
    }

    @Override
    public Inventory buildInventory(final Player playerViewer) {
        // Copied into an ArrayList so removeFirst below can consume slots one by one without
        // touching the returned list.
        final List<Integer> partySlot = new ArrayList<>(PartiesInventoryUtils.getInnerSlots(4));
        final Inventory inventory = Bukkit.createInventory(null, 45, ComponentUtils.translate("quariria-project.parties.inventory.list-parties.title", playerViewer));

        IntStream.range(0, 45).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        // Probes the next page. For example, with 21 slots on page 0 it asks for parties at offset
        // 21, and an empty result disables the next button.
        final boolean hasNextPage = !Parties.getApi().getPartiesListByName(
                partySlot.size(), (data.getPage() + 1) * partySlot.size()).isEmpty();

        // Passed on unchanged, including a negative value.
        final int maxMembers = Parties.getApi().getOptions().getPartyMembersLimit();

        final Optional<Party> playerParty = Optional.ofNullable(Parties.getApi().getPartyOfPlayer(data.getPlayerUUID()));
        // Null when the viewer has no party. Every list item is built with it and with whether the
        // viewer has a party.
        final UUID playerPartyUuid = playerParty.map(Party::getId).orElse(null);

        // Each returned party takes the next inner slot in order, and the limit passed here equals
        // the slot count.
        Parties.getApi().getPartiesListByName(partySlot.size(), data.getPage() * partySlot.size())
                .forEach(party -> inventory.setItem(
                        partySlot.removeFirst(),
                        PartiesInventoryUtils.getPartyListItem(party, playerViewer, playerPartyUuid, maxMembers, playerParty.isPresent())));

        inventory.setItem(PARTIES_LIST_INV_NEXT_SLOT,
                CoreItems.getNextItem(data.getPage(), data.getPlayerUUID(),
                        ComponentUtils.translate("quariria-project.parties.inventory.item.next.list.title", playerViewer), !hasNextPage));

        inventory.setItem(PARTIES_LIST_INV_PREVIOUS_SLOT,
                CoreItems.getPreviousItem(data.getPage(), data.getPlayerUUID(),
                        ComponentUtils.translate("quariria-project.parties.inventory.item.previous.list.title", playerViewer), data.getPage() <= 0));

        // Slot 40 shows the viewer's own party item, built with the has-party flag set, or the
        // create button when the viewer has no party.
        if (playerParty.isPresent())
            inventory.setItem(40, PartiesInventoryUtils.getPartyListItem(playerParty.get(), playerViewer, playerPartyUuid, maxMembers, true));
        else
            inventory.setItem(40, PartiesInventoryUtils.getPartyCreateItem(playerViewer));

        return inventory;
    }

    /**
     * Works like the info view's paging, but nothing clamps the page here. A page past the end
     * just shows no parties, with the next button disabled.
     */
    private void navigatePage(final InventoryClickEvent event) {
        event.setCancelled(true);

        final ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        if (itemStack == null) return;

        data.setPage(NbtUtils.<Integer>getTag(itemStack, NbtConstant.NP_PAGE).orElse(0));

        refreshInventory();
    }

    /**
     * Prompts for a party name between blank lines, then records the clicker as PARTY_CREATE in
     * PartiesChatListener.waitingForInput.
     */
    private void createParty(final InventoryClickEvent event) {
        event.setCancelled(true);
        final HumanEntity player = event.getWhoClicked();
        player.closeInventory();

        player.sendMessage(" ");
        player.sendMessage(ComponentUtils.translate("quariria-project.parties.message.party.write-party-name", player));
        player.sendMessage(" ");

        PartiesChatListener.waitingForInput.put(player.getUniqueId(), ChatListenerType.PARTY_CREATE);
    }

    /**
     * Both IDs come from the clicked item's NBT. A missing tag makes orElseThrow throw
     * NoSuchElementException before any lookup runs.
     */
    private void askPartyJoin(final InventoryClickEvent event) {
        event.setCancelled(true);

        final ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());

        final UUID partyUuid = UUID.fromString(NbtUtils.<String>getTag(itemStack, NbtConstant.NP_PARTY_ID).orElseThrow());
        final UUID playerUuid = UUID.fromString(NbtUtils.<String>getTag(itemStack, NbtConstant.NP_PLAYER_ID).orElseThrow());
        final Player player = (Player) event.getWhoClicked();

        // The empty first stage only starts a chain, and the lookups run in the composed step. If
        // the item's player already belongs to the party, its info view opens at page 0. If that
        // player has no party, a join request is sent. Every other case, including an unknown
        // party or player, completes with null and does nothing.
        CustomFuture.supplyAsyncBukkit(() -> null).thenComposeCustom(
                res -> {
                    Optional<Party> party = Optional.ofNullable(Parties.getApi().getParty(partyUuid));
                    Optional<PartyPlayer> partyPlayer = Optional.ofNullable(Parties.getApi().getPartyPlayer(playerUuid));

                    if (party.isPresent() && partyPlayer.isPresent()) {
                        if (party.get().getMembers().contains(partyPlayer.get().getPlayerUUID())) {
                            return new InfoPartyInventory(party.get(), partyPlayer.get().getPlayerUUID(), 0)
                                    .getInventory(player)
                                    .bukkitSync((inventory) -> {
                                        event.getWhoClicked().closeInventory();
                                        event.getWhoClicked().openInventory(inventory);
                                        return null;
                                    });
                        }
                        if (Objects.isNull(partyPlayer.get().getPartyId())) {
                            return CustomFuture.supplyAsyncBukkit(() -> {
                                partyPlayer.get().askToJoin(party.get());
                                return null;
                            });
                        }
                    }
                    return CustomFuture.completedFuture(null);
                });
    }
}
