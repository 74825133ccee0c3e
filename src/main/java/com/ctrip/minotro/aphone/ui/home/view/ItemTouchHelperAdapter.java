/*
 * Contract for moving and dismissing list items by position, plus a fixed-item query.
 */
package com.ctrip.minotro.aphone.ui.home.view;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean isFixedItem(int pos);
}
