/*
 * Routes the adapter's bind, attach, detach and recycle callbacks to the holder, which passes them
 * on to its item context.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.base

import ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate.BaseItemViewDelegate

abstract class BaseItemContextDelegate<Model, Holder : BaseItemContextHolder<Model>> :
    BaseItemViewDelegate<Model, Holder>() {

    override fun onBindViewHolder(holder: Holder, item: Model, position: Int) {
        holder.onBind(item, position)
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        // On attach the base class runs first, while on detach and recycle the holder reacts
        // before the base class does.
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        holder.onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: Holder) {
        holder.onRecycled()
        super.onViewRecycled(holder)
    }
}
