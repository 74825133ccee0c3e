package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.listener.holder

import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel

/**
 * A view holder told how much of its item is on screen each time the visibility is measured.
 */
interface IVisibilityItemHolder {
    /**
     * Called at every measurement, not only when the visible share changes.
     */
    fun onVisibilityChanged(itemModel: VisibilityModel.ItemModel)
}
