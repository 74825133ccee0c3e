package ctrip.android.imkit.widget.gallery;

public interface GroupChangeListener {
}
