/*
 * Subclasses turn view-factory lambdas into item delegates for this adapter: each delegate derives
 * a Context with buildItemContext, builds the view from it, then wraps that view with
 * createHolder.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.base.BaseItemContextDelegate
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.base.BaseItemContextHolder

open abstract class BaseContextAdapter<ItemType,Model, Holder : BaseItemContextHolder<Model>>(data:MutableList<ItemType>?=null):BaseQuickAdapter<ItemType>(data) {
    fun addDelegate(itemType: ItemType, viewCreator:(Context)->View){
        // Registers the wrapped delegate through the parent class's overload that takes an item
        // type and a delegate.
        addDelegate(itemType,onCreateDelegate(viewCreator))
    }

    fun onCreateDelegate(viewCreator:(Context)->View):BaseItemContextDelegate<Model,Holder>{
        return object :BaseItemContextDelegate<Model,Holder>(){
            override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder {
                val contextView=buildItemContext(context)
                // The factory receives the derived context, not the one passed in, so views see
                // whatever buildItemContext returns.
                return createHolder(viewCreator.invoke(contextView))
            }
        }

    }
    /**
     * Called once per holder creation, so it may return a new Context each time.
     */
    open abstract fun buildItemContext(context: Context):Context
    open abstract fun createHolder(view: View):Holder
}
