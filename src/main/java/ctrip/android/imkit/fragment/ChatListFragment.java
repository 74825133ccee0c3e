package ctrip.android.imkit.fragment;

public class ChatListFragment {
}
