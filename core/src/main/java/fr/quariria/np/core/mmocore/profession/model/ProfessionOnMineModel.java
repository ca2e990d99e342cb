/*
 * Groups the rules for one mined material: what it is, what it drops, drop options, how it
 * regenerates and which triggers run. ProfessionModel holds these under its on-mine map, and each
 * setter returns this for chaining.
 */
package fr.quariria.np.core.mmocore.profession.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.utils.model.GlobalMaterialModel;
import fr.quariria.np.core.utils.trigger.TriggerModel;

import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Base model for specifying behavior for a specific material when mined.
 */
@Accessors(fluent = false, chain = true)
public class ProfessionOnMineModel {
	private @Getter GlobalMaterialModel material;
	/**
	 * Read and written under the key drop-table; it holds the list of dropped items.
	 */
	@JsonProperty("drop-table") private @Getter ProfessionOnMineDropModel dropTable;
	private @Getter ProfessionOnMineOptionModel options;
	private @Getter ProfessionOnMineRegenModel regen;
	/**
	 * Kept in the order given; the list is stored as passed, without copying.
	 */
	private @Getter List<TriggerModel> triggers;
	
	public ProfessionOnMineModel setMaterial(GlobalMaterialModel material) {
		this.material = material;
		return this;
	}
	
	public ProfessionOnMineModel setDropTable(ProfessionOnMineDropModel dropTable) {
		this.dropTable = dropTable;
		return this;
	}
	
	public ProfessionOnMineModel setOptions(ProfessionOnMineOptionModel options) {
		this.options = options;
		return this;
	}
	
	public ProfessionOnMineModel setRegen(ProfessionOnMineRegenModel regen) {
		this.regen = regen;
		return this;
	}
	
	public ProfessionOnMineModel setTriggers(List<TriggerModel> triggers) {
		this.triggers = triggers;
		return this;
	}
}
