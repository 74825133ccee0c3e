/*
 * Footer view holder that makes its row span all columns of a staggered grid each time it is
 * attached, and leaves the detach and visibility callbacks empty.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.listener.holder.IVisibilityItemHolder

open class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    IVisibilityItemHolder {

    open fun onViewAttachedToWindow() {
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Reassigning layoutParams after setting isFullSpan applies the change, so the footer
            // stretches across the full width instead of one column.
            layoutParams.isFullSpan = true
            itemView.layoutParams = layoutParams
        }
    }

    open fun onViewDetachedFromWindow() {}

    override fun onVisibilityChanged(itemModel: VisibilityModel.ItemModel) {}
}
