/*
 * Has no fields of its own, so only its type identifies it.
 */
package fr.quariria.np.core.channel.landmark;

import fr.quariria.np.core.channel.AbstractChannelData;

public class LandmarkPortalChannelData extends AbstractChannelData {
    public LandmarkPortalChannelData() {

    }
}
