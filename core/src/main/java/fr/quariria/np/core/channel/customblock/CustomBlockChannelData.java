package fr.quariria.np.core.channel.customblock;

import fr.quariria.np.core.channel.AbstractChannelData;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A batch of custom-block changes; refresh asks the client to drop what it knew before.
 */
@Getter
@Setter
@Accessors(chain = true)
public class CustomBlockChannelData extends AbstractChannelData {

    private boolean refresh;
    private List<CustomBlockData> customBlockData = new ArrayList<>();

    public CustomBlockChannelData() {
    }
}
