package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One visibility measurement of a list: what started it (action), the data rows on screen and the
 * load-more row, if it is on screen.
 */
public class VisibilityModel {
    public String action;
    /**
     * Starts as an empty list, so rows can be added without a null check.
     */
    public List<ItemModel> items = new ArrayList<>();
    public ItemModel loadMoreItem;

    /**
     * One row on screen: its view, adapter position, visible pixels and their share of the row.
     */
    public static class ItemModel {
        public View view;
        public int position;
        /**
         * A length or an area, depending on the VisibilityDimension measured.
         */
        public int visiblePixels;
        public float visiblePercentage;
    }
}
