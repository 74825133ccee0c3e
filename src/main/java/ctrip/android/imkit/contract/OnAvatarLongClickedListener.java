package ctrip.android.imkit.contract;

public interface OnAvatarLongClickedListener {
}
