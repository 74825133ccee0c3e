/*
 * A hidden placeholder view that hands its place in the parent to a view built by an
 * OnInflateListener. Set the listener, then call inflate while the stub is still inside a
 * ViewGroup. The stub removes itself and, when the new view has no layout params of its own, adds
 * that view at the stub's old index. Each method first lets PatchProxy.proxy take over the call.
 */
package ctrip.base.ui.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CTViewStub @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : View(context, attributeSet, defStyle) {
    private var onInflateListener: OnInflateListener? = null

    /**
     * Starting GONE with drawing switched off keeps the stub out of layout and rendering.
     */
    init {
        visibility = GONE
        setWillNotDraw(true)
    }

    fun inflate(): View {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29888, arrayOf()).run {
            if (isSupported) {
                return (result as View)
            }
        }
        // If there is no parent, as when the stub was never attached or was already inflated, this
        // throws IllegalStateException. A missing listener throws IllegalArgumentException.
        val viewParent: ViewParent? = parent
        val viewGroup = viewParent as? ViewGroup
        if (viewGroup != null) {
            val listener = onInflateListener
            if (listener != null) {
                // The index is read before removal, so a stub at index 2 gives the new view index
                // 2.
                val index = viewGroup.indexOfChild(this)
                viewGroup.removeViewInLayout(this)
                val listenerInflateView = listener.onCreateInflateView()
                // A view that already carries layout params is returned without being added to the
                // parent.
                if (listenerInflateView.layoutParams == null) {
                    when {
                        layoutParams != null -> viewGroup.addView(listenerInflateView, index, layoutParams)
                        else -> viewGroup.addView(listenerInflateView, index)
                    }
                }
                return listenerInflateView
            } else {
                throw IllegalArgumentException("ViewStub must have a valid view")
            }
        } else {
            throw  IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
        }
    }

    fun setOnInflateListener(listener: OnInflateListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 29887, arrayOf(OnInflateListener::class.java)).isSupported) {
            return
        }
        onInflateListener = listener
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 29885, arrayOf(Int::class.java, Int::class.java)).isSupported) {
            return
        }
        // The size is 0×0 whatever the specs are, so the stub takes no space even if it is made
        // visible.
        setMeasuredDimension(0, 0)
    }

    // The placeholder never draws anything.
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 29886, arrayOf(Canvas::class.java)).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface OnInflateListener {
        fun onCreateInflateView(): View
    }
}
