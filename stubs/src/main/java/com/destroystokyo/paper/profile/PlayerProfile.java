// Stand-in for the Paper API (stubs/): the identity a player head shows.
package com.destroystokyo.paper.profile;

import java.util.UUID;

public interface PlayerProfile {

    UUID getId();

    String getName();
}
