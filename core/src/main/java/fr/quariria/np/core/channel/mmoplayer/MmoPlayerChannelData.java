/*
 * Bundles the state of one player with up to ten party member snapshots, all held as
 * MmoPlayerInfo, and its setters chain.
 */
package fr.quariria.np.core.channel.mmoplayer;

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
public class MmoPlayerChannelData extends AbstractChannelData {

    /**
     * Starts non-null, so a new instance can be filled through getPlayerInfo without creating the
     * info object first.
     */
    private MmoPlayerInfo playerInfo = new MmoPlayerInfo();
    @ListSizeLimit(sizeLimit = 10)
    private List<MmoPlayerInfo> partiesMemberInfo = new ArrayList<>();

    public MmoPlayerChannelData() {

    }
}
