package fr.quariria.np.coliseum.plugin.mob.weapon;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.data.MobWeaponData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

/**
 * Keeps a mob's potion item and the weapon config's effect list in agreement.
 *
 * Editor → item writes the list onto the stack; item → editor reads the stack's effects back
 * only when the stack was replaced (or the list is empty), so edits to the list are not
 * overwritten by the item on every pass.
 */
public final class MobPotionSync {

    private MobPotionSync() {
    }

    /** Is this stack a (splash or lingering) potion. */
    public static boolean isPotion(ItemStack item) {
        return item != null && (item.getType() == Material.SPLASH_POTION
                || item.getType() == Material.LINGERING_POTION);
    }

    /** Is this stack a lingering potion. */
    public static boolean isLingering(ItemStack item) {
        return item != null && item.getType() == Material.LINGERING_POTION;
    }

    /**
     * Item → editor, only when the stack changed since {@code previous} or the list is empty:
     * the list becomes the item's base potion effects plus its custom effects.
     */
    public static void syncFromItem(CustomMobData mob, MobWeaponHand hand, ItemStack previous) {
        ItemStack item = hand.item(mob);
        if (!isPotion(item)) {
            return;
        }
        MobWeaponData config = hand.config(mob);
        // A null previous counts as changed; isSimilar ignores stack amount, so a change in count
        // alone does not reload the list.
        boolean changed = previous == null || !item.isSimilar(previous);
        // A list emptied in the editor is refilled from the item on the next pass.
        if (changed || config.getEffects().isEmpty()) {
            config.setEffects(readEffects(item));
        }
    }

    /** Editor → item: the hand's stack mirrors the list as custom effects. */
    public static void syncToItem(CustomMobData mob, MobWeaponHand hand) {
        ItemStack item = hand.item(mob);
        if (!isPotion(item) || !(item.getItemMeta() instanceof PotionMeta meta)) {
            return;
        }
        List<MobEffectData> effects = hand.config(mob).getEffects();
        // Keep the base potion type only if the list still contains all its effects; those
        // are then not repeated as custom effects. Otherwise the base type is cleared.
        List<PotionEffect> remaining = new ArrayList<>(
                effects.stream().map(MobPotionSync::toPotionEffect).toList());
        PotionType base = meta.getBasePotionType();
        // PotionEffect equality also compares duration and amplifier, so editing the level or
        // duration of a base effect clears the base type and writes every entry as a custom
        // effect.
        if (base != null && remaining.containsAll(base.getPotionEffects())) {
            remaining.removeAll(base.getPotionEffects());
        } else {
            meta.setBasePotionType(null);
        }
        meta.clearCustomEffects();
        // Overwrite is on, so when two entries share an effect type only the later one stays on
        // the item.
        remaining.forEach(effect -> meta.addCustomEffect(effect, true));
        item.setItemMeta(meta);
    }

    /**
     * The stack the mob actually throws: one unit, with base type and custom effects cleared
     * when the config has effects.
     */
    public static ItemStack forThrow(ItemStack weapon, MobWeaponData config) {
        // Cloned so the mob's own stack keeps its amount and meta.
        ItemStack thrown = weapon.clone();
        thrown.setAmount(1);
        // With an empty list the thrown stack keeps its original effects.
        if (config.getEffects().isEmpty() || !(thrown.getItemMeta() instanceof PotionMeta meta)) {
            return thrown;
        }
        // The potion's color is kept (or mixed from the list), its effects are cleared.
        Color keep = meta.hasColor() ? meta.getColor() : mixColor(config.getEffects());
        // The thrown stack keeps only its color and carries no effects of its own.
        meta.setBasePotionType(null);
        meta.clearCustomEffects();
        meta.setColor(keep);
        thrown.setItemMeta(meta);
        return thrown;
    }

    /**
     * The color of a mix: the effect-type colors averaged by level, or null for an empty list.
     */
    public static Color mixColor(List<MobEffectData> effects) {
        double r = 0, g = 0, b = 0, weight = 0;
        for (MobEffectData effect : effects) {
            Color color = effect.resolveType().getColor();
            // Weight by level so a strong effect dominates the tint.
            int level = effect.getAmplifier() + 1;
            // Example: red (255,0,0) at amplifier 0 and blue (0,0,255) at amplifier 2 weigh 1 and
            // 3, which gives (63,0,191) after truncation.
            r += color.getRed() * level;
            g += color.getGreen() * level;
            b += color.getBlue() * level;
            weight += level;
        }
        // With non-negative amplifiers, only an empty list leaves the weight at zero.
        if (weight == 0) {
            return null;
        }
        return Color.fromRGB((int) (r / weight), (int) (g / weight), (int) (b / weight));
    }

    /** The stack's effects as list entries — base potion effects followed by custom effects. */
    private static List<MobEffectData> readEffects(ItemStack item) {
        List<MobEffectData> effects = new ArrayList<>();
        if (!(item.getItemMeta() instanceof PotionMeta meta)) {
            return effects;
        }
        if (meta.getBasePotionType() != null) {
            // Base effects come before custom effects in the list.
            meta.getBasePotionType().getPotionEffects().forEach(effect -> effects.add(fromPotionEffect(effect)));
        }
        meta.getCustomEffects().forEach(effect -> effects.add(fromPotionEffect(effect)));
        return effects;
    }

    private static MobEffectData fromPotionEffect(PotionEffect effect) {
        return new MobEffectData()
                .applyType(effect.getType())
                .setAmplifier(effect.getAmplifier())
                .setDuration(effect.getDuration())
                .setParticlesVisible(effect.hasParticles());
    }

    /** Converts a list entry to a non-ambient potion effect with the entry's particle setting. */
    public static PotionEffect toPotionEffect(MobEffectData effect) {
        // Always non-ambient, which the equality check in syncToItem depends on.
        return new PotionEffect(effect.resolveType(), effect.getDuration(), effect.getAmplifier(),
                false, effect.isParticlesVisible());
    }
}
