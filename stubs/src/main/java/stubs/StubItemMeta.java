// Stand-in for the Paper API (stubs/): the one ItemMeta implementation, whatever the material.
// Names and lore are kept as components and saved as JSON text.
package stubs;

import com.destroystokyo.paper.profile.PlayerProfile;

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

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;

public class StubItemMeta implements SkullMeta, Damageable {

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
    public String getDisplayName() {
        return displayName == null ? "" : LEGACY.serialize(displayName);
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
    public List<String> getLore() {
        return lore == null ? null : lore.stream().map(LEGACY::serialize).toList();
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
    public boolean isHideTooltip() {
        return hideTooltip;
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
    public PlayerProfile getPlayerProfile() {
        return profile;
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
        return copy;
    }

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
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StubItemMeta other && Objects.equals(displayName, other.displayName)
                && Objects.equals(lore, other.lore) && hideTooltip == other.hideTooltip
                && modelFloats.equals(other.modelFloats) && modelStrings.equals(other.modelStrings)
                && Objects.equals(customModelData, other.customModelData) && unbreakable == other.unbreakable
                && damage == other.damage && Objects.equals(maxDamage, other.maxDamage) && flags.equals(other.flags)
                && customTags.equals(other.customTags) && container.equals(other.container)
                && Objects.equals(profile, other.profile);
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
