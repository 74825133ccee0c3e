/*
 * Adapts a typed view and model pair to the untyped delegate contract. RecyclerView calls the
 * overriding onCreateViewHolder and onBindViewHolder, which hand off to onCreateViewHolder_2 and
 * the typed onBindViewHolder, which in turn call the subclass's onCreateView and onBindView. Each
 * entry point first offers the call to Robust's PatchProxy through the shared changeQuickRedirect,
 * and runs its own body only when no patch claims it. Every holder made here is the nested
 * ViewHolder wrapping the view from onCreateView, so binding can cast it back to the subclass view
 * type.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Description:数据驱动子View的通用ItemDelegate
 */
abstract class BaseSimpleItemViewDelegate<itemView : View, itemModel> : BaseItemViewDelegate<Any?, RecyclerView.ViewHolder>() {

    /**
     * The bind path casts to this type, so holders given to this delegate must come from its own
     * create path.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun onBindView(itemView: itemView, itemModel: itemModel, position: Int)

    abstract fun onCreateView(context: Context, parent: ViewGroup): itemView

    fun onBindViewHolder(holder: ViewHolder, item: itemModel, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, item, position),
                this,
                changeQuickRedirect,
                false,
                14469,
                arrayOf<Class<*>>(
                    ViewHolder::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType!!
                )
            ).isSupported
        ) {
            return
        }
        // Unchecked because itemView is a type parameter; it relies on holder.itemView being the
        // view onCreateView returned for this delegate.
        @Suppress("UNCHECKED_CAST")
        onBindView(holder.itemView as itemView, item, position)
    }

    fun onCreateViewHolder_2(context: Context, parent: ViewGroup): ViewHolder {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(context, parent),
            this,
            changeQuickRedirect,
            false,
            14468,
            arrayOf<Class<*>>(Context::class.java, ViewGroup::class.java)
        )
        // A supported patch supplies the holder itself; otherwise the subclass's view is wrapped
        // in a new ViewHolder.
        return if (patchResult.isSupported) {
            patchResult.result as ViewHolder
        } else ViewHolder(onCreateView(context, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        if (!PatchProxy.proxy(
                arrayOf(holder, item, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                14471,
                arrayOf(RecyclerView.ViewHolder::class.java, Any::class.java, Int::class.javaPrimitiveType)
            ).isSupported) {
            // The holder cast is checked and throws for any other holder class, while the item
            // cast is erased, so a wrong model type only shows up inside onBindView.
            @Suppress("UNCHECKED_CAST")
            onBindViewHolder(holder as ViewHolder, item as itemModel, position)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(context, parent),
            this,
            changeQuickRedirect,
            false,
            14470,
            arrayOf<Class<*>>(Context::class.java, ViewGroup::class.java)
        )
        // The fallback goes through onCreateViewHolder_2, which makes its own patch check before
        // the view is created.
        return if (patchResult.isSupported) {
            patchResult.result as RecyclerView.ViewHolder
        } else onCreateViewHolder_2(context!!, parent!!)
    }

    companion object {
        /**
         * Shared by all instances; while it is null, every method takes its normal path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
