/*
 * Builds and handles the 36-slot menu for a single party. It lays out member heads across pages
 * and fills free capacity with invite buttons. Clicks are sent through `clickActions` to handlers
 * that start the invite chat prompt, open the party list, post leave or kick confirmations with
 * runnable chat commands, or change page. The page is kept in the shared data object, and
 * `refreshInventory` rebuilds the menu from it.
 */
package fr.quariria.np.parties.inventory;

import com.alessiodp.parties.api.Parties;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyPlayer;

import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.parties.listener.PartiesChatListener;
import fr.quariria.np.parties.utils.ChatListenerType;
import fr.quariria.np.parties.utils.PartiesInventoryUtils;
import fr.quariria.pluginCore.data.DataManager;
import fr.quariria.pluginCore.data.PlayerCoreData;
import fr.quariria.pluginCore.data.PlayerCoreManager;
import fr.quariria.pluginCore.inventory.AbstractInventory;
import fr.quariria.pluginCore.inventory.CoreItems;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.CustomFuture;
import fr.quariria.pluginCore.utils.ListenerUtils;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.ArrayList;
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
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InfoPartyInventory extends AbstractInventory<InfoPartyInventoryData> {

  /**
   * Four members per page, placed in the slots of PLAYER_SLOTS. The page arrows sit at slots 9 and
   * 17, on either side of them.
   */
  private static final int MEMBERS_PER_PAGE = 4;
  private static final int PREV_SLOT = 9;
  private static final int NEXT_SLOT = 17;
  private static final int[] PLAYER_SLOTS = {10, 12, 14, 16};

  private final PlayerCoreManager playerCoreManager;

  public InfoPartyInventory(Party party, UUID playerUUID, int page) {
    playerCoreManager = DataManager.getManager(PlayerCoreData.class);

    // `playerCoreManager` is assigned before the super call, so the field is already set while the
    // superclass constructor runs.
    super(new InfoPartyInventoryData(party, playerUUID, page));
  }

  @Override
  public Inventory buildInventory(Player playerViewer) {
    var inventory = Bukkit.createInventory(
        null,
        36,
        ComponentUtils.translate(
            "quariria-project.parties.inventory.info.title",
            playerViewer.getPlayer(),
            Map.of("0", Component.text(data.getParty().getName()))
        )
    );

    IntStream.range(0, 36).forEach(slot -> inventory.setItem(slot, CoreItems.getBlackGlass()));
    var isLeader = data.getPlayerUUID().equals(data.getParty().getLeader());

    var memberUuids = new ArrayList<>(data.getParty().getMembers());

    // Pages are sized by the configured party member limit, not by the current member count. That
    // way, empty capacity appears as invite buttons.
    var partyMembersLimit = Parties.getApi().getOptions().getPartyMembersLimit();
    var totalPages = (int) Math.ceil(partyMembersLimit / (double) MEMBERS_PER_PAGE);
    // The stored page is clamped to the last page. For example, a limit of 10 gives ceil(10/4) = 3
    // pages, so a request for page 5 shows page 2. That page has start 8 and end min(12, 10) = 10,
    // so only slots 10 and 12 get items.
    var currentPage = Math.min(data.getPage(), totalPages - 1);

    var start = currentPage * MEMBERS_PER_PAGE;
    var end = Math.min(start + MEMBERS_PER_PAGE, partyMembersLimit);

    for (int i = start; i < end; i++) {
      var slotIndex = i - start;
      // Indexes that have a member show that member's head. The remaining indexes, up to the
      // limit, show an invite button.
      if (i < memberUuids.size()) {
        inventory.setItem(
            PLAYER_SLOTS[slotIndex],
            PartiesInventoryUtils.getPartyMember(memberUuids.get(i), data.getParty().getLeader(), isLeader, playerCoreManager, playerViewer)
        );
      } else {
        inventory.setItem(
            PLAYER_SLOTS[slotIndex],
            PartiesInventoryUtils.getInvitePlayer(playerViewer)
        );
      }
    }

    var prevPageItem = CoreItems.getPreviousItem(
        currentPage,
        data.getPlayerUUID(),
        ComponentUtils.translate("quariria-project.parties.inventory.item.previous.info.title", playerViewer),
        currentPage < 1
    );
    inventory.setItem(PREV_SLOT, prevPageItem);

    var nextPageItem = CoreItems.getNextItem(
        currentPage,
        data.getPlayerUUID(),
        ComponentUtils.translate("quariria-project.parties.inventory.item.next.info.title", playerViewer),
        currentPage > totalPages - 2
    );
    inventory.setItem(NEXT_SLOT, nextPageItem);

    inventory.setItem(30, PartiesInventoryUtils.getListParties(playerViewer));
    inventory.setItem(32, PartiesInventoryUtils.getLeaveParties(playerViewer, isLeader));

    return inventory;
  }

  @Override
  protected void registerEvent() {
    // Each entry pairs a predicate, based on the NBT tag of the clicked slot, with its handler.
    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_INVITE),
        this::sendWaitInput
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_LIST),
        this::openPartiesList
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_LEAVE),
        this::sendConfirmMessage
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PARTY_KICK),
        this::sendConfirmKickMessage
    );

    clickActions.put(
        event -> ListenerUtils.isNbtSlot(event, NbtConstant.NP_PAGE),
        this::navigatePage
    );

    // Matches every click and cancels it, so taking items from filler or other slots is blocked.
    clickActions.put(
        event -> true,
        event -> event.setCancelled(true)
    );
  }

  private void navigatePage(InventoryClickEvent event) {
    event.setCancelled(true);
    var itemStack = event.getInventory().getItem(event.getRawSlot());
    if (Objects.isNull(itemStack)) return;

    // The target page comes from the NBT tag on the arrow item. If the tag is missing, it falls
    // back to page 0. buildInventory clamps any page past the end.
    var page = NbtUtils.getTag(itemStack, NbtConstant.NP_PAGE).orElse(0);

    data.setPage(page);

    refreshInventory();
  }

  private void openPartiesList(InventoryClickEvent event) {
    event.setCancelled(true);

    var player = event.getWhoClicked();

    // The list menu is built first, and the swap to it then runs back on the Bukkit thread through
    // bukkitSync.
    new ListPartiesInventory(player.getUniqueId(), 0)
        .getInventory((Player) player)
        .bukkitSync(inv -> {
          player.closeInventory();
          player.openInventory(inv);
          return null;
        });
  }

  private void sendWaitInput(InventoryClickEvent event) {
    event.setCancelled(true);

    var player = event.getWhoClicked();
    player.closeInventory();

    player.sendMessage(" ");
    player.sendMessage(ComponentUtils.translate(
        "quariria-project.parties.message.party.write-player-name",
        player
    ));
    player.sendMessage(" ");

    // The entry marks the player so that their next chat message is treated as the name of a
    // player to invite.
    PartiesChatListener.waitingForInput.put(player.getUniqueId(), ChatListenerType.PARTY_INVITE);
  }

  private void sendConfirmMessage(InventoryClickEvent event) {
    event.setCancelled(true);

    var itemStack = event.getInventory().getItem(event.getRawSlot());
    var player = event.getWhoClicked();

    // The message key is chosen inside the async stage and read later in the sync stage. A lambda
    // can't reassign a captured local, so the key is held in this mutable reference. Concatenating
    // it at the print step uses the reference's toString, which prints the stored value.
    AtomicReference<String> message = new AtomicReference<>("");

    // The party is found from the player id tag on the clicked item. If the tag is absent or no
    // party is returned, the Optional is empty and nothing is sent.
    CustomFuture.supplyAsyncBukkit(() -> NbtUtils.getTag(itemStack, NbtConstant.NP_PLAYER_ID)
            .map(s -> Parties.getApi().getPartyOfPlayer(UUID.fromString(s)))
            .map(party -> {
              // A leader gets the disband wording and anyone else gets the leave wording. Both use
              // the same `/party leave` button.
              message.set(player.getUniqueId().equals(party.getLeader()) ? "confirm-disband-party" : "confirm-leave-party");

              return ComponentUtils.translate("quariria-project.parties.message.party.confirm-leave-party-button", player)
                  .clickEvent(ClickEvent.runCommand("/party leave"))
                  .hoverEvent(HoverEvent.showText(
                      ComponentUtils.translate("quariria-project.parties.message.party.confirm-leave-party-hover", player)
                  ));
            })
        )
        .bukkitSync(opClickable -> {
          opClickable.ifPresent(clickable -> {
            player.closeInventory();
            player.sendMessage(Component.text("§m" + " ".repeat(40)));
            player.sendMessage(ComponentUtils.translate("quariria-project.parties.message.party." + message, player));
            player.sendMessage(clickable);
            player.sendMessage(Component.text("§m" + " ".repeat(40)));
          });
          return null;
        });
  }

  private void sendConfirmKickMessage(InventoryClickEvent event) {
    event.setCancelled(true);

    var itemStack = event.getInventory().getItem(event.getRawSlot());
    var player = event.getWhoClicked();

    CustomFuture.supplyAsyncBukkit(() -> NbtUtils.getTag(itemStack, NbtConstant.NP_PLAYER_ID)
            .map(UUID::fromString)
            .filter(uuidAsked -> {
              if (!player.getUniqueId().equals(data.getParty().getLeader())) {
                return false;
              }

              Optional<PartyPlayer> partyPlayer = Optional.ofNullable(Parties.getApi().getPartyPlayer(uuidAsked));

              return partyPlayer.isPresent()
                  && Objects.equals(partyPlayer.get().getPartyId(), data.getParty().getId())
                  && !partyPlayer.get().getPlayerUUID().equals(data.getParty().getLeader());
            })
        )
        .bukkitSync(opUuid -> {
          opUuid.ifPresent(uuid -> {
            // The name comes from the offline player record so that the `/party kick` command can
            // target members who are not online.
            var playerName = Bukkit.getOfflinePlayer(uuid).getName();

            var kickComponent = ComponentUtils.translate("quariria-project.parties.message.party.confirm-kick-player-button", player)
                .clickEvent(ClickEvent.runCommand("/party kick " + playerName))
                .hoverEvent(HoverEvent.showText(
                    ComponentUtils.translate("quariria-project.parties.message.party.confirm-kick-player-hover", player)
                ));

            player.closeInventory();
            // The separator is a strikethrough line drawn over 40 narrow no-break spaces.
            player.sendMessage("§m" + "\u202f".repeat(40));
            player.sendMessage(ComponentUtils.translate("quariria-project.parties.message.party.confirm-kick-player", (Player) player, Map.of("0", Component.text(playerName))));
            player.sendMessage(kickComponent);
            player.sendMessage("§m" + "\u202f".repeat(40));
          });

          return null;
        });
  }
}
