package ctrip.android.imkit.widget.swipe;

public class SwipeLayout {
}
