// Stand-in for the Paper API (stubs/): a player profile, as Bukkit.createProfile makes it.
package stubs;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.UUID;

public record StubProfile(UUID getId, String getName) implements PlayerProfile {
}
