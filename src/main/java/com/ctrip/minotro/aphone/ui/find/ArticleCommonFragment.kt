/*
 * Shows a paged, pull-to-refresh list of articles for one tag taken from the fragment arguments,
 * fetched 20 per page through EbkSender.getArticlePage. initViews reads the tag, starts the first
 * load and wires refresh to loadService(false) and load-more to loadService(true), which share
 * pageNo. A first page replaces the adapter data, and for "ALL" or "PEER_SHARE" loadSpecialList
 * then fetches a special block and inserts it into the same adapter list. An empty first page or a
 * failed first load hides the list and shows the empty view.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.Hotel.EBooking.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.GetSpecialListRequestType
import com.Hotel.MinoTro.sender.model.GetSpecialListResponseType
import com.Hotel.MinoTro.sender.model.SpecialEntity
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity
import com.Hotel.MinoTro.sender.model.entity.find.GetArticlePageConditionEntity
import com.Hotel.MinoTro.sender.model.response.find.GetArticlePageResponseType
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes

import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView

import kotlin.math.min

import kotlinx.android.synthetic.main.article_common_fragment.*

@EbkContentViewRes(R.layout.article_common_fragment)
class ArticleCommonFragment : EbkBaseFragmentKtFinal() {
    // "ALL" is the default and makes the request ask for recommended articles instead of filtering
    // by newTag.
    private var tag: String = "ALL"
    // Zero-based page index: reset to 0 on refresh, raised on load-more and lowered again when a
    // load-more fails, so the next attempt asks for the same page.
    private var pageNo = 0
    private val adapter: ArticleCommonRecyclerAdapterV2 by lazy {
        ArticleCommonRecyclerAdapterV2(
            activity
        )
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Read before loadService because the request condition depends on the tag.
        tag = argument.getString("articleTag")
        loadService(false)
        xRecyclerView
            .setLayoutManager(LinearLayoutManager(activity))
        xRecyclerView.setPullRefreshEnabled(true)
        xRecyclerView.setLoadingMoreEnabled(true)
        xRecyclerView.setShowEmptyHint(true)
        xRecyclerView.adapter = adapter
        xRecyclerView.setPullRefreshListener(
            XRecyclerView.LoadingListener { loadService(false) })
        xRecyclerView.setLoadingMoreListener(
            XRecyclerView.LoadingListener { loadService(true) })
    }

    fun loadSpecialList(specialType: Int) {
        val request = GetSpecialListRequestType(0, 3, 0, specialType)
        EbkSender.getSpecialList(applicationContext, request, object : EbkSenderCallback<GetSpecialListResponseType>() {
            override fun onSuccess(
                context: Context?,
                rspObj: GetSpecialListResponseType
            ): Boolean {
                val specialEntityList = ArrayList<SpecialEntity?>()
                // A response without specialList counts as an empty list, so no entries are
                // collected here.
                if (specialType == 0 && (rspObj.specialList?.size ?: 0) > 0) {
                    specialEntityList.add(rspObj.specialList?.get(0))
                }
                // Type 1 keeps up to three entries, e.g. a list of 5 adds indexes 0, 1 and 2,
                // while type 0 above keeps only the first.
                if (specialType == 1 && (rspObj.specialList?.size ?: 0) > 0) {
                    for (i in 0 until min(rspObj.specialList!!.size, 3)) {
                        specialEntityList.add(rspObj.specialList?.get(i))
                    }
                }
                // Insert the special item at position 2, or at the end of a shorter list
                adapter.data.add(
                    min(
                        2,
                        adapter.data.size
                    ), ArticleAdapterViewItem(
                        ArticleEntity(),
                        specialEntityList.filterNotNull(), specialType
                    )
                )
                // The insertion does not notify the adapter itself; onComplete below does that
                // once the call finishes.
                return false
            }

            override fun onComplete(context: Context?): Boolean {
                adapter.notifyDataSetChanged()
                return super.onComplete(context)
            }
        })
    }

    // Each article gets a null special list, which keeps plain article rows apart from the
    // inserted special row.
    fun toAdapterItems(data: List<ArticleEntity>): ArrayList<ArticleAdapterViewItem> {
        val list = ArrayList<ArticleAdapterViewItem>()
        for (article in data) {
            list.add(ArticleAdapterViewItem(article, null))
        }
        return list
    }

    override fun loadService(loadMore: Boolean) {
        super.loadService(loadMore)
        if (loadMore) {
            pageNo++
        } else {
            pageNo = 0
        }
        val conditionEntity = GetArticlePageConditionEntity()
        if (tag == "ALL") {
            conditionEntity.recommend = 1
        } else {
            conditionEntity.newTag = tag
        }
        // Every page request uses the same status, size and tag filter; only pageNo changes
        // between pages.
        conditionEntity.articleStatus = 1.toString()
        conditionEntity.pageNo = pageNo
        conditionEntity.pageSize = 20
        EbkSender.getArticlePage(
            applicationContext,
            conditionEntity,
            object : EbkSenderCallback<GetArticlePageResponseType>() {
                // Starts true per request and only changes on success, so after a failure
                // RecyclerViewHelper.complete still receives true.
                var hasMore = true

                override fun onSuccess(
                    context: Context?,
                    rspObj: GetArticlePageResponseType
                ): Boolean {
                    // The response may arrive after the fragment's views are gone, in which case
                    // nothing is updated.
                    if (xRecyclerView == null || empty == null) {
                        return false
                    }
                    // Only an empty first page switches to the empty view; an empty later page
                    // leaves the loaded items in place.
                    if (!loadMore && (rspObj.list?.size ?: 0) == 0) {
                        xRecyclerView.visibility =
                            View.GONE
                        empty.visibility =
                            View.VISIBLE
                        return false
                    }
                    xRecyclerView.visibility =
                        View.VISIBLE
                    empty.visibility = View.GONE
                    // The threshold is 10 while pages hold 20, so a page of 12 counts as having
                    // more and a page of 9 does not.
                    hasMore = (rspObj.list?.size ?: 0) >= 10
                    if (!loadMore) {
                        adapter.setData(toAdapterItems(rspObj.list))
                        // For these two tags the adapter refresh happens in loadSpecialList's
                        // onComplete, after the special row is inserted.
                        when (tag) {
                            "ALL" -> loadSpecialList(0)
                            "PEER_SHARE" -> loadSpecialList(1)
                            else -> adapter.notifyDataSetChanged()
                        }
                    } else {
                        adapter.addAll(toAdapterItems(rspObj.list))
                        adapter.notifyDataSetChanged()
                    }
                    return false
                }

                override fun onFail(context: Context?, e: RetApiException?): Boolean {
                    if (loadMore) {
                        // Undoes the increment from loadService so pageNo points at the last page
                        // that actually loaded.
                        pageNo--
                    } else {
                        xRecyclerView
                            ?.visibility = View.GONE
                        empty?.visibility =
                            View.VISIBLE
                    }
                    return super.onFail(context, e)
                }

                override fun onComplete(context: Context?): Boolean {
                    // Ends the refresh or load-more indicator and passes on whether more pages are
                    // expected, after success or failure alike.
                    RecyclerViewHelper.complete(
                        xRecyclerView,
                        hasMore
                    )
                    return super.onComplete(context)
                }
            })
    }
}
