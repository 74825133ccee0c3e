package ctrip.android.imlib.sdk.db.store;

public class CTChatGroupMemberDbStore {
}
