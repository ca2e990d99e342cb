// Stand-in (stubs/) for WorldEdit: a world known by its name only (FAWE-Core's empty world, named).
package stubs;

import com.sk89q.worldedit.world.NullWorld;

public class StubWorldEditWorld extends NullWorld {

    private final String name;

    public StubWorldEditWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return name;
    }
}
