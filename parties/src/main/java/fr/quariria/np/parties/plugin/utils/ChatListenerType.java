/*
 * Kinds of chat input a player can be awaiting, consumed by the chat listener.
 */
package fr.quariria.np.parties.plugin.utils;

public enum ChatListenerType {

    PARTY_CREATE,

    PARTY_INVITE

}
