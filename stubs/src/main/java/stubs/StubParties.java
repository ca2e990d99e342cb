// Stand-in (stubs/) for the Parties plug-in: parties kept in memory, its API and its /party
// command (create, leave, kick, accept of an invite or of a join request).
package stubs;

import com.alessiodp.parties.api.interfaces.PartiesAPI;
import com.alessiodp.parties.api.interfaces.PartiesOptions;
import com.alessiodp.parties.api.interfaces.Party;
import com.alessiodp.parties.api.interfaces.PartyInvite;
import com.alessiodp.parties.api.interfaces.PartyPlayer;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StubParties implements PartiesAPI, PartiesOptions, CommandExecutor {

    /**
     * Every message here is a fixed English string behind this prefix, while the Parties plug-in
     * takes its texts from its own configurable message files.
     */
    private static final String PREFIX = "[Parties] ";

    private final Map<UUID, StubParty> parties = new ConcurrentHashMap<>();
    private final Map<UUID, StubPartyPlayer> players = new ConcurrentHashMap<>();
    /**
     * Invites (inviter set or null) and join requests (asked true), oldest first.
     */
    private final List<Pending> pending = new CopyOnWriteArrayList<>();

    /**
     * Entries stay until they are accepted, until their player joins a party through accept, or
     * until their party disbands; they never expire here, unlike Parties invites, which time out.
     */
    private record Pending(StubParty party, UUID player, boolean asked) implements PartyInvite {
    }

    private final class StubParty implements Party {

        private final UUID id = UUID.randomUUID();
        private final String name;
        private final UUID leader;
        private final Set<UUID> members = new CopyOnWriteArraySet<>();

        private StubParty(String name, UUID leader) {
            this.name = name;
            this.leader = leader;
        }

        @Override
        public UUID getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getLeader() {
            return leader;
        }

        @Override
        public Set<UUID> getMembers() {
            return members;
        }

        private boolean isFull() {
            return getPartyMembersLimit() >= 1 && members.size() >= getPartyMembersLimit();
        }

        @Override
        public PartyInvite invitePlayer(PartyPlayer invited, PartyPlayer inviter, boolean sendMessages) {
            if (invited.getPartyId() != null || isFull()) {
                return null;
            }
            Pending invite = new Pending(this, invited.getPlayerUUID(), false);
            pending.add(invite);
            if (sendMessages) {
                String by = inviter == null ? "" : " by " + name(inviter.getPlayerUUID());
                send(invited.getPlayerUUID(), "You are invited to the party " + name + by + ": /party accept");
            }
            return invite;
        }
    }

    private final class StubPartyPlayer implements PartyPlayer {

        private final UUID uuid;
        private volatile UUID partyId;

        private StubPartyPlayer(UUID uuid) {
            this.uuid = uuid;
        }

        @Override
        public UUID getPartyId() {
            return partyId;
        }

        @Override
        public UUID getPlayerUUID() {
            return uuid;
        }

        @Override
        public void askToJoin(Party party) {
            if (partyId != null || !parties.containsKey(party.getId())) {
                return;
            }
            pending.add(new Pending((StubParty) party, uuid, true));
            send(uuid, "You asked to join the party " + party.getName() + ".");
            send(party.getLeader(), name(uuid) + " asks to join your party: /party accept " + name(uuid));
        }
    }

    @Override
    public Party getPartyOfPlayer(UUID playerUuid) {
        UUID partyId = getPartyPlayer(playerUuid).getPartyId();
        return partyId == null ? null : parties.get(partyId);
    }

    @Override
    public PartyPlayer getPartyPlayer(UUID playerUuid) {
        return players.computeIfAbsent(playerUuid, StubPartyPlayer::new);
    }

    @Override
    public Party getParty(UUID partyId) {
        return parties.get(partyId);
    }

    @Override
    public LinkedList<Party> getPartiesListByName(int number, int offset) {
        return parties.values().stream()
                .sorted(Comparator.comparing(party -> party.getName().toLowerCase()))
                .skip(offset)
                .limit(number)
                .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    public PartiesOptions getOptions() {
        return this;
    }

    @Override
    public int getPartyMembersLimit() {
        // The limit is fixed at -1 here, so isFull never holds and parties grow without bound; the
        // Parties plug-in reads its members limit from its configuration.
        return -1;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(PREFIX + "Only players can use this command.");
            return true;
        }
        UUID uuid = player.getUniqueId();
        StubParty party = (StubParty) getPartyOfPlayer(uuid);
        String sub = args.length == 0 ? "" : args[0].toLowerCase();
        String rest = String.join(" ", List.of(args).subList(Math.min(1, args.length), args.length));
        switch (sub) {
            case "create" -> {
                if (party != null) {
                    send(uuid, "You are already in a party.");
                } else if (rest.isBlank()) {
                    send(uuid, "Usage: /party create <name>");
                } else if (parties.values().stream().anyMatch(other -> other.getName().equalsIgnoreCase(rest))) {
                    send(uuid, "The party " + rest + " already exists.");
                } else {
                    StubParty created = new StubParty(rest, uuid);
                    parties.put(created.getId(), created);
                    join(created, uuid);
                    send(uuid, "You created the party " + rest + ".");
                }
            }
            case "leave" -> {
                if (party == null) {
                    send(uuid, "You are not in a party.");
                } else if (uuid.equals(party.getLeader())) {
                    party.getMembers().forEach(member -> leave(party, member, "The party " + party.getName() + " was disbanded."));
                    parties.remove(party.getId());
                    pending.removeIf(entry -> entry.party() == party);
                } else {
                    leave(party, uuid, "You left the party " + party.getName() + ".");
                }
            }
            case "kick" -> {
                UUID target = party == null ? null : party.getMembers().stream()
                        .filter(member -> name(member).equalsIgnoreCase(rest)).findFirst().orElse(null);
                if (party == null || !uuid.equals(party.getLeader())) {
                    send(uuid, "Only the leader of a party can kick.");
                } else if (target == null || target.equals(uuid)) {
                    send(uuid, rest + " is not a member of your party.");
                } else {
                    leave(party, target, "You were kicked from the party " + party.getName() + ".");
                    send(uuid, "You kicked " + name(target) + ".");
                }
            }
            case "accept" -> {
                // An invite to a player without a party, else a join request to the leader's party.
                Pending accepted = pending.stream()
                        .filter(entry -> party == null
                                ? !entry.asked() && entry.player().equals(uuid)
                                : entry.asked() && entry.party() == party && uuid.equals(party.getLeader())
                                && (rest.isEmpty() || name(entry.player()).equalsIgnoreCase(rest)))
                        .findFirst().orElse(null);
                if (accepted == null) {
                    send(uuid, "You have nothing to accept.");
                } else if (accepted.party().isFull() || getPartyPlayer(accepted.player()).getPartyId() != null) {
                    pending.remove(accepted);
                    send(uuid, "The party is full or the player has a party already.");
                } else {
                    pending.removeIf(entry -> entry.player().equals(accepted.player()));
                    join(accepted.party(), accepted.player());
                    accepted.party().getMembers().forEach(member ->
                            send(member, name(accepted.player()) + " joined the party " + accepted.party().getName() + "."));
                }
            }
            default -> send(uuid, "Usage: /party create <name> | leave | kick <name> | accept [name]");
        }
        return true;
    }

    private void join(StubParty party, UUID uuid) {
        party.getMembers().add(uuid);
        players.computeIfAbsent(uuid, StubPartyPlayer::new).partyId = party.getId();
    }

    private void leave(StubParty party, UUID uuid, String message) {
        party.getMembers().remove(uuid);
        players.computeIfAbsent(uuid, StubPartyPlayer::new).partyId = null;
        send(uuid, message);
    }

    private static String name(UUID uuid) {
        String name = Bukkit.getOfflinePlayer(uuid).getName();
        return name == null ? uuid.toString() : name;
    }

    private static void send(UUID uuid, String message) {
        Player player = Bukkit.getPlayer(uuid);
        if (player != null) {
            player.sendMessage(PREFIX + message);
        }
    }
}
