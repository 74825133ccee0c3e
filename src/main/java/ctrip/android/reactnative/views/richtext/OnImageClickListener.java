package ctrip.android.reactnative.views.richtext;

import java.util.List;

/**
 * Told when a picture of a rich text is tapped: every picture source of the text, in order, and the
 * position of the tapped one.
 */
public interface OnImageClickListener {
    /**
     * position indexes imageUrls; every picture of the same text gets the same list.
     */
    void imageClicked(List<String> imageUrls, int position);
}
