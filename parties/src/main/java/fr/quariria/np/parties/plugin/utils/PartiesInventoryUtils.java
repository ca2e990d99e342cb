package fr.quariria.np.parties.plugin.utils;

import com.alessiodp.parties.api.interfaces.Party;
import com.destroystokyo.paper.profile.PlayerProfile;

import fr.quariria.core.plugin.data.PlayerCoreManager;
import fr.quariria.core.plugin.inventory.InventoryItemConfigManager;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.core.utils.NbtConstant;
import fr.quariria.np.parties.plugin.inventory.PartiesItemConfigType;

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

/**
 * Utils class for inventories
 */
public class PartiesInventoryUtils {

    /**
     * Get list of slots in the center of the inventory
     *
     * @param rows Number of rows of the inventory
     * @return List of slots in the center of the inventory
     */
    public static List<Integer> getInnerSlots(int rows) {
        // Chest rows are 9 slots wide, and slot index = row * 9 + column.
        int columns = 9;
        int totalSlots = rows * columns;

        // We exclude the first and last rows and the first and last columns
        return IntStream.range(0, totalSlots)
                .filter(i -> {
                    int row = i / columns;
                    int col = i % columns;

                    // With rows = 3 only slots 10 to 16 are returned. With rows of 2 or fewer the
                    // list is empty.
                    return row > 0 && row < rows - 1 && col > 0 && col < columns - 1;
                })
                .boxed()
                .toList();
    }

