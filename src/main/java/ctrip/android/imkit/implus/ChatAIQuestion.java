package ctrip.android.imkit.implus;

public class ChatAIQuestion {
}
