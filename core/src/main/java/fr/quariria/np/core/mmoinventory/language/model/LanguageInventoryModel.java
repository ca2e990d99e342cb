/*
 * Plain holder of two strings, self and other, whose setters return the instance.
 */
package fr.quariria.np.core.mmoinventory.language.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class LanguageInventoryModel {
    private String self;
    private String other;
}
