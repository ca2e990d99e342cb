/*
 * Glow settings for a tier: a hint flag and a Bukkit chat color.
 */
package fr.quariria.np.core.mmoitems.itemtier.model;

import fr.quariria.np.core.utils.serializer.EnumSerializer;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.ChatColor;

import tools.jackson.databind.annotation.JsonSerialize;

@Getter
@Setter
@Accessors(chain = true)
public class ItemTierGlowModel {
    private boolean hint;
    /**
     * Output of the color goes through EnumSerializer instead of the default enum serializer.
     */
    @JsonSerialize(using = EnumSerializer.class)
    private ChatColor color;
}
