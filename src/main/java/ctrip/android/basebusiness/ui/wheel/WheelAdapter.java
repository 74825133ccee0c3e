package ctrip.android.basebusiness.ui.wheel;

/**
 * The items of a WheelPickerView.
 */
public interface WheelAdapter {
    int getItemsCount();

    /**
     * index runs from 0 to getItemsCount() - 1. The wheel draws a null item as empty text.
     */
    Object getItem(int index);

    int indexOf(Object item);
}
