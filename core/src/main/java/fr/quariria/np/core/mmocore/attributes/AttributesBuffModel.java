/*
 * Holds an attribute's stat buffs, keyed by StatsIconEnum with string amounts. Output is written
 * by ModelSerializer, and the map is marked for it with SerializeAsFlatMap.
 */
package fr.quariria.np.core.mmocore.attributes;

import fr.quariria.np.core.mmoitems.language.model.StatsIconEnum;
import fr.quariria.np.core.utils.SerializeAsFlatMap;
import fr.quariria.np.core.utils.serializer.ModelSerializer;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import tools.jackson.databind.annotation.JsonSerialize;

@Getter
@Setter
@Accessors(chain = true)
@JsonSerialize(using = ModelSerializer.class)
public class AttributesBuffModel {

    @SerializeAsFlatMap
    private Map<StatsIconEnum, String> buffs;

}
