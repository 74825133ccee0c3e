package ctrip.android.imlib.sdk.conversation;

public class IMConversationService {
}
