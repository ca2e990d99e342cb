// Stand-in for ProtocolLib's packet (stubs/): its type and the fields written by kind.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

public class PacketContainer {

    private final PacketType type;
    private final StructureModifier<BlockPosition> blockPositions = new StructureModifier<>();
    private final StructureModifier<Integer> integers = new StructureModifier<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<BlockPosition> getBlockPositionModifier() {
        return blockPositions;
    }

    /**
     * Unwritten indexes read null here. ProtocolLib reads the packet's real fields and throws past
     * the last one.
     */
    public StructureModifier<Integer> getIntegers() {
        return integers;
    }
}
