package ctrip.android.imkit.widget.pulltorefresh;

public interface IFooterView {
}
