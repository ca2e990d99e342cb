/*
 * Describes a material reference of a given source type and renders its non-null fields as a brace
 * expression prefixed by the lowercase type name.
 */
package fr.quariria.np.core.utils.model;

import fr.quariria.np.core.utils.AbstractStringExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.Material;

@Accessors(chain = true)
@Getter
@Setter
public class GlobalMaterialModel extends AbstractStringExpression {

    /**
     * Final and set only by the constructor, so Lombok generates no setter for it.
     */
    private final GlobalMaterialTypeEnum type;
    private Material material;
    private String mmoType;
    private Integer amount;
    private String mmoId;

    public GlobalMaterialModel(GlobalMaterialTypeEnum type) {
        this.type = type;
    }

    @Override
    public String toYml() {
        // Parameters keep a fixed order (material, amount, mmoId, mmoType), absent ones are
        // dropped, and the rest are joined by semicolons; material and mmoType are both written
        // under the key type. E.g. VANILLA with material STONE and amount 3 gives
        // vanilla{type=STONE;amount=3}, and no fields gives vanilla{}.
        List<String> stringList = new ArrayList<>();
        if (Objects.nonNull(this.material)) {
            stringList.add(String.format("type=%s", this.material));
        }
        if (Objects.nonNull(this.amount)) {
            stringList.add(String.format("amount=%s", this.amount));
        }
        if (Objects.nonNull(this.mmoId)) {
            stringList.add(String.format("id=%s", this.mmoId));
        }
        if (Objects.nonNull(this.mmoType)) {
            stringList.add(String.format("type=%s", this.mmoType));
        }
        String params = String.join(";", stringList);
        return String.format("%s{%s}", this.type.name().toLowerCase(Locale.ROOT), params);
    }



}
