/*
 * Result of closing a session. isSuccessful is a Boolean, so it may be null.
 */
package ctrip.android.minotro.chat.sender.model;

public class CloseSessionInfo {
    public String groupId;
    public String sessionId;
    public Boolean isSuccessful;
}
