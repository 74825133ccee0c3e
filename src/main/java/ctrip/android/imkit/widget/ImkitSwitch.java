package ctrip.android.imkit.widget;

public class ImkitSwitch {
}
