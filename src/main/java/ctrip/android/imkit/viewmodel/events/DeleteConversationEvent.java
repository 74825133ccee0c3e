package ctrip.android.imkit.viewmodel.events;

/**
 * The conversation was deleted.
 */
public class DeleteConversationEvent {

    public String conversationId;

    public DeleteConversationEvent(String conversationId) {
        this.conversationId = conversationId;
    }
}
