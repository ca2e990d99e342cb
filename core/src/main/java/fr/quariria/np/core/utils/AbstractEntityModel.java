package fr.quariria.np.core.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.quariria.np.core.utils.serializer.ModelSerializer;

import java.nio.file.Path;

import tools.jackson.databind.annotation.JsonSerialize;

/**
 * A model written as one YAML file of a third-party plugin, through ModelSerializer so that its
 * flat maps and comments apply.
 */
@JsonSerialize(using = ModelSerializer.class)
public abstract class AbstractEntityModel {

    /**
     * The file, relative to the plugins folder.
     */
    @JsonIgnore
    public abstract Path getFilePath();
}
