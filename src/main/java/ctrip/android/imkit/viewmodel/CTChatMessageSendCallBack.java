package ctrip.android.imkit.viewmodel;

public interface CTChatMessageSendCallBack {
}
