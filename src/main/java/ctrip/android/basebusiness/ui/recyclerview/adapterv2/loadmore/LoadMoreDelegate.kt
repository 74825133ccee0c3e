/*
 * Drives a load-more footer row placed after the adapter's items. It tracks a load status, shows
 * or hides the row through adapter notifications, and asks the listener for more data when the
 * list comes to rest near the end or the row is tapped. A scroll listener is added when the
 * adapter attaches and removed when it detaches. It feeds onScrollIdle, which checks the last
 * attached child's position against preLoadNumber and calls invokeLoadMoreListener. That method
 * sets LOADING at once and posts the real work. Callers then report the result with
 * loadMoreComplete, loadMoreEnd or loadMoreFail, which redraw the row.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.loadmore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.basebusiness.ui.recyclerview.adapterv2.delegate.BaseItemViewDelegate
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 加载更多 item 的代理：管理加载状态，并在列表滚动停止且接近底部时自动触发加载
 */
abstract class LoadMoreDelegate : BaseItemViewDelegate<Any, LoadMoreViewHolder>() {
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var isEnableLoadMore = false

    /**
     * Values of 1 or less are ignored, so loading starts at least two items before the end.
     */
    var preLoadNumber = 6
        set(value) {
            if (value > 1) {
                field = value
            }
        }

    var loadMoreStatus = LOAD_MORE_STATE_DEFAULT
        private set

    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * The footer exists only when it is enabled, not hidden by NO_MORE_GONE, an adapter is set and
     * there is at least one item, so an empty list shows no footer.
     */
    open fun hasLoadMoreView(): Boolean {
        if (!isEnableLoadMore) return false
        if (loadMoreStatus == LOAD_MORE_STATE_NO_MORE_GONE) return false
        if (_adapter == null) return false
        if (adapter.items.isEmpty()) return false
        return true
    }

    /**
     * The footer sits right after the last item, so its position equals the item count: with 20
     * items it is at position 20.
     */
    private fun getLoadMoreViewPosition(): Int {
        return adapter.items.size
    }

    private fun invokeLoadMoreListener() {
        if (!canLoadMore()) return
        // LOADING is set before the post runs, so a second idle scroll or tap in the meantime is
        // filtered out by the status checks in autoLoadMore and the click handler.
        loadMoreStatus = LOAD_MORE_STATE_LOADING

        // 投递到下一次消息循环再触发加载
        ThreadUtils.post(object : Runnable {
            override fun run() {
                // 执行时再次检查，已不可加载则恢复默认状态
                if (!canLoadMore()) {
                    loadMoreStatus = LOAD_MORE_STATE_DEFAULT
                    return
                }
                adapter.notifyItemChanged(getLoadMoreViewPosition())
                loadMoreListener?.onLoadMore()
            }
        })
    }

    open fun canLoadMore(): Boolean {
        // The RecyclerView must also be visible, so a hidden list never starts a load.
        return hasLoadMoreView() && _adapter?.recyclerView?.visibility == View.VISIBLE
    }

    open fun loadMoreComplete() {
        if (!hasLoadMoreView()) return
        setLoadMoreState(LOAD_MORE_STATE_DEFAULT)
    }

    open fun loadMoreEnd(gone: Boolean = false) {
        if (!hasLoadMoreView()) return
        // The status is set before the removal is notified, so hasLoadMoreView already reports no
        // footer; without gone the row stays and shows NO_MORE.
        if (gone) {
            loadMoreStatus = LOAD_MORE_STATE_NO_MORE_GONE
            adapter.notifyItemRemoved(getLoadMoreViewPosition())
        } else {
            setLoadMoreState(LOAD_MORE_STATE_NO_MORE)
        }
    }

    open fun loadMoreFail() {
        if (!hasLoadMoreView()) return
        setLoadMoreState(LOAD_MORE_STATE_LOAD_FAIL)
    }

