/*
 * Keeps its own copy of quick reply AtUserText entries and binds each entry to a TextView item,
 * whose text is passed through CTEmoticon.parseEmoticon. The containing widget fills the adapter
 * through setData and sets itemClickListener and traceManager. A click sends a trace and then
 * calls the listener with the entry and the shown text; each attach to the window sends a show
 * trace. The framework overrides only delegate: onCreateViewHolder to createItemViewHolder,
 * onBindViewHolder to bindItem and onViewAttachedToWindow to handleViewAttached. Every method
 * begins with a PatchProxy.proxy guard that returns early when it reports isSupported, using its
 * result where the method returns a value.
 */
package ctrip.base.ui.emoticonkeyboard.input.widget.quickreply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.commoncomponent.R
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager
import ctrip.base.ui.emoticonkeyboard.emoticon.CTEmoticon
import ctrip.base.ui.emoticonkeyboard.input.config.AtUserText

/**
 * 描述：快捷回复列表
 */
class QuickReplyAdapter : RecyclerView.Adapter<QuickReplyAdapter.ViewHolder>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 表情数据列表
     */
    private val items: MutableList<AtUserText> = ArrayList()

    /**
     * 点击事件监听
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * 埋点采集管理器
     */
    var traceManager: EmoticonKeyboardTraceManager? = null

    /**
     * 填充表情列表数据
     *
     * @param emoticonList 表情列表
     */
    fun setData(emoticonList: List<AtUserText>) {
        if (PatchProxy.proxy(arrayOf(emoticonList), this, changeQuickRedirect,
                false, 32342, arrayOf(MutableList::class.java), Void.TYPE).isSupported
        ) return

        // Clearing then adding replaces all entries; duplicates are kept, and an empty list leaves
        // the row empty.
        items.clear()
        items.addAll(emoticonList)
        // Rebinds every visible row, because no finer change notice is sent.
        notifyDataSetChanged()
    }

    /**
     * 绑定条目数据
     *
     * @param holder 视图持有
     * @param position 位置
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this,
                changeQuickRedirect, false, 32340, arrayOf(ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE)
                .isSupported
        ) return

        // position is used only to pick the text here; the click handler reads the position again
        // at click time, because this value can become stale after the data changes.
        holder.textView.text = CTEmoticon.parseEmoticon(holder.textView, items[position].text)
        // Each bind sets a new listener, so a recycled holder never keeps the click target from
        // its earlier entry.
        holder.textView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                if (PatchProxy.proxy(
                        arrayOf(view), this, changeQuickRedirect, false,
                        32347, arrayOf(View::class.java), Void.TYPE
                    ).isSupported
                ) return

                itemClickListener?.let {
                    val adapterPosition = holder.adapterPosition
                    // NO_POSITION means the holder no longer maps to an entry, for example during
                    // a data change before the next layout; the click is then dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    traceManager?.traceInputPannelSingleQuickReplyClick(adapterPosition)
                    // The last argument is the TextView's current text as built by parseEmoticon,
                    // while the third is the raw entry from items.
                    it.onItemClick(view, adapterPosition, items[adapterPosition], holder.textView.text)
                }
            }
        })
    }

    /**
     * 获取列表中item 个数
     */
    override fun getItemCount(): Int {
        val patchRet = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 32341, arrayOf(), Int::class.javaPrimitiveType)
        if (patchRet.isSupported) {
            // A guarded result replaces the real count and is cast to Int.
            return patchRet.result as Int
        }
        return items.size
    }

    /**
     * 加载数据item 视图
     *
     * @param parent context 父视图
     * @param viewType view type
     * @return 视图持有
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val patchRet = PatchProxy.proxy(
            arrayOf(parent, viewType), this, changeQuickRedirect, false, 32339,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), ViewHolder::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as ViewHolder
        }

        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emoticon_keyboard_quick_reply_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * 处理 view 加载
     *
     * @param holder 视图持有
     */
    fun handleViewAttached(holder: ViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false,
                32343, arrayOf(ViewHolder::class.java), Void.TYPE).isSupported
        ) return

        // Calls the base class hook directly rather than this class's override, so control does
        // not loop back into onViewAttachedToWindow.
        super.onViewAttachedToWindow(holder)
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return
        // Sent on every attach, so an entry that scrolls out and back into view is reported again.
        traceManager?.traceInputPannelSingleQuickReplyShow(adapterPosition)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(holder, position), this, changeQuickRedirect, false,
                32345, arrayOf(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) return

        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val patchRet = PatchProxy.proxy(
            arrayOf(parent, viewType), this, changeQuickRedirect, false, 32344,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java
        )
        // Without a guarded result, creation goes to createItemViewHolder.
        return if (patchRet.isSupported) {
            patchRet.result as ViewHolder
        } else createItemViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf(holder), this, changeQuickRedirect, false,
                32346, arrayOf(RecyclerView.ViewHolder::class.java), Void.TYPE
            ).isSupported
        ) return
        // All show tracing lives in handleViewAttached; this override only forwards to it.
        handleViewAttached(holder)
    }

    /**
     * 描述：表情列表容器
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * 表情文字
         */
        val textView: TextView = itemView as TextView
    }

    /**
     * 表情item 点击事件监听
     */
    interface OnItemClickListener {

        /**
         * 点击事件
         */
        fun onItemClick(v: View, position: Int, atUserText: AtUserText, fullText: CharSequence)
    }
}
