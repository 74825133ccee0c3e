/*
 * Provides a reusable list screen built on an XRecyclerView with pull-to-refresh and load-more
 * paging. initViews wires both gestures to the inherited loadService, passing true for load-more
 * and false for refresh. The end of a load is reported through updateRecyclerView4CompletedLoad,
 * which stops both loading indicators, turns off further load-more when hasMore is false, hides
 * the loading views and optionally refreshes the adapter.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.getDrawableEx
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import common.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.common_recycler_view.*

@EbkContentViewRes(R.layout.common_recycler_view)
open class QuickPayBillFragment : EbkBaseFragmentKtFinal() {

    var page: Int = 1

    // Read only by updateRecyclerView4CompletedLoad, where false (the default) marks the list as
    // having no more pages, so it must hold the latest result before that call.
    var hasMore: Boolean = false

    override fun initViews(view: View) {
        // When changeQuickRedirect supplies a handler that PatchProxy reports as supported, that
        // handler runs instead and the body is skipped; every method here begins with this same
        // check.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 9180, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        super.initViews(view)
        val dividerItemDecoration = xRecyclerView?.DividerItemDecoration(getDrawableEx(com.ctrip.ebk.ui.R.drawable.divider_line_windowbg_5dp))
        xRecyclerView?.layoutManager = LinearLayoutManager(activity)
        // Because of the safe call, the !! on the decoration is only evaluated when xRecyclerView
        // is non-null, which is also the only case in which the decoration was created.
        xRecyclerView?.addItemDecoration(dividerItemDecoration!!)
        xRecyclerView?.setShowEmptyHint(true)
        xRecyclerView?.setPullRefreshEnabled(true) // 启用下拉刷新
        xRecyclerView?.setLoadingMoreEnabled(true) // 启用加载更多分页

        xRecyclerView?.setLoadingMoreListener(object : XRecyclerView.LoadingListener {
            override fun onLoading() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9186, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                this@QuickPayBillFragment.loadService(true)
            }
        })

        xRecyclerView?.setPullRefreshListener(object : XRecyclerView.LoadingListener{
            override fun onLoading() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9187, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                this@QuickPayBillFragment.loadService(false)
            }
        })

        // 添加一个Header
        val headerView = View(applicationContext)
        // A blank view with the divider drawable as its background gives spacing above the first
        // list item.
        headerView.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line_windowbg_5dp)
        xRecyclerView?.addHeaderView(headerView)
    }

    fun updateRecyclerView4CompletedLoad(adapter: EbkRecyclerAdapter?, adjustCurPage: Boolean = true) {
        if (PatchProxy.proxy(arrayOf<Any?>(adapter, adjustCurPage), this, changeQuickRedirect, false, 9181, arrayOf<Class<*>>(EbkRecyclerAdapter::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (this.isFinishingOrDestroyed) {
            return
        }

        // Both indicators are stopped because this method cannot tell whether a refresh or a
        // load-more just finished.
        xRecyclerView?.refreshComplete()
        xRecyclerView?.loadMoreComplete()
        xRecyclerView?.setNoMore(!this.hasMore)

        this.setLoadingContentViewsVisibility(false)
        // Passing adjustCurPage as false, or a null adapter, leaves the adapter untouched while
        // the indicators and no-more state are still updated.
        if (adjustCurPage && adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9185, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
