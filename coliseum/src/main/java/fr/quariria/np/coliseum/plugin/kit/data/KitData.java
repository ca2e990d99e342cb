package fr.quariria.np.coliseum.plugin.kit.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.potion.PotionEffect;

/**
 * A kit, identified by its own hand-chosen id ({@link AbstractModuleData#getUniqueDataId()}): inventory,
 * armor and off-hand contents, potion effects, an optional icon and an armor trim pattern.
 */
@Getter
@Setter
@Accessors(chain = true)
public class KitData extends AbstractModuleData<String> {

    @YamlComment("Main inventory contents (36 slots), captured from the admin's own inventory via the 'set kit' button")
    private List<ItemStack> contents = new ArrayList<>();

    @YamlComment("Armor contents (boots/leggings/chestplate/helmet, in that order), captured alongside contents above")
    private List<ItemStack> armorContents = new ArrayList<>();

    @YamlComment("Off-hand item, captured alongside contents above")
    private ItemStack offHand;

    @YamlComment("Potion effects applied to a player for as long as this kit is active")
    private List<MobEffectData> effects = new ArrayList<>();

    @YamlComment("This kit's own icon in the kit list/selection GUIs - unset uses the shared default icon instead")
    private ItemStack icon;

    /**
     * Stored as a full namespaced key. This default matches the fallback in resolveTrimPattern.
     */
    @YamlComment("Armor trim pattern (combined with the player's own team-color trim material) applied to this kit's armor for the duration of a game")
    private String trimPattern = "minecraft:coast";

    /**
     * The inventory is applied first, then the effects. Each half can also be applied on its own.
     */
    public void applyTo(Player player) {
        applyInventoryTo(player);
        applyEffectsTo(player);
    }

    /**
     * Just the inventory portion of {@link #applyTo}: clears the player's inventory, then sets this kit's
     * contents, armor and off-hand item
     */
    public void applyInventoryTo(Player player) {
        PlayerInventory inventory = player.getInventory();
        // Clearing first means slots the kit leaves empty don't keep the player's old items.
        inventory.clear();
        inventory.setContents(contents.toArray(new ItemStack[0]));
        // Armor and off-hand are set after the main contents, so they win over any of those slots
        // that the contents list also covers.
        inventory.setArmorContents(armorContents.toArray(new ItemStack[0]));
        inventory.setItemInOffHand(offHand);
    }

    /**
     * Just the effects portion of {@link #applyTo}: removes every active potion effect, then applies this
     * kit's effects
     */
    public void applyEffectsTo(Player player) {
        // Every effect is removed by type first, so a stronger existing effect of the same type
        // can't outlast the kit's own.
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        for (MobEffectData effect : effects) {
            // Not ambient. Particle visibility comes from the effect's own setting.
            player.addPotionEffect(new PotionEffect(effect.resolveType(), effect.getDuration(), effect.getAmplifier(), false, effect.isParticlesVisible()));
        }
    }

    /**
     * Resolves {@link #trimPattern} to a registered trim pattern, falling back to coast if the stored
     * key is invalid or not in the registry
     */
    public TrimPattern resolveTrimPattern() {
        // NamespacedKey.fromString gives null for a malformed string, and the registry gives null
        // for an unknown key. Both cases fall through to coast.
        NamespacedKey key = NamespacedKey.fromString(trimPattern);
        TrimPattern pattern = key == null ? null : Registry.TRIM_PATTERN.get(key);
        return pattern != null ? pattern : Registry.TRIM_PATTERN.get(NamespacedKey.minecraft("coast"));
    }

    public KitData applyTrimPattern(TrimPattern pattern) {
        // Stores the full key, e.g. "minecraft:coast", which is the same form resolveTrimPattern
        // parses back.
        this.trimPattern = pattern.getKey().toString();
        return this;
    }

}
