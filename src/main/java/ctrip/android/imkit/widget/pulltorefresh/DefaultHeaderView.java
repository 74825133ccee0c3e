package ctrip.android.imkit.widget.pulltorefresh;

public class DefaultHeaderView {
}
