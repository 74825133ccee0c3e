package ctrip.android.imkit.widget.dialog;

public class ImkitHandleDialogFragment {
}
