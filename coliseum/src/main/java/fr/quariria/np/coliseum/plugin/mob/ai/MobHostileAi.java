package fr.quariria.np.coliseum.plugin.mob.ai;

import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobAiMode;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;

import org.bukkit.entity.Mob;
import org.bukkit.persistence.PersistentDataType;

/**
 * Entry point for the {@link MobAiMode#PLAYER_HOSTILE} AI: the mob hunts players.
 *
 * <p>Two implementations depending on the server:
 * <ul>
 *   <li><b>Paper</b> ({@link MobHostilePaperGoals}): the mob's target goals (and, when a simulated melee
 *       is needed, its move/look goals) are replaced by our own goals.</li>
 *   <li><b>Other platforms</b> ({@link MobHostileSpigotBrain}): a shared ticker picks the target and
 *       drives the simulated melee.</li>
 * </ul>
 */
public final class MobHostileAi {

    private MobHostileAi() {
    }

    /**
     * Writes the AI mode on the entity before installing the platform-specific AI. The attack
     * damage is only used by the simulated melee.
     */
    public static void start(Mob mob, CustomMobData data) {
        // The AI mode is persisted on the entity
        mob.getPersistentDataContainer().set(MobPdcKeys.AI_MODE, PersistentDataType.STRING,
                MobAiMode.PLAYER_HOSTILE.name());

        // One profile is built here and shared by the target goal or the ticker state for this
        // mob.
        MobTargetProfile profile = MobTargetProfile.of(data);
        if (PlatformUtils.isPaper()) {
            MobHostilePaperGoals.apply(mob, profile, data.getAttackDamage());
        } else {
            MobHostileSpigotBrain.track(mob, profile, data.getAttackDamage());
        }
    }

}
