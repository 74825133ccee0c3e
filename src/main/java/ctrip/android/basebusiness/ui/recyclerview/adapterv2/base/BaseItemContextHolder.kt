/*
 * Holder that ties a view to the BaseItemContext it was inflated with, and relays each lifecycle
 * and visibility callback to that context.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.listener.holder.IVisibilityItemHolder

open class BaseItemContextHolder<T>(
    itemView: View
) : RecyclerView.ViewHolder(itemView), IVisibilityItemHolder {

    // The item view is expected to be inflated with a BaseItemContext as its context
    val context: BaseItemContext<T> = itemView.context as BaseItemContext<T>

    init {
        // Runs during construction, so the context's holder is set before any bind and getPosition
        // can be used.
        context.onInitView(this)
    }

    fun onAttached() {
        context.onAttached()
    }

    fun onBind(model: T, position: Int) {
        context.onBind(itemView, model, position)
    }

    fun onDetached() {
        context.onDetached()
    }

    fun onRecycled() {
        context.onRecycled(itemView)
    }

    /**
     * Implements IVisibilityItemHolder so that visibility tracking reaches the context through
     * this holder.
     */
    override fun onVisibilityChanged(itemModel: VisibilityModel.ItemModel) {
        context.onVisibilityChanged(itemModel)
    }
}
