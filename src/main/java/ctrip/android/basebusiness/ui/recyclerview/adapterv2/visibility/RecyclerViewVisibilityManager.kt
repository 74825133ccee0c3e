/*
 * Reports to registered listeners how much of each attached RecyclerView child is visible,
 * measured by height, width or area through a calculator chosen once at construction. Reports come
 * either from a pre-draw callback on the RecyclerView's ViewTreeObserver, throttled by
 * traceIntervalMillis, or from the explicit notify methods. The callback is registered only while
 * enableAutoTrace is on, aggregation is on and at least one listener exists, and isListening
 * tracks whether it is currently registered. Each report walks the attached children and turns
 * each one into an ItemModel. Children past the adapter's last item go into a separate load-more
 * slot, and the resulting VisibilityModel goes to every listener in insertion order.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.BaseQuickAdapter
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.bean.VisibilityModel.ItemModel
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator.AreaVisibilityCalculator
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator.HeightVisibilityCalculator
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator.VisibilityCalculator
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility.calculator.WidthVisibilityCalculator
import kotlin.jvm.functions.Function1

/**
 * Manages visibility detection for [RecyclerView] items.
 * 运营位曝光检测管理器
 */
open class RecyclerViewVisibilityManager(
    private val recyclerView: RecyclerView,
    private val dimension: VisibilityDimension = VisibilityDimension.HEIGHT
) {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call below. Whenever that call reports isSupported, the
         * method returns at once, with the proxied result where it has one, and skips its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept free of duplicates by addVisibilityListener; whether it is empty decides whether the
     * pre-draw callback may stay registered.
     */
    private val listeners = mutableListOf<VisibilityListener>()
    /**
     * True exactly while preDrawListener is added to the observer, so startListening never adds it
     * twice and stopListening only removes what was added.
     */
    private var isListening = false
    /**
     * One scratch rectangle reused by the calculator for every child on every report, so a frame
     * does not allocate a Rect per item.
     */
    private val tempGlobalRect = Rect()

    /**
     * Fixed for the lifetime of the manager; changing the dimension needs a new instance.
     */
    private val calculator: VisibilityCalculator = when (dimension) {
        VisibilityDimension.HEIGHT -> HeightVisibilityCalculator()
        VisibilityDimension.WIDTH -> WidthVisibilityCalculator()
        VisibilityDimension.AREA -> AreaVisibilityCalculator()
    }

    /**
     * 曝光聚合状态标识。
     * true 表示允许执行监听与曝光埋点，false 表示外部明确要求停止聚合。
     */
    private var visibilityAggregated: Boolean = true

    fun setVisibilityAggregated(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 14513, arrayOf(Boolean::class.javaPrimitiveType)).isSupported) {
            return
        }
        // startListening checks this flag, so while it is false, turning enableAutoTrace on or
        // adding listeners does not register the pre-draw callback.
        visibilityAggregated = isVisible
        if (isVisible) {
            if (enableAutoTrace && listeners.isNotEmpty()) {
                startListening()
            }
            // Reports at once with action "visible_changed" instead of waiting for the next
            // throttled frame; this call does not touch lastTraceTime.
            notifyVisibilityChanged("visible_changed")
        } else {
            // Listeners first get a model with every child at zero pixels and zero percent, then
            // the callback is removed so no later frame reports them visible while aggregation is
            // off.
            notifyAllItemsInvisible("visible_changed")
            stopListening()
        }
    }

    var traceIntervalMillis: Long = 120
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 14508, arrayOf(Long::class.javaPrimitiveType)).isSupported) {
                return
            }
            // Zero or negative values throw IllegalArgumentException and leave the old interval in
            // place.
            require(value > 0) { "traceIntervalMillis must be greater than 0" }
            field = value
        }

    var enableAutoTrace: Boolean = true
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 14509, arrayOf(Boolean::class.javaPrimitiveType)).isSupported) {
                return
            }
            field = value
            // Turning it on only registers the callback if aggregation is on and a listener
            // exists; the guards live in startListening.
            if (value) {
                startListening()
            } else {
                stopListening()
            }
        }

    /**
     * Shared by the pre-draw callback and notifyVisibilityChangedWithRateLimit, so both draw from
     * the same throttle window.
     */
    private var lastTraceTime: Long = 0

    /**
     * Lazy and held in a field so that removeOnPreDrawListener receives the very instance that was
     * added.
     */
    private val preDrawListener by lazy {
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val currentTime = System.currentTimeMillis()
                // With the default 120 ms, a report at t=1000 suppresses frames at t=1050, and the
                // frame at t=1120 passes because 120 is not below 120. The callback always returns
                // true, so drawing is never cancelled.
                if (currentTime - lastTraceTime < traceIntervalMillis) {
                    return true
                }
                lastTraceTime = currentTime
                notifyVisibilityChanged()
                return true
            }
        }
    }

    /**
     * Interface for receiving visibility updates
     */
    interface VisibilityListener {
        fun onVisibilityChanged(model: VisibilityModel)
    }

    private fun startListening() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14520, emptyArray<Class<*>>()).isSupported) {
            return
        }
        // The guards run in this order, and all must pass before the callback is added.
        if (isListening) return
        if (!visibilityAggregated) return
        if (!enableAutoTrace) return
        if (listeners.isEmpty()) return
        isListening = true
        recyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    private fun stopListening() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14521, emptyArray<Class<*>>()).isSupported) {
            return
        }
        if (isListening) {
            isListening = false
            recyclerView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Add a visibility listener to receive visibility updates
     */
    fun addVisibilityListener(listener: VisibilityListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 14511, arrayOf(VisibilityListener::class.java)).isSupported) {
            return
        }
        // A listener already present, judged by equals, is ignored, so it never receives a model
        // twice per report.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // Automatically start listening when the first listener is added (if enabled)
            if (listeners.size == 1 && enableAutoTrace) {
                startListening()
            }
        }
    }

    /**
     * Remove a visibility listener
     */
    fun removeVisibilityListener(listener: VisibilityListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 14512, arrayOf(VisibilityListener::class.java)).isSupported) {
            return
        }
        // Removing a listener that was never added changes nothing, but stopListening still runs
        // when the list is empty.
        listeners.remove(listener)
        // Automatically stop listening when the last listener is removed
        if (listeners.isEmpty()) {
            stopListening()
        }
    }

    /**
     * Notify all listeners about visibility changes
     */
    fun notifyVisibilityChanged(action: String = "auto") {
        if (PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 14514, arrayOf(String::class.java)).isSupported) {
            return
        }
        if (listeners.isEmpty()) {
            return
        }
        // 避免 RecyclerView 布局尚未完成时执行曝光计算（width 为 0 视为无效）
        if (recyclerView.width == 0) {
            return
        }
        // This path skips the throttle, so it may run several times within one interval.
        val model = buildVisibilityModel(action)
        notifyListeners(model)
    }

    /**
     * Notify all listeners about visibility changes with rate limiting
     */
    fun notifyVisibilityChangedWithRateLimit(action: String = "auto"): Boolean {
        val result = PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 14516, arrayOf(String::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTime = System.currentTimeMillis()
        // Returns false without reporting when called within the interval. For example, a call 50
        // ms after the last pre-draw report is dropped.
        if (currentTime - lastTraceTime < traceIntervalMillis) {
            return false // Rate limited
        }
        lastTraceTime = currentTime
        notifyVisibilityChanged(action)
        return true
    }

    /**
     * Notify all items are invisible
     */
    fun notifyAllItemsInvisible(action: String) {
        if (PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 14518, arrayOf(String::class.java)).isSupported) {
            return
        }
        if (listeners.isEmpty()) {
            return
        }
        if (recyclerView.width == 0) {
            return
        }
        // Every child keeps its real view and adapter position but gets zero pixels and zero
        // percent, and subclass overrides of createItemModel see those zeros too.
        val model = buildVisibilityModel(action) { view ->
            val item = createItemModel(view, 0, 0f)
            item
        }
        notifyListeners(model)
    }

    /**
     * Build a visibility model from the calculator's measurements of the current children
     */
    fun buildVisibilityModel(action: String): VisibilityModel {
        val result = PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 14522, arrayOf(String::class.java))
        if (result.isSupported) {
            return result.result as VisibilityModel
        }
        // The calculator measures each child into tempGlobalRect, then derives the percentage from
        // that pixel count.
        return buildVisibilityModel(action) { view ->
            val visiblePixels = calculator.calculateVisiblePixels(view, tempGlobalRect)
            createItemModel(view, visiblePixels, calculator.calculateVisiblePercentage(view, visiblePixels))
        }
    }

    private fun buildVisibilityModel(
        action: String,
        itemModelCreator: (View) -> ItemModel
    ): VisibilityModel {
        val result = PatchProxy.proxy(arrayOf(action, itemModelCreator), this, changeQuickRedirect, false, 14523, arrayOf(String::class.java, Function1::class.java))
        if (result.isSupported) {
            return result.result as VisibilityModel
        }
        // With 10 adapter items, maxPosition is 9, so a child bound at position 10 becomes
        // loadMoreItem. With an empty adapter it is -1, so every positioned child competes for
        // that slot.
        val maxPosition = getMaxPosition()
        val childCount = recyclerView.childCount
        val items = mutableListOf<ItemModel>()
        var loadMoreItem: ItemModel? = null
        // Only children currently attached to the RecyclerView are visited, in child order;
        // off-screen recycled items never appear.
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val item = itemModelCreator(child)
            val position = item.position
            // Children without a usable position, such as views whose layout params are not
            // RecyclerView.LayoutParams, are left out of both items and loadMoreItem.
            if (position == RecyclerView.NO_POSITION) continue
            if (position <= maxPosition) {
                items.add(item)
            } else {
                // If several children lie past maxPosition, the last one visited wins.
                loadMoreItem = item
            }
        }
        return createVisibilityModel(action, items, loadMoreItem)
    }

    private fun getMaxPosition(): Int {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14524, emptyArray<Class<*>>())
        if (result.isSupported) {
            return result.result as Int
        }
        // When the adapter is not a BaseQuickAdapter, or has no items list, the result is
        // Int.MAX_VALUE, so every positioned child lands in items and loadMoreItem stays null.
        val total = (recyclerView.adapter as? BaseQuickAdapter<*>)?.items?.size
        return total?.minus(1) ?: Int.MAX_VALUE
    }

    fun getViewAdapterPosition(view: View): Int {
        val result = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 14525, arrayOf(View::class.java))
        if (result.isSupported) {
            return result.result as Int
        }
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        return if (layoutParams is RecyclerView.LayoutParams) {
            // bindingAdapterPosition is the position inside the adapter that bound this view,
            // which can differ from the position in the RecyclerView's top-level adapter.
            layoutParams.bindingAdapterPosition
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * Open so subclasses can return a richer ItemModel. Both the measured report and
     * notifyAllItemsInvisible build their items through it.
     */
    open fun createItemModel(
        view: View,
        visiblePixels: Int,
        visiblePercentage: Float
    ): ItemModel {
        val result = PatchProxy.proxy(arrayOf(view, visiblePixels, visiblePercentage), this, changeQuickRedirect, false, 14526, arrayOf(View::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType))
        if (result.isSupported) {
            return result.result as ItemModel
        }
        return ItemModel().apply {
            this.view = view
            this.visiblePixels = visiblePixels
            this.visiblePercentage = visiblePercentage
            this.position = getViewAdapterPosition(view)
        }
    }

    private fun notifyListeners(model: VisibilityModel) {
        if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 14519, arrayOf(VisibilityModel::class.java)).isSupported) {
            return
        }
        // Every listener receives the same VisibilityModel instance, so a listener that changes it
        // affects the ones called after it.
        listeners.forEach {
            it.onVisibilityChanged(model)
        }
    }

    /**
     * Open hook for subclasses to wrap the collected items in their own VisibilityModel type; the
     * items list arrives in child order.
     */
    open fun createVisibilityModel(
        action: String,
        items: List<ItemModel>,
        loadMoreItem: ItemModel?
    ): VisibilityModel {
        val result = PatchProxy.proxy(arrayOf(action, items, loadMoreItem), this, changeQuickRedirect, false, 14527, arrayOf(String::class.java, List::class.java, ItemModel::class.java))
        if (result.isSupported) {
            return result.result as VisibilityModel
        }
        return VisibilityModel().apply {
            this.action = action
            this.items = items
            this.loadMoreItem = loadMoreItem
        }
    }
}
