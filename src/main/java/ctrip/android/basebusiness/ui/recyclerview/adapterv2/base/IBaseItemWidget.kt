package ctrip.android.basebusiness.ui.recyclerview.adapterv2.base

/**
 * An item view that binds the row's model itself; the item context hands it the model and tells it
 * when the row is recycled.
 */
interface IBaseItemWidget<T> {
    fun onBind(model: T, position: Int)

    /**
     * Optional; it does nothing by default.
     */
    fun onRecycled() {}
}
