package fr.quariria.np.core.mmocore.profession.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Model containing options related to the drop behavior when mining.
 */
@Accessors(fluent = false, chain = true)
public class ProfessionOnMineOptionModel {
	/**
	 * A primitive, so a missing vanilla-drops key leaves false.
	 */
	@JsonProperty("vanilla-drops") private @Getter boolean vanillaDrops;
	
	public ProfessionOnMineOptionModel setVanillaDrops(boolean vanillaDrops) {
		this.vanillaDrops = vanillaDrops;
		return this;
	}
}
