/*
 * Builds the item stacks for the party menus. Each builder fetches a configured item by its
 * PartiesItemConfigType through InventoryItemConfigManager and fills placeholders with components
 * translated for the viewing player. It then tags the stack with NBT markers: always
 * NP_STATIC_ITEM, plus an action marker (invite, list, leave, join, create or kick) and sometimes
 * a player or party id. getInnerSlots gives the slots inside a chest's one-slot border.
 */
package fr.quariria.np.parties.utils;

import com.alessiodp.parties.api.interfaces.Party;
import com.destroystokyo.paper.profile.PlayerProfile;

import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.parties.inventory.PartiesItemConfigType;
import fr.quariria.pluginCore.data.PlayerCoreManager;
import fr.quariria.pluginCore.inventory.InventoryItemConfigManager;
import fr.quariria.pluginCore.utils.ComponentUtils;
import fr.quariria.pluginCore.utils.NbtUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PartiesInventoryUtils {
    /**
     * Keeps slots not on the first or last row or the first or last column. Six rows give slots
     * 10–16, 19–25, 28–34 and 37–43, which is 28 slots; two rows or fewer give an empty list.
     */
    public static List<Integer> getInnerSlots(int rows) {
        int columns = 9;
        int totalSlots = rows * columns;
        return IntStream.range(0, totalSlots)
            .filter(i -> {
                int row = i / columns;
                int col = i % columns;
                return row > 0 && row < rows - 1 &&
                    col > 0 && col < columns - 1;
            })
            .boxed()
            .toList();
    }

    /**
     * isLeader refers to the viewer, while leader is the party leader's id; these two together
     * decide whether kick controls appear on this member's item.
     */
    public static ItemStack getPartyMember(UUID memberUuid, UUID leader, boolean isLeader, PlayerCoreManager playerCoreManager, Player playerViewer) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(memberUuid);
        // The formatted "since" component is inserted into the online or offline text below.
        Component since = playerCoreManager.getFormattedSince(memberUuid, offlinePlayer.isOnline(), playerViewer);
        // A leader who is online gives "leader-online-color", and a member who is offline gives
        // "member-offline-color".
        String colorI18n = ((memberUuid.equals(leader)) ? "leader" : "member") + ((offlinePlayer.isOnline()) ? "-online" : "-offline") + "-color";
        final ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_MEMBER, meta -> {
            // The member's head is applied only when the configured item's meta is a skull.
            if (meta instanceof SkullMeta skullMeta) {
                final PlayerProfile profile = Bukkit.createProfile(memberUuid, offlinePlayer.getName());
                skullMeta.setPlayerProfile(profile);
            }
        },
            playerViewer,
            Map.of("name", ComponentUtils.translate("quariria-project.parties.inventory.variable." + colorI18n, playerViewer).append(Component.text(offlinePlayer.getName()))),
            Map.of(
                "localization", Component.text(""),
                "mmo", Component.text(""),
                "online", ComponentUtils.translate("quariria-project.parties.inventory.variable." + ((offlinePlayer.isOnline() ? "online" : "offline")), playerViewer,
                    Map.of("since", since)),
                "exclude", (isLeader && !memberUuid.equals(leader)) ? ComponentUtils.translate("quariria-project.parties.inventory.variable.exclude", playerViewer) : Component.text("")
            ));
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Same condition as the "exclude" text: a leader viewing another member gets NP_PARTY_KICK
        // and that member's id, while the leader's own entry never does.
        if (isLeader && !memberUuid.equals(leader)) {
            NbtUtils.addTag(item, NbtConstant.NP_PARTY_KICK, true);
            NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, memberUuid.toString());
        }

        return item;
    }

    public static ItemStack getInvitePlayer(Player playerViewer) {
        final ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_INVITE, meta -> {},
            playerViewer,
            Map.of(),
            Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_INVITE, true);
        return item;
    }

    public static ItemStack getListParties(Player playerViewer) {
        final ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_LIST, meta -> {},
            playerViewer,
            Map.of(),
            Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_LIST, true);
        return item;
    }

    /**
     * Party leaders get the disband variant, but both variants carry NP_PARTY_LEAVE and the
     * viewer's id, so only the configured look differs.
     */
    public static ItemStack getLeaveParties(Player playerViewer, boolean leader) {
        final PartiesItemConfigType type = leader ? PartiesItemConfigType.PARTY_LEAVE_DISBAND : PartiesItemConfigType.PARTY_LEAVE;
        final ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {},
            playerViewer,
            Map.of(),
            Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_LEAVE, true);
        NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());
        return item;
    }

    /**
     * maxMembers drives the colour of the member count: 5 of 5 renders "§c5" (red), 3 of 5 renders
     * "§a3" (green), and a maxMembers below 1 always renders green.
     */
    public static ItemStack getPartyListItem(Party party, Player playerViewer, UUID playerPartyUuid, int maxMembers, boolean hasParty) {
        final int size = party.getMembers().size();
        final OfflinePlayer partyLeader = Bukkit.getOfflinePlayer(party.getLeader());
        // Online members are counted by checking each member's OfflinePlayer.
        final int onlineMembers = (int) party.getMembers()
            .stream()
            .filter(member -> Bukkit.getOfflinePlayer(member).isOnline())
            .count();

        // The viewer's own party shows the info prompt, a viewer without a party sees the join
        // prompt, and a viewer already in another party gets empty text.
        final Component action;
        if (party.getId().equals(playerPartyUuid)) {
            action = ComponentUtils.translate("quariria-project.parties.inventory.variable.party-list-item-info", playerViewer);
        } else if (!hasParty) {
            action = ComponentUtils.translate("quariria-project.parties.inventory.variable.party-list-item-join", playerViewer);
        } else {
            action = Component.text("");
        }

        final ItemStack partyItem = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_LIST_ITEM, meta -> {
                if (meta instanceof SkullMeta skullMeta) {
                    final PlayerProfile profile = Bukkit.createProfile(party.getLeader(), partyLeader.getName());
                    skullMeta.setPlayerProfile(profile);
                }
            },
            playerViewer,
            Map.of("0", Component.text(party.getName())),
            Map.of(
                "0", Component.text((size >= maxMembers && maxMembers >= 1)? "§c" + size : "§a" + size),
                "1", Component.text(maxMembers),
                "2", Component.text(onlineMembers),
                "3", ComponentUtils.translate("quariria-project.parties.inventory.variable." + (partyLeader.isOnline() ? "leader-online-color" : "leader-offline-color"), playerViewer).append(Component.text(partyLeader.getName())),
                "action", action
            ));

        NbtUtils.addTag(partyItem, NbtConstant.NP_STATIC_ITEM, true);
        // Each list item gets the join marker, including the viewer's own party, plus the party id
        // and viewer id.
        NbtUtils.addTag(partyItem, NbtConstant.NP_PARTY_JOIN, true);
        NbtUtils.addTag(partyItem, NbtConstant.NP_PARTY_ID, party.getId().toString());
        NbtUtils.addTag(partyItem, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());

        return partyItem;
    }

    public static ItemStack getPartyCreateItem(Player playerViewer) {
        final ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_CREATE, meta -> {},
            playerViewer,
            Map.of(),
            Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // Tagged with the viewer's id along with the create marker.
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_CREATE, true);
        NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());
        return item;
    }
}
