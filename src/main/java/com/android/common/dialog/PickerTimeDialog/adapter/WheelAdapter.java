package com.android.common.dialog.PickerTimeDialog.adapter;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count >= 0
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the item or empty string if missed
     */
    T getItem(int index);

    /**
     * Gets the index of an item.
     *
     * @return index of the item
     */
    int indexOf(T o);
}
