/*
 * Holds one item restriction and renders it as a single string of the form root{params}, with the
 * parameters joined by semicolons.
 */
package fr.quariria.np.core.mmoinventory.items.model;

import fr.quariria.np.core.utils.AbstractStringExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ItemRestrictionModel extends AbstractStringExpression {
    private String root;
    private String type;
    private Boolean enabled;


    @Override
    public String toYml() {
        final List<String> stringList = new ArrayList<>();

        // Only the roots "mmoitemstype" and "unique" add a parameter, and only when their field is
        // non-null; any other root gives empty braces.
        if ("mmoitemstype".equals(root) && Objects.nonNull(type)) {
            stringList.add(String.format("type=%s", type));
        }
        if ("unique".equals(root) && Objects.nonNull(enabled)) {
            stringList.add(String.format("enabled=%s", enabled));
        }

        final String params = String.join(";", stringList);

        // Example: root "mmoitemstype" with type "SWORD" gives mmoitemstype{type=SWORD}; a null
        // root gives null{}.
        return String.format("%s{%s}", root, params);
    }

}
