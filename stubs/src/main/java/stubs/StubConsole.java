// Stand-in for the Paper API (stubs/): the console, an op.
package stubs;

import org.bukkit.command.ConsoleCommandSender;

public class StubConsole extends StubCommandSender implements ConsoleCommandSender {

    public StubConsole(StubServer server) {
        super(server);
        setOp(true);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
