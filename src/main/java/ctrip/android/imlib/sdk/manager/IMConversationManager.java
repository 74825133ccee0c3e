package ctrip.android.imlib.sdk.manager;

public class IMConversationManager {
}
