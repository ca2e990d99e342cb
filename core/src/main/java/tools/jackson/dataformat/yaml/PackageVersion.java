/*
 * Exposes a fixed Version, parsed once at class load from a literal plus group and artifact ids,
 * through the Versioned interface.
 */
package tools.jackson.dataformat.yaml;

import tools.jackson.core.Version;
import tools.jackson.core.Versioned;
import tools.jackson.core.util.VersionUtil;

public final class PackageVersion
    implements Versioned
{
    public final static Version VERSION = VersionUtil.parseVersion(
            "3.2.0", "tools.jackson.dataformat", "jackson-dataformat-yaml");

    @Override
    public Version version() {
        return VERSION;
    }
}
