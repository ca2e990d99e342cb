package fr.quariria.np.core.channel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Most elements a List field may hold on the channel, and the byte limit of each String element.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ListSizeLimit {

    int sizeLimit();

    int byteElementLimit() default AbstractChannelData.DEFAULT_BYTE_LIMIT;
}
