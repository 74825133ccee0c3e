package ctrip.android.imkit.extend;

public interface ChatExtendViewListener {
}
