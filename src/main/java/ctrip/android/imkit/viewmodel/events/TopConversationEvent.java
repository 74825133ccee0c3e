package ctrip.android.imkit.viewmodel.events;

/**
 * The conversation was pinned to the top, or unpinned.
 */
public class TopConversationEvent {

    public String conversationId;
    public boolean isTop;

    public TopConversationEvent(String conversationId, boolean isTop) {
        this.conversationId = conversationId;
        this.isTop = isTop;
    }
}
