/*
 * Builds and drives the 36-slot party info GUI. buildInventory lays out one page of up to four
 * members, fills free places up to the member limit with invite buttons, and adds paging, list and
 * leave buttons. Clicks are routed by an NBT tag on the clicked item. Paging overwrites the page
 * in InfoPartyInventoryData and rebuilds, the list button opens ListPartiesInventory, and invite
 * hands off to PartiesChatListener. Leave and kick run their Parties lookups through
 * supplyAsyncBukkit, then post a clickable confirmation in the bukkitSync callback. Each handler
 * cancels its click.
 */
package fr.quariria.np.parties.plugin.inventory;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyPlayer;

import fr.quariria.core.plugin.data.DataManager;
import fr.quariria.core.plugin.data.PlayerCoreData;
import fr.quariria.core.plugin.data.PlayerCoreManager;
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InfoPartyInventory extends AbstractInventory<InfoPartyInventoryData> {

    /**
     * Must equal PLAYER_SLOTS.length, because slotIndex = i - start runs from 0 to
     * MEMBERS_PER_PAGE - 1.
     */
    private static final int MEMBERS_PER_PAGE = 4;
    private static final int PREV_SLOT = 9;
    private static final int NEXT_SLOT = 17;
    /**
     * Columns 1, 3, 5 and 7 of the second row, between the paging buttons at 9 and 17.
     */
    private static final int[] PLAYER_SLOTS = new int[]{10, 12, 14, 16};

    private final PlayerCoreManager playerCoreManager;

    public InfoPartyInventory(final Party party, final UUID playerUUID, final int page) {
        super(new InfoPartyInventoryData(party, playerUUID, page));

        this.playerCoreManager = DataManager.getManager(PlayerCoreData.class);
    }

    @Override
    public Inventory buildInventory(Player playerViewer) {
        // No holder is passed, and the title substitutes the party name for placeholder 0.
        final Inventory inventory = Bukkit.createInventory(null, 36,
                ComponentUtils.translate("quariria-project.parties.inventory.info.title", playerViewer.getPlayer(),
                        Map.of("0", Component.text(data.getParty().getName()))));

        // Glass goes into every slot first, so any slot not set below stays a filler.
        IntStream.range(0, 36).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

        // Leader status is judged for the UUID stored in the data, not for the viewer passed in.
        // It is then passed to every member item and to the leave item.
        final boolean isLeader = data.getPlayerUUID().equals(data.getParty().getLeader());
        final List<UUID> memberUuids = new ArrayList<>(data.getParty().getMembers());
        final int configuredLimit = Parties.getApi().getOptions().getPartyMembersLimit();
        // -1 (Parties' default) is unlimited: the pages then hold the members and one free place.
        final int partyMembersLimit = configuredLimit < 0 ? memberUuids.size() + 1
                : Math.max(configuredLimit, memberUuids.size());

        // Pages come from the configured member limit (or the member count, when the party holds
        // more), so free places appear as invite buttons. For example, a limit of 10 gives ceil(2.5) = 3 pages,
        // and page 2 covers indices 8 and 9 (end = min(12, 10)).
        final int totalPages = (int) Math.ceil(partyMembersLimit / (double) MEMBERS_PER_PAGE);
        // Pulls a stale page back to the last one. For example, page 5 with 3 pages shows page 2.
        final int currentPage = Math.min(data.getPage(), totalPages - 1);
        final int start = currentPage * MEMBERS_PER_PAGE;
        final int end = Math.min(start + MEMBERS_PER_PAGE, partyMembersLimit);

        // Example with 3 members and a limit of 10 on page 0: indices 0 to 2 become member heads
        // in slots 10, 12 and 14, and index 3 becomes an invite button in slot 16.
        for (int i = start; i < end; i++) {
            int slotIndex = i - start;
            if (i < memberUuids.size()) {
                inventory.setItem(PLAYER_SLOTS[slotIndex],
                        PartiesInventoryUtils.getPartyMember(memberUuids.get(i), data.getParty().getLeader(),
                                isLeader, this.playerCoreManager, playerViewer));
            } else {
                inventory.setItem(PLAYER_SLOTS[slotIndex], PartiesInventoryUtils.getInvitePlayer(playerViewer));
            }
        }

        // Built from the current page and the stored player UUID, and disabled on page 0.
        inventory.setItem(PREV_SLOT,
                CoreItems.getPreviousItem(
                        currentPage, data.getPlayerUUID(),
                        ComponentUtils.translate("quariria-project.parties.inventory.item.previous.info.title", playerViewer),
                        currentPage < 1));

        // Disabled on the last page. For example, with 3 pages, currentPage 2 > 1.
        inventory.setItem(NEXT_SLOT,
                CoreItems.getNextItem(
                        currentPage, data.getPlayerUUID(),
                        ComponentUtils.translate("quariria-project.parties.inventory.item.next.info.title", playerViewer),
                        currentPage > totalPages - 2));

        // Bottom-row actions: parties list at 30 and leave at 32, with the leave item also given
        // the leader flag.
        inventory.setItem(30, PartiesInventoryUtils.getListParties(playerViewer));
        inventory.setItem(32, PartiesInventoryUtils.getLeaveParties(playerViewer, isLeader));

        return inventory;
    }

    @Override
    protected void registerEvent() {
        // Each predicate checks the clicked slot for one NBT tag and maps it to its handler. The
        // last entry accepts any click and only cancels it, which covers glass and untagged slots.
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_INVITE), this::sendWaitInput);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_LIST), this::openPartiesList);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_LEAVE), this::sendConfirmMessage);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_KICK), this::sendConfirmKickMessage);
        clickActions.put(event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE), this::navigatePage);
        clickActions.put(event -> true, event -> event.setCancelled(true));
    }

    /**
     * The target page comes from the button's NP_PAGE tag, or 0 when the tag is missing, and
     * buildInventory clamps it to the last page on refresh.
     */
    private void navigatePage(final InventoryClickEvent event) {
        event.setCancelled(true);

        final ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        // An empty slot leaves the page unchanged, and the click has already been cancelled.
        if (itemStack == null) return;

        data.setPage(NbtUtils.<Integer>getTag(itemStack, NbtConstant.NP_PAGE).orElse(0));

        refreshInventory();
    }

    /**
     * Opens the parties list at page 0 for the clicker; the current GUI is closed and the new one
     * opened inside the bukkitSync callback, once it is built.
     */
    private void openPartiesList(final InventoryClickEvent event) {
        event.setCancelled(true);
        final HumanEntity player = event.getWhoClicked();

        new ListPartiesInventory(player.getUniqueId(), 0)
                .getInventory((Player) player)
                .bukkitSync((inv) -> {
                    player.closeInventory();
                    player.openInventory(inv);
                    return null;
                });
    }

    /**
     * Starts an invite by chat: closes the GUI, prompts for a player name between blank lines, and
     * records the clicker in PartiesChatListener.waitingForInput as PARTY_INVITE.
     */
    private void sendWaitInput(final InventoryClickEvent event) {
        event.setCancelled(true);

        final HumanEntity player = event.getWhoClicked();

        player.closeInventory();
        player.sendMessage(" ");
        player.sendMessage(
                ComponentUtils.translate("quariria-project.parties.message.party.write-player-name", player));
        player.sendMessage(" ");

        PartiesChatListener.waitingForInput.put(player.getUniqueId(), ChatListenerType.PARTY_INVITE);
    }

    /**
     * The clicked item's NP_PLAYER_ID tag is resolved to that player's party, and a clickable
     * button running /party leave is built. The leader gets the disband wording and everyone else
     * the leave wording, but both run the same command.
     */
    private void sendConfirmMessage(final InventoryClickEvent event) {
        event.setCancelled(true);
        final ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        final HumanEntity player = event.getWhoClicked();
        // Written inside the async lambda and read in the sync callback, so it needs a mutable
        // holder. Its toString returns the held value, so the key below becomes, for example,
        // quariria-project.parties.message.party.confirm-disband-party.
        final AtomicReference<String> message = new AtomicReference<>("");

        // If the tag is missing or getPartyOfPlayer returns null, Optional.map yields empty and no
        // message is sent.
        CustomFuture.supplyAsyncBukkit(() -> NbtUtils.getTag(itemStack, NbtConstant.NP_PLAYER_ID)
                .map((s) -> Parties.getApi().getPartyOfPlayer(UUID.fromString(s)))
                .map((party) -> {
                    message.set(player.getUniqueId().equals(party.getLeader()) ? "confirm-disband-party" : "confirm-leave-party");
                    return ComponentUtils.translate
                                    ("quariria-project.parties.message.party.confirm-leave-party-button", player)
                            .clickEvent(ClickEvent.runCommand("/party leave"))
                            .hoverEvent(HoverEvent.showText(
                                    ComponentUtils.translate
                                            ("quariria-project.parties.message.party.confirm-leave-party-hover", player)));
                })
        ).bukkitSync((component) -> {
            // Only on a result: closes the GUI and sends a strikethrough separator, the wording,
            // the button, then another separator.
            component.ifPresent((c) -> {
                player.closeInventory();
                player.sendMessage(
                        Component.text("§m" + " ".repeat(40)));
                player.sendMessage(
                        ComponentUtils.translate("quariria-project.parties.message.party." + message, player));
                player.sendMessage(c);
                player.sendMessage(
                        Component.text("§m" + " ".repeat(40)));
            });
            return null;
        });
    }

    /**
     * Asks the leader to confirm kicking the player named by the clicked item's NP_PLAYER_ID tag.
     * The filter drops the request unless the clicker is this party's leader, the target is known
     * to Parties, belongs to this party and is not the leader. A dropped request sends nothing.
     */
    private void sendConfirmKickMessage(final InventoryClickEvent event) {
        event.setCancelled(true);
        final ItemStack itemStack = event.getInventory().getItem(event.getRawSlot());
        final HumanEntity player = event.getWhoClicked();

        CustomFuture.supplyAsyncBukkit(
                        () ->
                                NbtUtils.getTag(itemStack, NbtConstant.NP_PLAYER_ID)
                                        .map(UUID::fromString)
                                        .filter((targetUuid) -> {
                                            if (!player.getUniqueId().equals(data.getParty().getLeader()))
                                                return false;

                                            final Optional<PartyPlayer> targetPartyPlayer =
                                                    Optional.ofNullable(Parties.getApi().getPartyPlayer(targetUuid));

                                            // Objects.equals accepts a null party id for the
                                            // target, which then just fails the check.
                                            return targetPartyPlayer.isPresent()
                                                    && Objects.equals(targetPartyPlayer.get().getPartyId(), data.getParty().getId())
                                                    && !targetPartyPlayer.get().getPlayerUUID().equals(data.getParty().getLeader());
                                        }))
                .bukkitSync((uuid) -> {
                    uuid.ifPresent((targetUuid) -> {
                        // The kick command and the message both use the name resolved from the
                        // target's UUID.
                        final String playerName = Bukkit.getOfflinePlayer(targetUuid).getName();
                        final Component component =
                                ComponentUtils.translate("quariria-project.parties.message.party.confirm-kick-player-button", player)
                                        .clickEvent(ClickEvent.runCommand("/party kick " + playerName))
                                        .hoverEvent(HoverEvent.showText(
                                                ComponentUtils.translate
                                                        ("quariria-project.parties.message.party.confirm-kick-player-hover", player)));

                        player.closeInventory();
                        // This separator is built from narrow no-break spaces, unlike the plain
                        // spaces used in sendConfirmMessage.
                        player.sendMessage("§m" + "\u202f".repeat(40));
                        player.sendMessage(
                                ComponentUtils.translate
                                        ("quariria-project.parties.message.party.confirm-kick-player", (Player) player,
                                                Map.of("0", Component.text(playerName))));
                        player.sendMessage(component);
                        player.sendMessage("§m" + "\u202f".repeat(40));
                    });

                    return null;
                });
    }
}
