/*
 * Holds one custom stat's display name, type and lore lines, with chainable Lombok getters and
 * setters.
 */
package fr.quariria.np.core.mmoitems.customstats;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class CustomStatsData {

    private String name;
    private String type;
    private List<String> lore;

}
