package fr.quariria.np.core.channel;

import fr.quariria.np.core.channel.customblock.CustomBlockChannelData;
import fr.quariria.np.core.channel.mod.ModChannelData;

import lombok.Getter;

/**
 * One plugin channel per data class: its Bukkit channel name and the class sent on it.
 */
@Getter
public enum ChannelEnum {
    MOD("np:mod", ModChannelData.class),
    CUSTOM_BLOCK("np:custom_block", CustomBlockChannelData.class);

    private final String path;
    private final Class<? extends AbstractChannelData> dataClass;

    ChannelEnum(String path, Class<? extends AbstractChannelData> dataClass) {
        this.path = path;
        this.dataClass = dataClass;
    }
}
