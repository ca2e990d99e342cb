// Stand-in for Vault's economy API (stubs/).
package net.milkbowl.vault.economy;

public record EconomyResponse(double amount, double balance, boolean transactionSuccess, String errorMessage) {
}
