package fr.quariria.np.core.channel.material;

import fr.quariria.np.core.channel.AbstractChannelData;

//This channel is use to reload the data information
public class MaterialChannelData extends AbstractChannelData {
    /**
     * No accessor is declared, so nothing in this class changes it from true.
     */
    private boolean refresh = true;

    public MaterialChannelData() {

    }
}
