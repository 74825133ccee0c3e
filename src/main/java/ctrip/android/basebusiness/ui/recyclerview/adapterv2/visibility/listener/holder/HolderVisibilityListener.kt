/*
 * Relays visibility updates from RecyclerViewVisibilityManager to view holders: each item in a
 * model, plus the optional load-more item, is mapped to its holder through the RecyclerView. Only
 * holders implementing IVisibilityItemHolder are told.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.listener.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.RecyclerViewVisibilityManager
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel

/**
 *
 *This component is responsible for monitoring whether the itemview is displayed and notifying his holder
 *该组件负责监听itemview是否展示，并通知他的holder
 */
class HolderVisibilityListener(private val recyclerView: RecyclerView): RecyclerViewVisibilityManager.VisibilityListener {

    private fun notifyHolderIfNeeded(view: View, model: VisibilityModel.ItemModel) {
        // getChildViewHolder expects a direct child of recyclerView and throws for other views.
        val viewHolder = recyclerView.getChildViewHolder(view)
        if (viewHolder is IVisibilityItemHolder) {
            viewHolder.onVisibilityChanged(model)
        }
    }

    override fun onVisibilityChanged(model: VisibilityModel) {
        model.items.forEach { item ->
            val view = item.view
            notifyHolderIfNeeded(view, item)
        }
        // The load-more item is skipped when it or its view is null.
        model.loadMoreItem?.view?.let {
            notifyHolderIfNeeded(it, model.loadMoreItem)
        }
    }

}
