/*
 * Represents an item by category, id, type and amount, with value equality over all four fields
 * and a category-dependent brace expression for YAML output.
 */
package fr.quariria.np.core.utils.model;

import fr.quariria.np.core.utils.AbstractStringExpression;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Getter
@Setter
public class GlobalStringItem extends AbstractStringExpression {

    private String category;
    private String id;
    private String type;
    private Integer amount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a subclass instance never equals this class, even with
        // equal fields.
        if (o == null || getClass() != o.getClass()) return false;
        GlobalStringItem that = (GlobalStringItem) o;
        return Objects.equals(category, that.category) && Objects.equals(id, that.id) && Objects.equals(type, that.type) && Objects.equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the usual 31 multiplier, so equal items hash
        // alike; a null field contributes 0.
        int result = Objects.hashCode(category);
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(amount);
        return result;
    }

    @Override
    public String toYml() {
        // Only the mmoitem and vanilla categories produce output, any other gives an empty string,
        // and null fields print as null; e.g. vanilla with id STONE and amount 2 gives
        // vanilla{id=STONE;amount=2}, leaving out the type.
        if (this.category.equals("mmoitem")) {
            return String.format("mmoitem{type=%s;id=%s;amount=%s}", this.type, this.id, this.amount);
        }
        if (this.category.equals("vanilla")) {
            return String.format("vanilla{id=%s;amount=%s}", this.id, this.amount);
        }
        return "";
    }



}
