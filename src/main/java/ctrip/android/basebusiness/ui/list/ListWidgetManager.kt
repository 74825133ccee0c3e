/*
 * Keeps a container's child views matched to a list of data. onBind grows or shrinks the children
 * to the list size, then binds each item to the child at the same index. Removed children go into
 * a cache, and getOrCreateView takes from that cache before calling onCreateView, so views are
 * reused across calls. Each method first calls PatchProxy.proxy and, when isSupported is true,
 * uses that outcome instead of running its own body.
 */
package ctrip.android.basebusiness.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 列表控件管理器，用于对列表控件进行管理，支持控件的绑定和控件的复用
 */
class ListWidgetManager<T, V : View>(
    /**
     * 列表展示的容器控件
     */
    private val container: ViewGroup,

    /**
     * 控件的创建方法，可用于创建View
     */
    private val onCreateView: (Context) -> V,

    /**
     * view的绑定方法，用于进行View的绑定操作
     */
    private val onBindView: (V, T, Int) -> Unit
) {
    /**
     * Children removed from the container; getOrCreateView reuses them last-in first-out.
     */
    private val cachedViews = mutableListOf<View>()

    private fun getOrCreateView(): V {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            14205,
            arrayOfNulls<Class<*>>(0)
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as V
        } else {
            (if (cachedViews.isNotEmpty()) {
                // Takes from the end, so the most recently recycled view is returned first.
                cachedViews.removeAt(cachedViews.size - 1)
            } else {
                val context = this.container.context
                this.onCreateView(context)
            }) as V
        }
    }

    private fun recycleViews(startIndex: Int, count: Int) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(Integer.valueOf(startIndex), Integer.valueOf(count)),
            this,
            changeQuickRedirect,
            false,
            14204,
            arrayOf(
                Integer.TYPE,
                Integer.TYPE
            )
        )
        if (patchProxyResult.isSupported) {
            return
        }
        if (count <= 0) {
        } else {
            // Caches the children before removeViews drops the same range; for example, start 2
            // and count 3 caches and then removes children 2, 3 and 4.
            for (i in startIndex until startIndex + count) {
                this.cachedViews.add(this.container.getChildAt(i))
            }
            this.container.removeViews(startIndex, count)
        }
    }

    fun onBind(data: List<T>?) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(data),
            this,
            changeQuickRedirect,
            false,
            14203,
            arrayOf(MutableList::class.java)
        )
        if (patchProxyResult.isSupported) {
            return
        }
        // Null or empty data hides the container and recycles every child.
        if (data == null || data.isEmpty()) {
            this.container.setVisibility(View.GONE)
            recycleViews(0, this.container.getChildCount())
            return
        }
        this.container.setVisibility(View.VISIBLE)
        val childCount = this.container.getChildCount()
        val size = data.size

        // Example: 5 children and 3 items recycles children 3 and 4, while 2 children and 3 items
        // adds one view.
        if (childCount > size) {
            recycleViews(size, childCount - size)
        } else if (childCount < size) {
            for (i in childCount until size) {
                val viewCreate = getOrCreateView()
                this.container.addView(viewCreate)
            }
        }

        val newChildCount = this.container.getChildCount()
        for (i in 0 until newChildCount) {
            // The child count now equals data.size, so data[i] is always in range here.
            onBindView(this.container.getChildAt(i) as V, data[i], i)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
