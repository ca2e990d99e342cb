/*
 * A trigger that serializes to the form type{key=value;...}, adding only the parameters that are
 * set.
 */
package fr.quariria.np.core.utils.trigger;

import fr.quariria.np.core.mmocore.profession.ProfessionEnum;
import fr.quariria.np.core.utils.AbstractStringExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class TriggerModel extends AbstractStringExpression {
    private TriggerTypeEnum type;
    private ProfessionEnum profession;
    private Integer amount;
    @Override
    public String toYml() {
        List<String> stringList = new ArrayList<>();
        // The profession is written through its toString.
        if (Objects.nonNull(profession)) stringList.add(String.format("profession=%s", profession));
        if (Objects.nonNull(amount)) stringList.add(String.format("amount=%s", amount));
        var params = String.join(";", stringList);
        // Example: type EXP with amount 5 and no profession gives exp{amount=5}, and with neither
        // set it gives exp{}. A null type throws NullPointerException.
        return String.format("%s{%s}", type.name().toLowerCase(Locale.ROOT), params);
    }
}
