/*
 * Holds an ordered list of inventory slot entries, each with a slot kind and an index; the list is
 * annotated with a limit of 16 and starts empty, and its setters chain.
 */
package fr.quariria.np.core.channel.mmoinventory;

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
public class MmoInventoryLayoutChannelData extends AbstractChannelData {

    @ListSizeLimit(sizeLimit = 16)
    private List<MmoInventorySlotEntry> slots = new ArrayList<>();

    public MmoInventoryLayoutChannelData() {
    }
}