    override fun onAdapterAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAdapterAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(autoLoadMoreListener)
    }

    override fun onAdapterDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onAdapterDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(autoLoadMoreListener)
    }

    override fun onCreateViewHolderInner(context: Context, parent: ViewGroup): LoadMoreViewHolder {
        val holder = super.onCreateViewHolderInner(context, parent)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap retries only from the fail or default state; taps while loading or after
                // the end do nothing.
                if (loadMoreStatus == LOAD_MORE_STATE_LOAD_FAIL || loadMoreStatus == LOAD_MORE_STATE_DEFAULT) {
                    invokeLoadMoreListener()
                }
            }
        })
        return holder
    }

    override fun onViewAttachedToWindow(holder: LoadMoreViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: LoadMoreViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, item: Any, position: Int) {
        onBind(holder, loadMoreStatus)
    }

    fun isEnableLoadMore(): Boolean {
        return this.isEnableLoadMore
    }

    fun setEnableLoadMore(value: Boolean) {
        // Footer presence is compared before and after the change, and only a real change is
        // notified, inserting or removing the row at the item count.
        val oldEnableLoadMore = this.hasLoadMoreView()
        this.isEnableLoadMore = value
        val newEnableLoadMoreView = this.hasLoadMoreView()
        if (oldEnableLoadMore) {
            if (!newEnableLoadMoreView) {
                _adapter?.notifyItemRemoved(getLoadMoreViewPosition())
            }
        } else {
            if (newEnableLoadMoreView) {
                loadMoreStatus = LOAD_MORE_STATE_DEFAULT
                _adapter?.notifyItemInserted(getLoadMoreViewPosition())
            }
        }
    }

    fun setLoadMoreState(loadMoreStatus: Int) {
        this.loadMoreStatus = loadMoreStatus
        adapter.notifyItemChanged(getLoadMoreViewPosition())
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.loadMoreListener = listener
        reset()
    }

    private fun reset() {
        if (loadMoreListener != null) {
            // Clearing NO_MORE_GONE and switching loading off first makes setEnableLoadMore treat
            // the footer as newly shown and notify an insertion; the status ends as DEFAULT either
            // way.
            if (loadMoreStatus == LOAD_MORE_STATE_NO_MORE_GONE) {
                this.isEnableLoadMore = false
                loadMoreStatus = LOAD_MORE_STATE_DEFAULT
            }
            setEnableLoadMore(true)
            loadMoreStatus = LOAD_MORE_STATE_DEFAULT
        }
    }

    /**
     * whether a load more request is currently in progress
     */
    val isLoading: Boolean
        get() = loadMoreStatus == LOAD_MORE_STATE_LOADING

    private val autoLoadMoreListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动停
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle(recyclerView)
                }
            }
        }

    fun onScrollIdle(recyclerView: RecyclerView) {
        // childCount counts only attached child views, not every adapter item.
        val totalItemCount = recyclerView.childCount
        if (totalItemCount <= 0) return
        // 取得最后一个itemView的LayoutParams
        val layoutParams =
            recyclerView.getChildAt(totalItemCount - 1).layoutParams as RecyclerView.LayoutParams
        val bindingAdapterPosition = layoutParams.bindingAdapterPosition
        // A child with no bound position is skipped.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        autoLoadMore(bindingAdapterPosition)
    }

    internal fun autoLoadMore(position: Int) {
        if (!hasLoadMoreView()) return
        // With 30 items and preLoadNumber 6, only positions 24 and above trigger a load, including
        // the footer at 30.
        if (position < adapter.items.size - preLoadNumber) return
        // LOAD_FAIL falls through, so resting near the end after a failure tries again.
        if (loadMoreStatus == LOAD_MORE_STATE_NO_MORE || loadMoreStatus == LOAD_MORE_STATE_LOADING) {
            // do nothing
        } else {
            invokeLoadMoreListener()
        }
    }

    /**
     * Subclasses draw the footer for the given status constant.
     */
    abstract fun onBind(holder: LoadMoreViewHolder, loadMoreStatus: Int)

    companion object {
        const val LOAD_MORE_STATE_DEFAULT = 0x01;              // 默认
        const val LOAD_MORE_STATE_LOADING = 0x02;              // 加载中
        const val LOAD_MORE_STATE_LOAD_FAIL = 0x03;            // 加载失败
        const val LOAD_MORE_STATE_NO_MORE = 0x04;              // 没有更多数据
        const val LOAD_MORE_STATE_NO_MORE_GONE = 0x05;         // 隐藏"没有更多数据"
    }
}
