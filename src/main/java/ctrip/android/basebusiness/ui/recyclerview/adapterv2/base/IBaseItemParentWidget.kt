package ctrip.android.basebusiness.ui.recyclerview.adapterv2.base

import android.view.ViewGroup

interface IBaseItemParentWidget<T> : IBaseItemWidget<T> {
    // Forwards the bind to every direct child that is itself an item widget
    override fun onBind(model: T, position: Int) {
        (this as ViewGroup).let {
            for (i in 0 until it.childCount) {
                (it.getChildAt(i) as? IBaseItemWidget<T>)?.onBind(model, position)
            }
        }
    }
}
