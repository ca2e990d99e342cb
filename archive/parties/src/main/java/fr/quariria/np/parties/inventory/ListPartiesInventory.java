/*
 * Builds and handles the 45-slot menu listing parties by name, one page at a time. It probes the
 * following page to decide whether the next arrow is active. Slot 40 shows the viewer's own party
 * or a create button. Clicks either change the page, start the chat prompt for a party name, or,
 * on a party entry, open that party's menu or send a join request.
 */
package fr.quariria.np.parties.inventory;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyPlayer;

import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.parties.listener.PartiesChatListener;
import fr.quariria.np.parties.utils.ChatListenerType;
import fr.quariria.np.parties.utils.PartiesInventoryUtils;
import fr.quariria.pluginCore.inventory.AbstractInventory;
import fr.quariria.pluginCore.inventory.CoreItems;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.CustomFuture;
import fr.quariria.pluginCore.utils.ListenerUtils;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ListPartiesInventory extends AbstractInventory<ListPartyInventoryData> {

  private static final int PARTIES_LIST_INV_PREVIOUS_SLOT = 18;
  private static final int PARTIES_LIST_INV_NEXT_SLOT = 26;


  public ListPartiesInventory(UUID playerUUID, int page) {
    super(new ListPartyInventoryData(page, playerUUID));
  }

  @Override
  protected void registerEvent() {
    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_JOIN),
        this::askPartyJoin
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_CREATE),
        this::createParty
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
        this::navigatePage
    );

    clickActions.put(
        event -> true,
        event -> event.setCancelled(true)
    );
  }

  @Override
  public Inventory buildInventory(Player playerViewer) {
    // The inner slots are used in order, and their count sets the page size.
    List<Integer> partySlot = new ArrayList<>(PartiesInventoryUtils.getInnerSlots(4));

    var inventory = Bukkit.createInventory(
        null,
        45,
        ComponentUtils.translate("quariria-project.parties.inventory.list-parties.title", playerViewer)
    );

    IntStream.range(0, 45).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));

    // Checks whether a next page exists by asking for one page of results at the offset of the
    // following page. For example, with n slots on page 0 it queries offset n. A non-empty result
    // enables the next arrow.
    boolean nextPage = !Parties.getApi()
        .getPartiesListByName(partySlot.size(), (data.getPage() + 1) * partySlot.size())
        .isEmpty();

    int maxMembers = Parties.getApi().getOptions().getPartyMembersLimit();
    Optional<Party> playerParty = Optional.ofNullable(Parties.getApi().getPartyOfPlayer(data.getPlayerUUID()));
    // The value is null when the viewer has no party. It is passed to each list item together with
    // the membership flag.
    UUID playerPartyUuid = playerParty.map(Party::getId).orElse(null);

    // Each party returned takes the next free inner slot, in list order. Slots left over keep the
    // glass filler.
    Parties.getApi()
        .getPartiesListByName(partySlot.size(), data.getPage() * partySlot.size())
        .forEach(party -> inventory.setItem(
            partySlot.removeFirst(),
            PartiesInventoryUtils.getPartyListItem(party, playerViewer, playerPartyUuid, maxMembers, playerParty.isPresent())
        ));

    var nextPageItem = CoreItems.getNextItem(
        data.getPage(),
        data.getPlayerUUID(),
        ComponentUtils.translate("quariria-project.parties.inventory.item.next.list.title", playerViewer),
        !nextPage
    );
    inventory.setItem(PARTIES_LIST_INV_NEXT_SLOT, nextPageItem);

    var previousPageItem = CoreItems.getPreviousItem(
        data.getPage(),
        data.getPlayerUUID(),
        ComponentUtils.translate("quariria-project.parties.inventory.item.previous.list.title", playerViewer),
        data.getPage() <= 0
    );
    inventory.setItem(PARTIES_LIST_INV_PREVIOUS_SLOT, previousPageItem);

    // Slot 40 shows the viewer's own party entry if they have one, otherwise the create-party
    // button.
    if (playerParty.isPresent()) {
      var partyPlayer = PartiesInventoryUtils.getPartyListItem(playerParty.get(), playerViewer, playerPartyUuid, maxMembers, true);

      inventory.setItem(40, partyPlayer);
    } else {
      var create = PartiesInventoryUtils.getPartyCreateItem(playerViewer);

      inventory.setItem(40, create);
    }

    return inventory;
  }

  private void navigatePage(InventoryClickEvent event) {
    event.setCancelled(true);
    var itemStack = event.getInventory().getItem(event.getRawSlot());
    if (Objects.isNull(itemStack)) return;

    var page = NbtUtils.getTag(itemStack, NbtConstant.NP_PAGE).orElse(0);

    data.setPage(page);

    refreshInventory();
  }

  private void createParty(InventoryClickEvent event) {
    event.setCancelled(true);
    var player = event.getWhoClicked();
    player.closeInventory();
    player.sendMessage(" ");
    player.sendMessage(ComponentUtils.translate("quariria-project.parties.message.party.write-party-name", player));
    player.sendMessage(" ");
    // The next chat message from this player is treated as the new party's name.
    PartiesChatListener.waitingForInput.put(player.getUniqueId(), ChatListenerType.PARTY_CREATE);
  }

  private void askPartyJoin(InventoryClickEvent event) {
    event.setCancelled(true);

    var itemStack = event.getInventory().getItem(event.getRawSlot());
    // Both ids come from tags on the clicked item. orElseThrow throws if a tag is missing, and
    // UUID.fromString throws if the text is not a valid UUID.
    var partyUuid = UUID.fromString(NbtUtils.getTag(itemStack, NbtConstant.NP_PARTY_ID).orElseThrow());
    var playerUuid = UUID.fromString(NbtUtils.getTag(itemStack, NbtConstant.NP_PLAYER_ID).orElseThrow());
    var player = (Player) event.getWhoClicked();

    // The API lookups run inside the composed stage, and the Bukkit-side follow-up is chained from
    // it.
    CustomFuture.supplyAsyncBukkit(() -> (Void) null)
        .thenComposeCustom(res -> {
          Optional<Party> party = Optional.ofNullable(Parties.getApi().getParty(partyUuid));
          Optional<PartyPlayer> partyPlayer = Optional.ofNullable(Parties.getApi().getPartyPlayer(playerUuid));

          if (party.isPresent() && partyPlayer.isPresent()) {

            // If the player from the item already belongs to this party, their party menu opens on
            // page 0 instead of a join request.
            if (party.get().getMembers().contains(partyPlayer.get().getPlayerUUID())) {
              return new InfoPartyInventory(party.get(), partyPlayer.get().getPlayerUUID(), 0)
                  .getInventory(player)
                  .bukkitSync(inventory -> {
                    event.getWhoClicked().closeInventory();
                    event.getWhoClicked().openInventory(inventory);
                    return null;
                  });
            }

            else if (Objects.isNull(partyPlayer.get().getPartyId())) {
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
