/*
 * Carries a batch of landmark entries plus one operation, ADD_OR_REPLACE or REMOVE, that applies
 * to the whole batch; Lombok makes every setter return this for chaining.
 */
package fr.quariria.np.core.channel.landmark;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ListSizeLimit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class LandmarkChannelData extends AbstractChannelData {
    private LandmarkOperation landmarkOperation;

    @ListSizeLimit(sizeLimit = 100)
    private List<LandmarkData> landmarkDataList = new ArrayList<>();

    public LandmarkChannelData() {
    }
}
