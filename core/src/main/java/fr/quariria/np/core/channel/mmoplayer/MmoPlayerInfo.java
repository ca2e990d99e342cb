/*
 * Captures a snapshot of one player for transfer: identity and online flag, exact position with
 * yaw, world key and region, plus mana, shield, health, food and level values, party state, and
 * active effects as both strings and typed potion effects. Setters chain, and both lists start
 * empty rather than null.
 */
package fr.quariria.np.core.channel.mmoplayer;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ByteSizeLimit;
import fr.quariria.np.core.channel.ListSizeLimit;
import fr.quariria.np.core.map.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class MmoPlayerInfo extends AbstractChannelData {

    private UUID playerUuid;
    @ByteSizeLimit(1024)
    private String playerName;

    private boolean online;

    /**
     * Coordinates here are doubles, unlike the integer block coordinates in LandmarkData.
     */
    private double x, y, z;
    private float yaw;
    @ByteSizeLimit(1024)
    private String worldKey;
    private Region region;

    private float mana, maxMana;
    private int manaColorEmpty;
    private int manaColorFull;

    private float shield;
    private float maxShield;
    @ListSizeLimit(sizeLimit = 50, byteElementLimit = 1024)
    private List<String> effects = new ArrayList<>();

    private float health, maxHealth;
    private float absorptionAmount;

    private int foodLevel;
    private float foodValue;
    private int level;

    private boolean isInParty;
    private int partySizeMax;
    /**
     * Capped at 30 typed entries, kept apart from the 50 string effects above.
     */
    @ListSizeLimit(sizeLimit = 30)
    private List<MmoPlayerCustomPotionEffect> potionEffects = new ArrayList<>();

    public MmoPlayerInfo() {

    }
}
