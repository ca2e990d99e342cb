/*
 * Database connection settings with pool limits and driver properties; every field is boxed, so a
 * missing value leaves it null rather than zero or false.
 */
package fr.quariria.np.core.mmoinventory.config.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@Getter
public class ConfigMysql {
    private Boolean enabled;
    private String host;
    private Integer port;
    private String database;
    private String user;
    private String pass;
    private Integer maxPoolSize;
    private Integer maxLifeTime;
    private Integer connectionTimeout;
    private Integer leakDetectionThreshold;
    private ConfigMysqlProperties properties;
}
