/*
 * Pending chat-input kinds that PartiesChatListener dispatches on.
 */
package fr.quariria.np.parties.utils;

public enum ChatListenerType {
    PARTY_CREATE,
    PARTY_INVITE
}
