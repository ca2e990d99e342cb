// Stand-in for the Paper API (stubs/): the one ItemMeta implementation, whatever the material.
// Names and lore are kept as components and saved as JSON text; enchantments, potion, firework
// and trim data are kept whatever the material.
package stubs;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Registry;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;

public class StubItemMeta implements SkullMeta, PotionMeta, FireworkMeta, ArmorMeta, Damageable {

    private static final GsonComponentSerializer JSON = GsonComponentSerializer.gson();
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();

    private Component displayName;
    private List<Component> lore;
    private boolean hideTooltip;
    private List<Float> modelFloats = List.of();
    private List<String> modelStrings = List.of();
    private Integer customModelData;
    private boolean unbreakable;
    private int damage;
    private Integer maxDamage;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<String, Object> customTags = new LinkedHashMap<>();
    private StubDataContainer container = new StubDataContainer();
    private PlayerProfile profile;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
    private PotionType potionType;
    private List<PotionEffect> customEffects = new ArrayList<>();
    private Color color;
    private List<FireworkEffect> fireworkEffects = new ArrayList<>();
    private int power;
    private ArmorTrim trim;

    /**
     * The item-nbt-api stand-in reads and writes these tags.
     */
    public Map<String, Object> getCustomTags() {
        return customTags;
    }

    public boolean isEmpty() {
        return equals(new StubItemMeta());
    }

    @Override
    public Component displayName() {
        return displayName;
    }

