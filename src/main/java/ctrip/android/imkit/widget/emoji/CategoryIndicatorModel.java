package ctrip.android.imkit.widget.emoji;

import android.graphics.drawable.Drawable;

/**
 * A tab of the emoji panel: its icon, its category flag and whether it is selected.
 */
public class CategoryIndicatorModel {

    public Drawable icon;
    public String flag;
    /**
     * Read only when the tab is bound; after changing it, notify the adapter.
     */
    public boolean isSelected;
}
