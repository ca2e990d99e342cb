package fr.quariria.np.chisel.plugin.utils;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.chisel.model.ChiselMaterials;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;

public class ChiselItems {

  /**
   * Built once when the class loads, from every ChiselType, so any type whose material fails to
   * resolve stops the class from loading.
   */
  public static final Set<Material> CHISEL_MATERIALS =
      Arrays.stream(ChiselType.values())
          .map(ChiselItems::resolveMaterial)
          .collect(Collectors.toUnmodifiableSet());

  public static Material resolveMaterial(ChiselType chiselType) {
    // The resolved block id is upper-cased in the root locale to match Material constant names; an
    // id with no such constant throws IllegalArgumentException.
    return Material.valueOf(ChiselMaterials.resolveVanillaBlockId(chiselType.getMaterial()).toUpperCase(Locale.ROOT));
  }

  /**
   * Several chisel types can share one vanilla material; this lists them in enum order.
   */
  public static List<ChiselType> getVariantsForMaterial(Material material) {
    return Arrays.stream(ChiselType.values())
        .filter(chiselType -> resolveMaterial(chiselType) == material)
        .toList();
  }

  public static ItemStack create(ChiselType chiselType) {
    ItemStack item = new ItemStack(resolveMaterial(chiselType));
    ItemMeta meta = item.getItemMeta();
    CustomModelDataComponent component = meta.getCustomModelDataComponent();
    // The model string is the lowercased enum name, so each variant can carry its own model on the
    // same material.
    component.setStrings(List.of(chiselType.name().toLowerCase(Locale.ROOT)));
    meta.setCustomModelDataComponent(component);
    meta.displayName(buildDisplayName(chiselType).decoration(TextDecoration.ITALIC, false));
    item.setItemMeta(meta);
    // The tag holds the exact enum name, which onBlockPlace passes to valueOf and pick-block
    // compares with equals.
    NbtUtils.addTag(item, NbtConstant.NP_CHISEL_TYPE, chiselType.name());
    return item;
  }

  private static Component buildDisplayName(ChiselType chiselType) {
    // Names use the server's configured locale.
    Locale locale = NPCorePlugin.getConfigCore().getLocale();

    String groupKey = "quariria-project.chisel.name.group." + chiselType.getGroup();

    String materialKey =
        "quariria-project.chisel.name.material." + chiselType.getMaterial();

    String formatKey =
        "quariria-project.chisel.name.format";

    Component group =
        Component.translatable(groupKey, I18nHelper.translate(groupKey, locale));

    Component material =
        Component.translatable(materialKey, I18nHelper.translate(materialKey, locale));

    // The fallback strings come from I18nHelper for that locale; the format text gets the group
    // and material components as its two arguments.
    return Component.translatable(
        formatKey,
        I18nHelper.translate(formatKey, locale),
        group,
        material);
  }
}
