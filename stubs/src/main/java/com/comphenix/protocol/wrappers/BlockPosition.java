// Stand-in for ProtocolLib's block position (stubs/).
package com.comphenix.protocol.wrappers;

public record BlockPosition(int x, int y, int z) {
}
