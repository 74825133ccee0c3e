/*
 * Per-item context that keeps the bound model and its holder, and forwards bind and recycle to the
 * item view when that view implements IBaseItemWidget.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.base

import android.content.Context
import android.view.View
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel
import ctrip.base.ui.base.context.BasePureContext

abstract class BaseItemContext<Model>(
    context: Context
) : BasePureContext(context) {

    var _currentModel: Model? = null
        private set

    lateinit var holder: BaseItemContextHolder<Model>

    fun getCurrentModel(): Model {
        // Throws until onBind has stored a model.
        return _currentModel ?: throw NullPointerException("You should not call the method before onBind model")
    }

    fun getPosition(): Int {
        // Needs onInitView to have set holder first, and gives RecyclerView.NO_POSITION when the
        // holder is not bound.
        return holder.bindingAdapterPosition
    }

    open fun onVisibilityChanged(itemModel: VisibilityModel.ItemModel) {
    }

    open fun onAttached() {}

    open fun onDetached() {}

    open fun onInitView(holder: BaseItemContextHolder<Model>) {
        this.holder = holder
    }

    open fun onBind(itemView: View, model: Model, position: Int) {
        // Stored first so getCurrentModel works inside the widget's bind.
        _currentModel = model
        (itemView as? IBaseItemWidget<Model>)?.onBind(model, position)
    }

    open fun onRecycled(itemView: View) {
        (itemView as? IBaseItemWidget<Model>)?.onRecycled()
    }
}
