package ctrip.android.reactnative.views.richtext;

/**
 * Told when a link of a rich text is tapped; true means the tap was handled, false lets the link
 * open as a plain URL.
 */
public interface OnURLClickListener {
    /**
     * url is the link's href as written in the HTML.
     */
    boolean urlClicked(String url);
}
