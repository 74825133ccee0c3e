package ctrip.android.imkit.widget.pulltorefresh.support;

public class PtrFrameLayout {
}
