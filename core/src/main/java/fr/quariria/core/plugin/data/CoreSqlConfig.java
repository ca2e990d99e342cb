/*
 * Plain settings object nested as sqlConfig in the core configuration record. It holds no logic
 * beyond Lombok's chained getters and setters.
 */
package fr.quariria.core.plugin.data;

import fr.quariria.np.core.utils.YamlComment;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Connection settings passed to DataManager.initSql. Fields absent from the file keep these
 * defaults.
 */
@Getter
@Setter
@Accessors(chain = true)
public class CoreSqlConfig {

    @YamlComment("MySQL server hostname or IP address")
    private String host = "localhost";

    /**
     * 3306 is the standard MySQL port. Change it only when the server listens on another one.
     */
    @YamlComment("MySQL server port")
    private int port = 3306;

    @YamlComment("Database name")
    private String database = "quariria_core";

    @YamlComment("Username used to connect to the database")
    private String user = "admin";

    @YamlComment("Password used to connect to the database")
    private String password = "admin";

}