    /**
     * Get formatted player head of member of a party
     *
     * @param memberUuid        Uuid of the member
     * @param leader            Uuid of the leader
     * @param isLeader          If the viewer is the leader
     * @param playerCoreManager Player manager
     * @param playerViewer      Viewer of the inventory
     * @return Formatted item for the party member
     */
    public static ItemStack getPartyMember(UUID memberUuid, UUID leader, boolean isLeader, PlayerCoreManager playerCoreManager, Player playerViewer) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(memberUuid);
        // Example: a non-leader who is online gives "member-online-color".
        Component since = playerCoreManager.getFormattedSince(memberUuid, offlinePlayer.isOnline(), playerViewer);
        String colorI18n = (memberUuid.equals(leader) ? "leader" : "member") +
                (offlinePlayer.isOnline() ? "-online" : "-offline") + "-color";

        ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_MEMBER,
                meta -> {
                    // Only skull items take the member's profile. Other configured materials keep
                    // their own look.
                    if (meta instanceof SkullMeta skullMeta) {
                        PlayerProfile profile = Bukkit.createProfile(memberUuid, offlinePlayer.getName());
                        skullMeta.setPlayerProfile(profile);
                    }
                }, playerViewer, Map.of(
                        "name", ComponentUtils.translate("quariria-project.parties.inventory.variable." + colorI18n, playerViewer).append(Component.text(offlinePlayer.getName()))
                ),
                Map.of(
                        "localization", Component.text(""),
                        "mmo", Component.text(""),
                        "online", ComponentUtils.translate("quariria-project.parties.inventory.variable." +
                                        (offlinePlayer.isOnline() ? "online" : "offline"), playerViewer,
                                Map.of("since", since)),
                        "exclude", (isLeader && !memberUuid.equals(leader)) ?
                                ComponentUtils.translate("quariria-project.parties.inventory.variable.exclude", playerViewer) : Component.text("")
                ));

        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        // This uses the same condition as the "exclude" text, so the hint and the kick tag always
        // appear together. Only a leader viewer gets them, and never on the leader's own head.
        if (isLeader && !memberUuid.equals(leader)) {
            NbtUtils.addTag(item, NbtConstant.NP_PARTY_KICK, true);
            NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, memberUuid.toString());
        }
        return item;
    }

    /**
     * Get invite Player button
     *
     * @param playerViewer Viewer of the inventory
     * @return button
     */
    public static ItemStack getInvitePlayer(Player playerViewer) {
        ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_INVITE,
                meta -> {
                }, playerViewer, Map.of(), Map.of());

        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_INVITE, true);

        return item;
    }

    /**
     * Get List parties button
     *
     * @param playerViewer Viewer of the inventory
     * @return button
     */
    public static ItemStack getListParties(Player playerViewer) {
        ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_LIST,
                meta -> {
                }, playerViewer, Map.of(), Map.of());

        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_LIST, true);

        return item;
    }

    /**
     * Get leave Party button
     *
     * @param playerViewer Viewer of the inventory
     * @param leader       If the viewer is the leader
     * @return button
     */
    public static ItemStack getLeaveParties(Player playerViewer, boolean leader) {
        // Both variants carry the same NP_PARTY_LEAVE tag and the viewer's id. Only the configured
        // item differs.
        PartiesItemConfigType type = leader ? PartiesItemConfigType.PARTY_LEAVE_DISBAND : PartiesItemConfigType.PARTY_LEAVE;
        ItemStack item = InventoryItemConfigManager.getItem(type, meta -> {
        }, playerViewer, Map.of(), Map.of());

        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_LEAVE, true);
        NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());

        return item;
    }

    /**
     * Get a formatted party item
     *
     * @param party           Current party
     * @param playerViewer    Viewer of the inventory
     * @param playerPartyUuid Party of the viewer
     * @param maxMembers      Maximum number of members
     * @param hasParty        If the viewer has a party
     * @return party item
     */
    public static ItemStack getPartyListItem(Party party, Player playerViewer, UUID playerPartyUuid, int maxMembers, boolean hasParty) {
        int size = party.getMembers().size();
        OfflinePlayer partyLeader = Bukkit.getOfflinePlayer(party.getLeader());
        // Membership is checked through one OfflinePlayer lookup per member.
        int onlineMembers = (int) party.getMembers().stream().filter(member -> Bukkit.getOfflinePlayer(member).isOnline()).count();
        Component action;
        // The viewer's own party shows "info", a viewer with no party sees "join", and a viewer in
        // another party sees empty text.
        if (party.getId().equals(playerPartyUuid)) {
            action = ComponentUtils.translate("quariria-project.parties.inventory.variable.party-list-item-info", playerViewer);
        } else if (!hasParty) {
            action = ComponentUtils.translate("quariria-project.parties.inventory.variable.party-list-item-join", playerViewer);
        } else {
            action = Component.text("");
        }

        // The count is red when full, e.g. 4 of 4. A maxMembers below 1 never counts as full, so 5
        // with max 0 stays green.
        ItemStack partyItem = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_LIST_ITEM,
                meta -> {
                    if (meta instanceof SkullMeta skullMeta) {
                        PlayerProfile profile = Bukkit.createProfile(party.getLeader(), partyLeader.getName());
                        skullMeta.setPlayerProfile(profile);
                    }
                }, playerViewer, Map.of("0", Component.text(party.getName())),
                Map.of(
                        "0", Component.text(size >= maxMembers && maxMembers >= 1 ? "§c" + size : "§a" + size),
                        "1", Component.text(maxMembers),
                        "2", Component.text(onlineMembers),
                        "3", ComponentUtils.translate("quariria-project.parties.inventory.variable." + (partyLeader.isOnline() ? "leader-online-color" : "leader-offline-color"), playerViewer).append(Component.text(partyLeader.getName())),
                        "action", action)
        );
        NbtUtils.addTag(partyItem, NbtConstant.NP_STATIC_ITEM, true);
        // Every list item gets the join tag, including the viewer's own party. Only the action
        // text differs.
        NbtUtils.addTag(partyItem, NbtConstant.NP_PARTY_JOIN, true);
        NbtUtils.addTag(partyItem, NbtConstant.NP_PARTY_ID, party.getId().toString());
        NbtUtils.addTag(partyItem, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());

        return partyItem;
    }

    /**
     * Get party create button
     *
     * @param playerViewer Viewer of the inventory
     * @return button
     */
    public static ItemStack getPartyCreateItem(Player playerViewer) {
        ItemStack item = InventoryItemConfigManager.getItem(PartiesItemConfigType.PARTY_CREATE, meta -> {

        }, playerViewer, Map.of(), Map.of());
        NbtUtils.addTag(item, NbtConstant.NP_STATIC_ITEM, true);
        NbtUtils.addTag(item, NbtConstant.NP_PARTY_CREATE, true);
        NbtUtils.addTag(item, NbtConstant.NP_PLAYER_ID, playerViewer.getUniqueId().toString());

        return item;
    }
}
