/*
 * Lets a view holder react when a drag or swipe picks it up and when it is released.
 */
package com.ctrip.minotro.aphone.ui.home.view;

public interface ItemTouchHelperViewHolder {

    /**
     * 表示选中了Item
     */
    void onItemSelected();

    /**
     * 表示Item清理完
     */
    void onItemClear();
}