    @Override
    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name == null ? null : LEGACY.deserialize(name);
    }

    @Override
    public List<Component> lore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void lore(List<? extends Component> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore.stream().map(line -> (Component) LEGACY.deserialize(line)).toList());
    }

    @Override
    public void setHideTooltip(boolean hideTooltip) {
        this.hideTooltip = hideTooltip;
    }

    @Override
    public CustomModelDataComponent getCustomModelDataComponent() {
        return new ModelData(new ArrayList<>(modelFloats), new ArrayList<>(modelStrings));
    }

    @Override
    public void setCustomModelDataComponent(CustomModelDataComponent component) {
        this.modelFloats = List.copyOf(component.getFloats());
        this.modelStrings = List.copyOf(component.getStrings());
    }

    @Override
    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    @Override
    public boolean isUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public boolean hasMaxDamage() {
        return maxDamage != null;
    }

    @Override
    public int getMaxDamage() {
        if (maxDamage == null) {
            throw new IllegalStateException("We don't have max_damage! Check hasMaxDamage first!");
        }
        return maxDamage;
    }

    @Override
    public void setMaxDamage(Integer maxDamage) {
        this.maxDamage = maxDamage;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags);
    }

    @Override
    public StubDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public void setPlayerProfile(PlayerProfile profile) {
        this.profile = profile;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.profile = new StubProfile(owner.getUniqueId(), owner.getName());
        return true;
    }

    /**
     * The restriction flag is ignored and any level is stored, whereas Bukkit stores a level
     * outside the enchantment's start-to-max range only when the flag is true and otherwise
     * returns false.
     */
    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    @Override
    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    @Override
    public int getEnchantLevel(Enchantment enchantment) {
        return enchants.getOrDefault(enchantment, 0);
    }

    @Override
    public boolean hasAttributeModifiers() {
        return !modifiers.isEmpty();
    }

    /**
     * The slot is ignored and every modifier is returned, whereas Bukkit returns only the
     * modifiers that apply to that equipment slot.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return ArrayListMultimap.create(modifiers);
    }

    @Override
    public PotionType getBasePotionType() {
        return potionType;
    }

    @Override
    public void setBasePotionType(PotionType type) {
        this.potionType = type;
    }

    @Override
    public List<PotionEffect> getCustomEffects() {
        return List.copyOf(customEffects);
    }

    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        int existing = customEffects.stream().map(PotionEffect::getType).toList().indexOf(effect.getType());
        if (existing >= 0 && !overwrite) {
            return false;
        }
        if (existing >= 0) {
            customEffects.set(existing, effect);
        } else {
            customEffects.add(effect);
        }
        return true;
    }

    @Override
    public boolean clearCustomEffects() {
        boolean had = !customEffects.isEmpty();
        customEffects.clear();
        return had;
    }

    @Override
    public boolean hasColor() {
        return color != null;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        fireworkEffects.add(effect);
    }

    @Override
    public List<FireworkEffect> getEffects() {
        return List.copyOf(fireworkEffects);
    }

    /**
     * Any value is stored, negative or above 255 included, whereas Bukkit throws
     * IllegalArgumentException for a power outside 0 to 255.
     */
    @Override
    public void setPower(int power) {
        this.power = power;
    }

    @Override
    public ArmorTrim getTrim() {
        return trim;
    }

    @Override
    public void setTrim(ArmorTrim trim) {
        this.trim = trim;
    }

    @Override
    public StubItemMeta clone() {
        StubItemMeta copy = new StubItemMeta();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        copy.hideTooltip = hideTooltip;
        copy.modelFloats = modelFloats;
        copy.modelStrings = modelStrings;
        copy.customModelData = customModelData;
        copy.unbreakable = unbreakable;
        copy.damage = damage;
        copy.maxDamage = maxDamage;
        copy.flags = EnumSet.copyOf(getItemFlags());
        copy.customTags = new LinkedHashMap<>(customTags);
        copy.container = container.copy();
        copy.profile = profile;
        copy.enchants = new LinkedHashMap<>(enchants);
        copy.modifiers = ArrayListMultimap.create(modifiers);
        copy.potionType = potionType;
        copy.customEffects = new ArrayList<>(customEffects);
        copy.color = color;
        copy.fireworkEffects = new ArrayList<>(fireworkEffects);
        copy.power = power;
        copy.trim = trim;
        return copy;
    }

    /**
     * The keys and layout are this stub's own and not Bukkit's ConfigurationSerializable form,
     * which uses keys such as meta-type and display-name, so maps written by one are not read by
     * the other.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (displayName != null) {
            map.put("name", JSON.serialize(displayName));
        }
        if (lore != null) {
            map.put("lore", lore.stream().map(JSON::serialize).toList());
        }
        if (hideTooltip) {
            map.put("hide-tooltip", true);
        }
        if (!modelFloats.isEmpty()) {
            map.put("model-floats", modelFloats);
        }
        if (!modelStrings.isEmpty()) {
            map.put("model-strings", modelStrings);
        }
        if (customModelData != null) {
            map.put("custom-model-data", customModelData);
        }
        if (unbreakable) {
            map.put("unbreakable", true);
        }
        if (damage != 0) {
            map.put("damage", damage);
        }
        if (maxDamage != null) {
            map.put("max-damage", maxDamage);
        }
        if (!flags.isEmpty()) {
            map.put("flags", flags.stream().map(Enum::name).toList());
        }
        if (!customTags.isEmpty()) {
            map.put("tags", new LinkedHashMap<>(customTags));
        }
        if (!container.isEmpty()) {
            map.put("data", container.serialize());
        }
        if (profile != null) {
            map.put("profile", Map.of("id", profile.getId().toString(), "name", profile.getName()));
        }
        if (!enchants.isEmpty()) {
            Map<String, Object> levels = new LinkedHashMap<>();
            enchants.forEach((enchantment, level) -> levels.put(enchantment.getKey().toString(), level));
            map.put("enchants", levels);
        }
        if (potionType != null) {
            map.put("potion-type", potionType.name());
        }
        if (!customEffects.isEmpty()) {
            map.put("custom-effects", customEffects.stream().map(effect -> List.of(effect.getType().getKey().toString(),
                    effect.getDuration(), effect.getAmplifier(), effect.isAmbient(), effect.hasParticles())).toList());
        }
        if (color != null) {
            map.put("color", color.asRGB());
        }
        if (!fireworkEffects.isEmpty()) {
            map.put("firework-effects", fireworkEffects.stream().map(effect -> List.of(effect.getType().name(),
                    effect.getColors().stream().map(Color::asRGB).toList())).toList());
        }
        if (power != 0) {
            map.put("power", power);
        }
        if (trim != null) {
            map.put("trim", List.of(trim.getMaterial().getKey().toString(), trim.getPattern().getKey().toString()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static StubItemMeta deserialize(Map<String, Object> map) {
        StubItemMeta meta = new StubItemMeta();
        if (map.get("name") instanceof String name) {
            meta.displayName = JSON.deserialize(name);
        }
        if (map.get("lore") instanceof List<?> lines) {
            meta.lore = new ArrayList<>(lines.stream().map(line -> JSON.deserialize((String) line)).toList());
        }
        meta.hideTooltip = Boolean.TRUE.equals(map.get("hide-tooltip"));
        if (map.get("model-floats") instanceof List<?> floats) {
            meta.modelFloats = floats.stream().map(value -> ((Number) value).floatValue()).toList();
        }
        if (map.get("model-strings") instanceof List<?> strings) {
            meta.modelStrings = strings.stream().map(String::valueOf).toList();
        }
        if (map.get("custom-model-data") instanceof Number number) {
            meta.customModelData = number.intValue();
        }
        meta.unbreakable = Boolean.TRUE.equals(map.get("unbreakable"));
        if (map.get("damage") instanceof Number number) {
            meta.damage = number.intValue();
        }
        if (map.get("max-damage") instanceof Number number) {
            meta.maxDamage = number.intValue();
        }
        if (map.get("flags") instanceof List<?> names) {
            names.forEach(name -> meta.flags.add(ItemFlag.valueOf((String) name)));
        }
        if (map.get("tags") instanceof Map<?, ?> tags) {
            meta.customTags.putAll((Map<String, Object>) tags);
        }
        if (map.get("data") instanceof Map<?, ?> data) {
            meta.container = StubDataContainer.deserialize((Map<String, Object>) data);
        }
        if (map.get("profile") instanceof Map<?, ?> profile) {
            meta.profile = new StubProfile(UUID.fromString((String) profile.get("id")), (String) profile.get("name"));
        }
        if (map.get("enchants") instanceof Map<?, ?> levels) {
            levels.forEach((key, level) -> meta.enchants.put(enchantment((String) key), ((Number) level).intValue()));
        }
        if (map.get("potion-type") instanceof String type) {
            meta.potionType = PotionType.valueOf(type);
        }
        if (map.get("custom-effects") instanceof List<?> effects) {
            effects.forEach(value -> {
                List<?> e = (List<?>) value;
                meta.customEffects.add(new PotionEffect(Registry.EFFECT.get(NamespacedKey.fromString((String) e.get(0))),
                        ((Number) e.get(1)).intValue(), ((Number) e.get(2)).intValue(), (Boolean) e.get(3), (Boolean) e.get(4)));
            });
        }
        if (map.get("color") instanceof Number rgb) {
            meta.color = Color.fromRGB(rgb.intValue());
        }
        if (map.get("firework-effects") instanceof List<?> effects) {
            effects.forEach(value -> {
                List<?> e = (List<?>) value;
                FireworkEffect.Builder builder = FireworkEffect.builder().with(FireworkEffect.Type.valueOf((String) e.get(0)));
                ((List<?>) e.get(1)).forEach(rgb -> builder.withColor(Color.fromRGB(((Number) rgb).intValue())));
                meta.fireworkEffects.add(builder.build());
            });
        }
        if (map.get("power") instanceof Number number) {
            meta.power = number.intValue();
        }
        if (map.get("trim") instanceof List<?> parts) {
            meta.trim = new ArmorTrim(Registry.TRIM_MATERIAL.get(NamespacedKey.fromString((String) parts.get(0))),
                    Registry.TRIM_PATTERN.get(NamespacedKey.fromString((String) parts.get(1))));
        }
        return meta;
    }

    /**
     * The Enchantment constant with that key.
     */
    private static Enchantment enchantment(String key) {
        for (java.lang.reflect.Field field : Enchantment.class.getFields()) {
            try {
                if (field.get(null) instanceof Enchantment enchantment && enchantment.getKey().toString().equals(key)) {
                    return enchantment;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unknown enchantment " + key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StubItemMeta other && Objects.equals(displayName, other.displayName)
                && Objects.equals(lore, other.lore) && hideTooltip == other.hideTooltip
                && modelFloats.equals(other.modelFloats) && modelStrings.equals(other.modelStrings)
                && Objects.equals(customModelData, other.customModelData) && unbreakable == other.unbreakable
                && damage == other.damage && Objects.equals(maxDamage, other.maxDamage) && flags.equals(other.flags)
                && customTags.equals(other.customTags) && container.equals(other.container)
                && Objects.equals(profile, other.profile) && enchants.equals(other.enchants)
                && modifiers.equals(other.modifiers) && potionType == other.potionType
                && customEffects.equals(other.customEffects) && Objects.equals(color, other.color)
                && fireworkEffects.equals(other.fireworkEffects) && power == other.power && Objects.equals(trim, other.trim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customTags);
    }

    @Override
    public String toString() {
        return serialize().toString();
    }

    private static final class ModelData implements CustomModelDataComponent {

        private List<Float> floats;
        private List<String> strings;

        private ModelData(List<Float> floats, List<String> strings) {
            this.floats = floats;
            this.strings = strings;
        }

        @Override
        public List<Float> getFloats() {
            return floats;
        }

        @Override
        public void setFloats(List<Float> floats) {
            this.floats = floats;
        }

        @Override
        public List<String> getStrings() {
            return strings;
        }

        @Override
        public void setStrings(List<String> strings) {
            this.strings = strings;
        }
    }
}
