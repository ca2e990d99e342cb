/*
 * Static registry of channel wrappers keyed by the data class of their ChannelEnum; modules
 * register channels at enable time and listeners look them up by enum.
 */
package fr.quariria.core.plugin.pluginchannel;

import fr.quariria.np.core.channel.AbstractChannelData;
import fr.quariria.np.core.channel.ChannelEnum;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager {

    private static final Map<Class<?>, ChannelData<? extends AbstractChannelData>> CHANNEL_MANAGERS = new HashMap<>();

    /**
     * Returns null when no channel with that data class was registered; the cast is unchecked, so
     * the caller's type argument must match the enum's data class.
     */
    public static <R extends AbstractChannelData> ChannelData<R> getChannel(ChannelEnum channelEnum) {
        //noinspection unchecked
        return (ChannelData<R>) CHANNEL_MANAGERS.get(channelEnum.getDataClass());
    }

    public static void registerChannel(ChannelData<? extends AbstractChannelData> channelData) {
        // A later channel whose enum maps to the same data class replaces the earlier one.
        CHANNEL_MANAGERS.put(channelData.getChannelEnum().getDataClass(), channelData);
    }
}
