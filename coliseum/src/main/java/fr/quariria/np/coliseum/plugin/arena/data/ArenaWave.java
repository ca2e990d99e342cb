package fr.quariria.np.coliseum.plugin.arena.data;

import fr.quariria.np.core.utils.YamlComment;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * One entry of an arena's wave list. delaySeconds counts from when this wave fires, so 0 means no
 * wait before the next wave. The boss bar stays off unless enabled.
 */
@Getter
@Setter
@Accessors(chain = true)
public class ArenaWave {

	/**
	 * Ordered list of actions making up this wave.
	 */
	private List<ArenaWaveAction> actions = new ArrayList<>();

	/**
	 * How many seconds to wait after this wave fires before the next wave begins.
	 */
	@YamlComment("How long, in seconds, after this wave fires before the next wave begins")
	private int delaySeconds = 0;

	/**
	 * Whether to show a boss bar totaling the HP of every mob this wave spawns.
	 */
	@YamlComment("Show a boss bar totaling the HP of every mob this wave spawns - see ArenaGame's own wave boss bar doc comment for how this behaves across consecutive waves that both have it enabled")
	private boolean bossBarEnabled = false;

}
