/*
 * Holds the regeneration settings for a mined material: a time value and a temporary block, read
 * under the keys time and temp-block.
 */
package fr.quariria.np.core.mmocore.profession.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.model.GlobalMaterialModel;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Model defining the regeneration mechanic after a material is removed.
 */
@Accessors(fluent = false, chain = true)
public class ProfessionOnMineRegenModel {
	/**
	 * A primitive int, so it is 0 rather than null when never set.
	 */
	private @Getter int time;
	@JsonProperty("temp-block") private @Getter GlobalMaterialModel tempBlock;
	
	public ProfessionOnMineRegenModel setTime(int time) {
		this.time = time;
		return this;
	}
	
	public ProfessionOnMineRegenModel setTempBlock(GlobalMaterialModel tempBlock) {
		this.tempBlock = tempBlock;
		return this;
	}
}
