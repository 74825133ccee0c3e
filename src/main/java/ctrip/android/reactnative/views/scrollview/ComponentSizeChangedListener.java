package ctrip.android.reactnative.views.scrollview;

/** Told when a scroll header or footer view changes size. */
public interface ComponentSizeChangedListener {
    /**
     * The new width and height come first, then the previous ones, in the same order as
     * View.onSizeChanged.
     */
    void onChanged(int w, int h, int oldw, int oldh);
}
