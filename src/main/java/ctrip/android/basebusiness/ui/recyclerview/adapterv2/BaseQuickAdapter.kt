/*
 * Maps caller-chosen item types to integer view types and can append a load-more footer after the
 * data items. addDelegate gives each type a number from 10000 up. After supportLoadMore, the
 * position equal to items.size is treated as the footer in the count, view type and bind methods.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2

import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate.BaseItemViewDelegate
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.loadmore.LoadMoreDelegate
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.loadmore.LoadMoreViewHolder

abstract class BaseQuickAdapter<ItemType> @JvmOverloads constructor(
    data: List<Any?>? = null
) : BaseDelegateAdapter(data) {

    companion object {
        // View type reserved for the load-more footer
        const val LOAD_MORE_VIEW = 268435729
    }

    internal var _loadMoreDelegate: LoadMoreDelegate? = null
    private val itemTypeMap: HashMap<ItemType, Int> by lazy { HashMap<ItemType, Int>() }

    /**
     * Next number handed out by addDelegate: the first call gets 10000 and the second gets 10001.
     */
    var nextDelegateItemType = 10000

    override fun getItemCount(): Int {
        _loadMoreDelegate.also {
            // Adds one footer slot only while a delegate exists and reports a load-more view, so
            // 20 items give a count of 21.
            return if (it != null) items.size + if (it.hasLoadMoreView()) 1 else 0 else items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (_loadMoreDelegate == null || position != items.size) {
            // Throws if the type returned for this position was never registered through
            // addDelegate.
            itemTypeMap[getDefItemViewType(position)]!!
        } else {
            LOAD_MORE_VIEW
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        _loadMoreDelegate?.also {
            if (position == items.size) {
                it.onBindViewHolder(holder as LoadMoreViewHolder, position, position)
                return
            } else {
                // Every bind of a normal item passes its position to the delegate, which decides
                // whether to trigger loading.
                it.autoLoadMore(position)
            }
        }
        if (position < items.size) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun addDelegate(itemType: ItemType, delegate: BaseItemViewDelegate<*, *>) {
        addDelegate(nextDelegateItemType, delegate)
        itemTypeMap[itemType] = nextDelegateItemType
        nextDelegateItemType++
    }

    open fun supportLoadMore(loadMoreDelegate: LoadMoreDelegate) {
        _loadMoreDelegate = loadMoreDelegate
        addDelegate(LOAD_MORE_VIEW, loadMoreDelegate)
    }

    abstract fun getDefItemViewType(position: Int): ItemType

    fun getLoadMoreDelegate(): LoadMoreDelegate {
        return _loadMoreDelegate ?: throw NullPointerException("You should call supporLoadMore().")
    }
}
