/*
 * Names one inventory slot by a short kind string, annotated with a 64-byte limit, and an integer
 * index; Lombok generates chaining setters.
 */
package fr.quariria.np.core.channel.mmoinventory;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ByteSizeLimit;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class MmoInventorySlotEntry extends AbstractChannelData {

    @ByteSizeLimit(64)
    private String slotKind;
    private int slotIndex;

    public MmoInventorySlotEntry() {
    }
}
