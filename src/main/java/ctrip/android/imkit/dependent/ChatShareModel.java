package ctrip.android.imkit.dependent;

public class ChatShareModel {
}
