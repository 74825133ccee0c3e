package ctrip.android.imkit.widget.pulltorefresh.interfaces;

public interface FooterViewFactory {
}
