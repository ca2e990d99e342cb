package fr.quariria.core.plugin.customblock;

import fr.quariria.core.plugin.data.AbstractModuleData;
import fr.quariria.np.core.channel.customblock.CustomBlockData;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The custom blocks of one chunk, keyed "world_chunkX_chunkZ"; each entry is keyed by its block
 * position "x_y_z" and holds world coordinates.
 */
@Getter
@Setter
@Accessors(chain = true)
public class CustomBlockChunkData extends AbstractModuleData<String> {

    private Map<String, CustomBlockData> blocks = new LinkedHashMap<>();

}
