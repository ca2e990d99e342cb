/*
 * Carries one item for a notification: material and custom name as strings capped at 1024 bytes, a
 * stack amount, and a float model-data value, with chained setters.
 */
package fr.quariria.np.core.channel.picknotification;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ByteSizeLimit;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class PickNotificationChannelData extends AbstractChannelData {

    @ByteSizeLimit(1024)
    private String material;

    private int amount;

    @ByteSizeLimit(1024)
    private String customName;

    private float customModelData;

}
