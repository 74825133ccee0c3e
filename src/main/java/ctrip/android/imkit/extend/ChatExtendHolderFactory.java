package ctrip.android.imkit.extend;

public class ChatExtendHolderFactory {
}
