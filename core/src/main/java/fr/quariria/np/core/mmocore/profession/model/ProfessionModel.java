/*
 * Describes one profession's configuration as an entity with a file location. The constructor
 * fixes a file name stem that getFilePath turns into a path under MMOCore/professions. The name,
 * experience stats, experience curve and per-material mining rules are filled through setters that
 * each return this, so calls can be chained.
 */
package fr.quariria.np.core.mmocore.profession.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.quariria.np.core.mmocore.expcurve.ExpCurveEnum;
import fr.quariria.np.core.utils.AbstractEntityModel;
import fr.quariria.np.core.utils.model.GlobalStatsModel;
import fr.quariria.np.core.utils.serializer.EnumSerializer;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;
import lombok.experimental.Accessors;

import tools.jackson.databind.annotation.JsonSerialize;

/**
 * Model for a profession configuration file.
 * Contains profession stats, exp curve, and rules for breaking specific materials.
 */
@Accessors(fluent = false, chain = true)
public class ProfessionModel extends AbstractEntityModel {
	
	/**
	 * Marked JsonIgnore, so it never goes into the file's content; it is set only through the
	 * constructor and cannot change afterwards.
	 */
	private @JsonIgnore final String filePath;
	
	private @Getter String name;
	private @Getter GlobalStatsModel experience;
	/**
	 * Read and written under the key exp-curve, and written through EnumSerializer rather than the
	 * default enum handling.
	 */
	@JsonSerialize(using = EnumSerializer.class) @JsonProperty("exp-curve") private @Getter ExpCurveEnum expCurve;
	/**
	 * Each entry maps a string key to the mining rules for one material; the map is stored as
	 * given.
	 */
	@JsonProperty("on-mine") private @Getter Map<String, ProfessionOnMineModel> onMine;
	
	public ProfessionModel(String filePath) {
		this.filePath = filePath;
	}
	
	@Override
	public Path getFilePath() {
		// For example, the stem woodcutting gives MMOCore/professions/woodcutting.yml; a stem that
		// already ends in .yml would give a doubled extension.
		return Path.of("MMOCore", "professions", this.filePath + ".yml");
	}
	
	public ProfessionModel setName(String name) {
		this.name = name;
		return this;
	}
	
	public ProfessionModel setExperience(GlobalStatsModel experience) {
		this.experience = experience;
		return this;
	}
	
	public ProfessionModel setExpCurve(ExpCurveEnum expCurve) {
		this.expCurve = expCurve;
		return this;
	}
	
	public ProfessionModel setOnMine(Map<String, ProfessionOnMineModel> onMine) {
		this.onMine = onMine;
		return this;
	}
}
