/*
 * Prepared-statement cache options, held as a nested section of the MySQL settings.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigMysqlProperties {
    private Boolean cachePrepStmts;
    private Integer prepStmtCacheSize;
    private Integer prepStmtCacheSqlLimit;
}
