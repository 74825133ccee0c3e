package ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.BaseDelegateAdapter

/**
 * One item type of a [BaseDelegateAdapter]: builds the holders of its view type and binds the
 * items of that type. The adapter it is added to is [adapter] from then on.
 */
abstract class BaseItemViewDelegate<T, VH : RecyclerView.ViewHolder> {

    var _adapter: BaseDelegateAdapter? = null
        /**
         * Only code in the same module can set it, as addDelegate does.
         */
        internal set

    /**
     * Throws until addDelegate has run, so don't read it from a constructor.
     */
    val adapter: BaseDelegateAdapter
        get() = _adapter ?: throw NullPointerException("The delegate is not added to an adapter yet")

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    /** The adapter builds holders through here; subclasses hook the new holder by overriding it. */
    open fun onCreateViewHolderInner(context: Context, parent: ViewGroup): VH {
        return onCreateViewHolder(context, parent)
    }

    abstract fun onBindViewHolder(holder: VH, item: T, position: Int)

    /**
     * Payloads are ignored unless this is overridden, so a partial update rebinds the whole item.
     */
    open fun onBindViewHolder(holder: VH, item: T, position: Int, payloads: List<Any>) {
        onBindViewHolder(holder, item, position)
    }

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    open fun onViewRecycled(holder: VH) {}

    open fun onAdapterAttachedToRecyclerView(recyclerView: RecyclerView) {}

    open fun onAdapterDetachedFromRecyclerView(recyclerView: RecyclerView) {}
}
