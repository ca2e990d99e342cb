/*
 * Base type of every stored record, holding the id that a manager uses as its map key and, for
 * directory storage, as the file name.
 */
package fr.quariria.core.plugin.data;

import fr.quariria.np.core.utils.YamlComment;
import fr.quariria.np.core.utils.serializer.ModelSerializer;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import tools.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(using = ModelSerializer.class)
@Getter
@Setter
@Accessors(chain = true)
public abstract class AbstractModuleData<T> {

    /**
     * Each subclass fixes the id type: Integer for the core config and UUID for player records.
     */
    @YamlComment({
            "Internal unique identifier used by the plugin",
            "⚠ Do NOT modify this value manually",
            "This is used for internal linking and data management"
    })
    private T uniqueDataId;

}
