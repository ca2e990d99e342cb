// Stand-in for Vault's economy API (stubs/), with the members the suite calls; stubs.StubEconomy
// serves it.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

    double getBalance(OfflinePlayer player);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
