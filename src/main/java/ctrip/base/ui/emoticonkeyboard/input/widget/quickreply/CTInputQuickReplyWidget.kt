/*
 * Shows a title and a horizontally scrolling row of quick reply entries, backed by a
 * QuickReplyAdapter that this view owns. setQuickReplyConfig puts the config title into the name
 * view and passes the config list to the adapter. setOnItemClickListener and the traceManager
 * setter hand their values to the same adapter, so the adapter reports item clicks and shows,
 * while this view reports the start of a drag. Each PatchProxy.proxy guard ends its method early
 * when it reports isSupported, and the normal body then does not run.
 */
package ctrip.base.ui.emoticonkeyboard.input.widget.quickreply

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.commoncomponent.R
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils
import ctrip.base.ui.emoticonkeyboard.input.config.QuickReplyConfig

/**
 * 快捷回复
 */
class CTInputQuickReplyWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Shared by all instances and read by every PatchProxy.proxy guard in this class, including
     * the guard in the anonymous scroll listener.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 埋点采集管理器
     */
    var traceManager: EmoticonKeyboardTraceManager? = null
        set(value) {
            // If this guard reports isSupported, neither the backing field nor the adapter gets
            // the new manager.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false,
                    32334, arrayOf(EmoticonKeyboardTraceManager::class.java), Void.TYPE).isSupported
            ) return

            field = value
            // Copied into the adapter so that click and show events go to the same manager as the
            // slide event below; assigning null turns off tracing in both places.
            adapter.traceManager = value
        }

    /**
     * 数据适配器
     */
    private val adapter = QuickReplyAdapter()

    /**
     * 快捷回复名称
     */
    private val nameView: TextView


    /**
     * recyclerview 控件
     */
    private val recyclerView: RecyclerView

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Padding is left 12dp, top 4dp, right 0 and bottom 8dp, each converted to pixels for the
        // current screen density.
        setPadding(
            EmoticonKeyboardUtils.dp2px(context, 12), EmoticonKeyboardUtils.dp2px(context, 4), 0, EmoticonKeyboardUtils.dp2px(context, 8)
        )
        // inflate attaches the layout to this LinearLayout itself, so the layout must contain
        // tv_name and rv_quick_reply before the lookups below run.
        inflate(context, R.layout.emoticon_keyboard_quick_reply_widget, this)
        nameView = findViewById(R.id.tv_name)
        recyclerView = findViewById(R.id.rv_quick_reply)
        // Lays entries out left to right without reversing them, so the row scrolls sideways.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Adds fixed spacing after each entry; see ItemSpacingDecoration.
        recyclerView.addItemDecoration(ItemSpacingDecoration(context))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(
                        arrayOf(recyclerView, newState), this, changeQuickRedirect, false,
                        32338, arrayOf(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE
                    ).isSupported
                ) return

                super.onScrollStateChanged(recyclerView, newState)
                // Only the change into a user drag is reported, once per drag; settling and idle
                // changes are ignored, so a fling that continues after the finger lifts adds no
                // second event.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    traceManager?.traceInputPannelQuickReplySlide()
                }
            }
        })
        // The adapter already exists as a field, so entries set later through setQuickReplyConfig
        // appear without swapping adapters.
        recyclerView.adapter = adapter
    }

    /**
     * 设置点击事件监听
     */
    fun setOnItemClickListener(listener: QuickReplyAdapter.OnItemClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false,
                32336, arrayOf(QuickReplyAdapter.OnItemClickListener::class.java), Void.TYPE).isSupported
        ) return
        adapter.itemClickListener = listener
    }

    /**
     * Sets the title and replaces the entries; a null quickReplyListV2 becomes an empty list,
     * which clears any entries shown before.
     */
    fun setQuickReplyConfig(config: QuickReplyConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false,
                32335, arrayOf(QuickReplyConfig::class.java), Void.TYPE).isSupported
        ) return

        nameView.text = config.title
        adapter.setData(config.quickReplyListV2 ?: emptyList())
    }

    private class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * 8dp in pixels, computed once when the decoration is created from the widget's context.
         */
        val itemSpacing: Int = EmoticonKeyboardUtils.dp2px(context, 8)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(
                    arrayOf(outRect, view, parent, state), this, changeQuickRedirect,
                    false, 32337, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE
                ).isSupported
            ) return

            // Only the right edge gets space, including after the last entry, so the row ends with
            // 8dp of trailing space; left, top and bottom are not set here.
            outRect.right = itemSpacing
        }
    }
}
