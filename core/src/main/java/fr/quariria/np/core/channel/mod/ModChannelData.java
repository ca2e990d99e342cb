package fr.quariria.np.core.channel.mod;

import fr.quariria.np.core.channel.AbstractChannelData;

import lombok.Getter;
import lombok.Setter;

/**
 * The handshake of the client mod: whether the client is modded, and its mod version.
 */
@Getter
@Setter
public class ModChannelData extends AbstractChannelData {

    private boolean modded;
    private String version;

    public ModChannelData() {
    }
}
