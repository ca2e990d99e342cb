/*
 * Pairs one CustomPotionEffect with an integer duration and level through chaining Lombok setters;
 * the effect field starts null.
 */
package fr.quariria.np.core.channel.mmoplayer;

import fr.quariria.np.core.channel.AbstractChannelData;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class MmoPlayerCustomPotionEffect extends AbstractChannelData {

    private CustomPotionEffect effect;
    private int duration;
    private int level;

    public MmoPlayerCustomPotionEffect() {

    }
}
