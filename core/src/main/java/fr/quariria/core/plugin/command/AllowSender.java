/*
 * MainCommand refuses non-players for PLAYER and players for CONSOLE; ALL passes any sender.
 */
package fr.quariria.core.plugin.command;

public enum AllowSender {
    CONSOLE, PLAYER, ALL
}
