package ctrip.android.imkit.adapter;

public class ChatQAMessageAdapter {
}
