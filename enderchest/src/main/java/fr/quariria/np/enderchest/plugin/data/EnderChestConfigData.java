/*
 * Holds the ender chest module's settings and their defaults: how many pages exist, how each GUI
 * element looks, and what each slot costs to unlock. Lombok generates chained getters and setters,
 * so values read from the file replace these defaults field by field. The cost table is built
 * while the object is constructed, calling getMaterial for every slot, so that helper must not
 * depend on other fields being set.
 */
package fr.quariria.np.enderchest.plugin.data;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.core.plugin.inventory.InventoryItemConfig;
import fr.quariria.np.core.utils.CustomItemResourcePack;
import fr.quariria.np.core.utils.YamlComment;
import fr.quariria.np.enderchest.plugin.inventory.EnderChestItemConfigType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

/**
 * Settings loaded from the config file. Field defaults are used when the file has no value.
 */
@Getter
@Setter
@Accessors(chain = true)
public class EnderChestConfigData extends AbstractModuleData<Integer> {

    /**
     * Default page count; the manager turns a page into storage keys of page times 27, so each
     * page adds 27 keys.
     */
    @YamlComment("Number of available Ender Chest pages")
    private int numberOfPage = 7;

    /**
     * The map is filled by copying a Map.of, whose iteration order is unspecified, so the order of
     * these default entries is not fixed by the order they are listed here.
     */
    @YamlComment({
            "Customize items used by the Ender Chest GUI",
            "Each entry corresponds to a specific GUI element",
    })
    private LinkedHashMap<EnderChestItemConfigType, InventoryItemConfig> inventoryItems = new LinkedHashMap<>(Map.of(
            EnderChestItemConfigType.CHEST_PAGE, new InventoryItemConfig().setCustomModelData(0f).setMaterial(Material.CHEST),
            EnderChestItemConfigType.CURRENT_CHEST_PAGE, new InventoryItemConfig().setCustomModelData(0f).setMaterial(Material.ENDER_CHEST),
            EnderChestItemConfigType.PURCHASE_SLOT_ITEM, new InventoryItemConfig(CustomItemResourcePack.NP_ACTION_LOCK),
            EnderChestItemConfigType.NEXT_PURCHASE_SLOT_ITEM, new InventoryItemConfig(CustomItemResourcePack.NP_ACTION_PLUS),
            EnderChestItemConfigType.NEXT_PURCHASE_LOCK_SLOT_ITEM, new InventoryItemConfig(CustomItemResourcePack.NP_ACTION_LOCK)
    ));

    /**
     * Defaults cover slots 8 to 62, because IntStream.range excludes 63. For slot 30 the trace is:
     * money (30 + 1) * 100 = 3100, level 30 / 9 * 5 = 15, MMO level 30 / 27 * 10 = 10, material
     * iron, amount 30 % 27 + 1 = 4, and lore "x4 IRON INGOT".
     */
    @YamlComment({
            "Upgrade requirements for each Ender Chest slot",
            "The key is the slot index in the inventory",
            "Each value contains:",
            "- levelNeed: required Minecraft level",
            "- consumeLevel: if true, required levels will be consumed after purchase",
            "- mmoLevelNeed: required MMO level",
            "- moneyCost: money required to unlock the slot",
            "- permission: permission required to unlock the slot",
            "- materialList: material required to unlock the slot",
            "  - material: Bukkit material",
            "  - amount: amount need",
            "  - loreDisplay: string display in lore",
    })
    private LinkedHashMap<Integer, SlotCost> costUpgrade = new LinkedHashMap<>(IntStream.range(8, 63).boxed().collect(Collectors.toMap(
            slot -> slot,
            slot -> new SlotCost().setMoneyCost((slot + 1) * 100).setLevelNeed(slot/9 * 5).setConsumeLevel(false).setMmoLevelNeed(slot/27 * 10).setPermission("np.enderchest.slot." + slot)
            .setMaterialList(new LinkedList<>(List.of(
                    new EnderChestMaterial()
                            .setMaterial(
                                    this.getMaterial(slot)
                            )
                            .setAmount(slot % 27 + 1)
                            .setLoreDisplay("x" + (slot % 27 + 1) + " " + this.getMaterial(slot).name().replace("_"," "))
            )))
    )));

    /**
     * Picks a tier per block of 27 slots: 0-26 copper, 27-53 iron, 54-80 gold, and so on, with 189
     * and above giving nether star. Only copper, iron and gold occur in the default 8-62 range.
     */
    private Material getMaterial(Integer slot) {
        // Integer division picks the tier; for example, slot 60 gives 60 / 27 = 2, so gold.
        return switch (slot / 27) {
            case 0 -> Material.COPPER_INGOT;
            case 1 -> Material.IRON_INGOT;
            case 2 -> Material.GOLD_INGOT;
            case 3 -> Material.DIAMOND;
            case 4 -> Material.EMERALD;
            case 5 -> Material.NETHERITE_INGOT;
            default -> Material.NETHER_STAR;
        };
    }
}
