/*
 * REQUIRED counts toward getRequiredArgs; help shows REQUIRED as <name>, OPTIONAL as (name).
 */
package fr.quariria.core.plugin.command;

public enum ArgumentsCommandType {
    REQUIRED, OPTIONAL
}
