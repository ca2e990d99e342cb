package fr.quariria.np.core.utils;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A value written as the one-line expression third-party configs expect, e.g. vanilla{type=STONE}.
 */
public abstract class AbstractStringExpression {

    @JsonValue
    public abstract String toYml();
}
