package ctrip.business.pic.album.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout of the picker's picture and video lists.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * This adds nothing to GridLayoutManager, and every argument is passed straight to it.
     */
    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
