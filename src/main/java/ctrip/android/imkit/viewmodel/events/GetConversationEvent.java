package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * The conversation's information was loaded, from the server or from the store.
 */
public class GetConversationEvent {

    public IMConversation conversation;
    public boolean fromServer;

    public GetConversationEvent(IMConversation conversation, boolean fromServer) {
        this.conversation = conversation;
        this.fromServer = fromServer;
    }
}
