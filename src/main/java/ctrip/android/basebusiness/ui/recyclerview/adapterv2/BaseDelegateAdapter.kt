package ctrip.android.basebusiness.ui.recyclerview.adapterv2

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate.BaseItemViewDelegate

/**
 * An adapter whose rows are built and bound by the delegate added for their view type; the
 * delegates also hear the holders' window and recycle events and the adapter's attachment.
 */
abstract class BaseDelegateAdapter @JvmOverloads constructor(
    data: List<Any?>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never null: a null list becomes an empty one.
     */
    var items: List<Any?> = data ?: ArrayList()

    /** The RecyclerView the adapter is attached to, null while it is attached to none. */
    var recyclerView: RecyclerView? = null
        private set

    private val delegates = SparseArray<BaseItemViewDelegate<*, *>>()

    fun addDelegate(viewType: Int, delegate: BaseItemViewDelegate<*, *>) {
        // Set before the delegate can be asked for anything, so its adapter getter works from here
        // on.
        delegate._adapter = this
        delegates.put(viewType, delegate)
        // A delegate added after attachment still hears the attach it missed.
        recyclerView?.let { delegate.onAdapterAttachedToRecyclerView(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(viewType: Int): BaseItemViewDelegate<Any?, RecyclerView.ViewHolder>? {
        return delegates.get(viewType) as BaseItemViewDelegate<Any?, RecyclerView.ViewHolder>?
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type the items use needs a delegate, or building its row throws.
        val delegate = delegateOf(viewType) ?: throw IllegalStateException("No delegate added for view type $viewType")
        return delegate.onCreateViewHolderInner(parent.context, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Routes to the payload version with no payloads, so delegates bind in one place.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        delegateOf(holder.itemViewType)?.onBindViewHolder(holder, items[position], position, payloads)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegateOf(holder.itemViewType)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        delegateOf(holder.itemViewType)?.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegateOf(holder.itemViewType)?.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        for (i in 0 until delegates.size()) {
            delegates.valueAt(i).onAdapterAttachedToRecyclerView(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until delegates.size()) {
            delegates.valueAt(i).onAdapterDetachedFromRecyclerView(recyclerView)
        }
        // Cleared after the delegates are told, so they can still read it during detach.
        this.recyclerView = null
    }
}
