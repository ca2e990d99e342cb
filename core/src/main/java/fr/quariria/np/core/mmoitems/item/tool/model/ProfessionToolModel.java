/*
 * Profession tool model that always reports "item/handheld" as its parent and keeps links to a
 * material model and a parent tool model. Jackson's @JsonIgnore keeps both links out of JSON, and
 * Lombok generates chainable accessors.
 */
package fr.quariria.np.core.mmoitems.item.tool.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.quariria.np.core.mmoitems.item.material.model.MaterialModel;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ProfessionToolModel extends ToolModel {
	
	@JsonIgnore
	private MaterialModel materialModel;
	@JsonIgnore
	private ProfessionToolModel parentToolModel;

	@Override
	public String getParent() {
		return "item/handheld";
	}

}
