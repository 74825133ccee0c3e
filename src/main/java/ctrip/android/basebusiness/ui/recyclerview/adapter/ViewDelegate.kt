/*
 * Adapts a typed item view to a RecyclerView adapter delegate. Creation runs onCreateViewHolder →
 * createHolder → onCreateView(context, parent) → the abstract onCreateView(context), and the new
 * view is wrapped in a Holder. Binding runs onBindViewHolder → the typed onBindViewHolder →
 * onBindView(holder, view, data, position) → the abstract onBindView(view, data, position). Each
 * open step can be overridden to change one layer only. Every method first asks PatchProxy through
 * the shared changeQuickRedirect and returns the redirect's result when it reports support, and
 * AppMethodBeat enter/exit pairs bracket each body for tracing.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate.BaseItemViewDelegate

abstract class ViewDelegate<T, V : View> : BaseItemViewDelegate<Any?, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Shared by every subclass instance; when it holds a redirect that supports a method, that
         * method's result comes from the redirect instead of its body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * 在创建view的回调里面
     * @param context 上下文
     * @return 创建的View
     */
    abstract fun onCreateView(context: Context):V

    /**
     * 与数据进行绑定的回调
     * @param view 当前创建的View
     * @param data 数据
     * @param position 当前创建的View 对应的position值
     */
    abstract fun onBindView(view:V, data:T, position:Int)

    /**
     * 内部的ViewHolder类
     */
    class Holder<V: View>(val view:V): RecyclerView.ViewHolder(view) {
        // Holder keeps the view typed as V, so binding reaches it without a cast.
        init {
            AppMethodBeat.i(28036)
            AppMethodBeat.o(28036)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any?, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, data, position), this, changeQuickRedirect, false, 13733, arrayOf(RecyclerView.ViewHolder::class.java, Any::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // The Holder cast checks only the class, and the casts to V and T are unchecked. A holder
        // not made by createHolder throws here, while data of the wrong type fails only later,
        // inside the subclass's onBindView. The casts also select the typed overload rather than
        // recursing into this method.
        onBindViewHolder(holder as Holder<V>, data as T, position)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val redirect = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 13732, arrayOf(Context::class.java, ViewGroup::class.java), RecyclerView.ViewHolder::class.java)
        return if (redirect.isSupported) {
            redirect.result as RecyclerView.ViewHolder
        } else {
            createHolder(context, parent)
        }
    }

    /**
     * The default ignores parent and forwards only context; override this overload when creation
     * needs the parent.
     */
    open fun onCreateView(context: Context, parent: ViewGroup): V {
        val proxy = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 13725, arrayOf(Context::class.java, ViewGroup::class.java), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as V
        }
        AppMethodBeat.i(28041)
        val view = onCreateView(context)
        AppMethodBeat.o(28041)
        return view
    }

    open fun onBindViewHolder(holder: Holder<V>, data: T, position: Int) {
        val proxy = PatchProxy.proxy(arrayOf(holder, data, position), this, changeQuickRedirect, false, 13728, arrayOf(Holder::class.java, Any::class.java, Int::class.javaPrimitiveType), Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(28048)
        // holder.view is the view this holder was created with, and RecyclerView reuses holders
        // across positions, so onBindView must reset any state it sets.
        onBindView(holder, holder.view, data, position)
        AppMethodBeat.o(28048)
    }


    open fun onBindView(holder: Holder<V>, view: V, data: T, position: Int) {
        val proxy = PatchProxy.proxy(arrayOf(holder, view, data, position), this, changeQuickRedirect, false, 13726, arrayOf(Holder::class.java, View::class.java, Any::class.java, Int::class.javaPrimitiveType), Void.TYPE)
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(28044)
        // The default drops the holder; override this overload when binding needs it.
        onBindView(view, data, position)
        AppMethodBeat.o(28044)
    }

    open fun createHolder(context: Context, parent: ViewGroup): Holder<V> {
        val redirect = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 13727, arrayOf(Context::class.java, ViewGroup::class.java), Holder::class.java)
        return if (redirect.isSupported) {
            redirect.result as Holder<V>
        } else {
            AppMethodBeat.i(28046)
            val holder = Holder<V>(onCreateView(context, parent))
            AppMethodBeat.o(28046)
            holder
        }
    }

    /**
     * The view must be an item view laid out by a RecyclerView, because the position is read from
     * its RecyclerView.LayoutParams.
     */
    fun getAdapterPosition(view: View): Int {
        val redirect = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 13730, arrayOf(View::class.java), Int::class.javaPrimitiveType)
        return if (redirect.isSupported) {
            redirect.result as Int
        } else {
            AppMethodBeat.i(28053)
            val position = getRecyclerLayoutParams(view).getViewAdapterPosition()
            AppMethodBeat.o(28053)
            position
        }
    }

    /**
     * The layout position reflects the last completed layout and can differ from the adapter
     * position while adapter updates are pending.
     */
    fun getLayoutPosition(view: View): Int {
        val redirect = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 13729, arrayOf(View::class.java), Int::class.javaPrimitiveType)
        return if (redirect.isSupported) {
            redirect.result as Int
        } else {
            AppMethodBeat.i(28050)
            val position = getRecyclerLayoutParams(view).getViewLayoutPosition()
            AppMethodBeat.o(28050)
            position
        }
    }

    private fun getRecyclerLayoutParams(view: View): RecyclerView.LayoutParams {
        val redirect = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 13731, arrayOf(View::class.java), RecyclerView.LayoutParams::class.java)
        return if (redirect.isSupported) {
            redirect.result as RecyclerView.LayoutParams
        } else {
            AppMethodBeat.i(28054)
            // A view whose params are not RecyclerView.LayoutParams throws ClassCastException, for
            // example a child nested inside the item view. A view with no params also fails this
            // cast.
            val params = view.getLayoutParams() as RecyclerView.LayoutParams
            AppMethodBeat.o(28054)
            params
        }
    }
}
