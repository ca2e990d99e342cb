package fr.quariria.core.plugin.customblock;

import fr.quariria.core.plugin.data.AbstractManager;

/**
 * One file (or SQL row) per chunk holding custom blocks, in the CustomBlock folder.
 */
public class CustomBlockChunkManager extends AbstractManager<CustomBlockChunkData, String> {

    public CustomBlockChunkManager() {
        super("CustomBlock", true, CustomBlockChunkData::new);
    }

    @Override
    public Class<CustomBlockChunkData> getChildClass() {
        return CustomBlockChunkData.class;
    }
}
