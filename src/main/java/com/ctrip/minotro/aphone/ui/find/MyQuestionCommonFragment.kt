/*
 * Shows one of three paged lists chosen by the "currentFragment" argument: the user's own
 * questions, the user's own answers, or a general question list filtered by an optional tag.
 * initViews compares that argument with localized tab titles and picks a mode. For that mode it
 * attaches an adapter and wires pull-to-refresh and load-more to one loader. The three loaders
 * share pageIndex, which works because an instance only ever runs one mode. Each loader resets or
 * advances the page, sends the request, fills the adapter, and reports to
 * RecyclerViewHelper.complete whether another page may exist.
 */
package com.ctrip.minotro.aphone.ui.find

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.Hotel.EBooking.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.QueryEbkRepliesResponseType
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionTagEnum
import com.Hotel.MinoTro.sender.model.entity.find.QueryEbkQuestionCondition
import com.Hotel.MinoTro.sender.model.response.find.QueryEbkQuestionResponseType
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.getStringEx

import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView

import kotlinx.android.synthetic.main.faq_common_recycler_view.*

/**
 * 观点列表（问答）
 */
@EbkContentViewRes(R.layout.faq_common_recycler_view)
@SuppressLint("ValidFragment")
class MyQuestionCommonFragment : EbkBaseFragmentKtFinal() {

    // Used by two modes: the own-questions tab turns on clearable replies, and the general
    // question list switches it to the V2 layout.
    private val adapter: MyQuestionRecyclerAdapter by lazy {
        MyQuestionRecyclerAdapter(activity)
    }
    private val myAnswerAdapter: MyAnswerRecyclerAdapter by lazy {
        MyAnswerRecyclerAdapter(activity)
    }

    // The factory stores only "currentFragment"; it never sets "questionTag", so fragments built
    // here keep questionTag null.
    companion object {
        fun newInstance(currentFragment: String): MyQuestionCommonFragment {
            val f = MyQuestionCommonFragment()
            val args = Bundle()
            args.putString("currentFragment", currentFragment)
            f.arguments = args
            return f
        }
    }


    private var currentFragment: String = ""
    // Returns null for the general question list, because only the two tab titles map to a page
    // key.
    override fun getPageCode(): String? {
        val pageCode = if (currentFragment == getStringEx(R.string.find_MyQuestion_TabQ)) {
            "page_MyQuestionList"
        } else if (currentFragment == getStringEx(R.string.find_MyQuestion_TabW)) {
            "page_MyAnswerList"
        } else {
            ""
        }
        // The key is used as the name of a string resource and resolved through reflection on
        // R.string. For example, "page_MyAnswerList" returns the text of that resource.
        return if (StringUtils.isEmpty(pageCode)) null else ResourceUtils.getStringByKey(applicationContext,
                R.string::class.java, pageCode)
    }

    // question tag
    private var questionTag: EbkQuestionTagEnum? =null
    // This is a zero-based page number shared by every loader. A refresh sets it to 0 and
    // load-more raises it before the request is sent.
    private var pageIndex = 0

    // After the base class runs, this triggers the list's refresh.
    override fun loadService(forceLoad: Boolean) {
        super.loadService(forceLoad)
        xRecyclerView.refresh()
    }
    // Arguments are read before any branch runs, because the branches compare currentFragment with
    // localized strings. If no title matches, no adapter or listeners are attached.
    override fun initViews(view: View) {
        super.initViews(view)
        // Enum valueOf throws IllegalArgumentException if the stored name matches no
        // EbkQuestionTagEnum constant.
        if (argument.getString("questionTag") != null) {
            questionTag = EbkQuestionTagEnum.valueOf(argument.getString("questionTag"))
        }
        if (argument.getString("currentFragment") != null) {
            currentFragment = argument.getString("currentFragment")
        }

        if (currentFragment == getStringEx(R.string.find_MyQuestion_TabQ)) {  // 提问
            RecyclerViewHelper.initRecyclerView4LinearLayout(activity, -1, xRecyclerView, true)
            adapter.setReplyClearable(true)
            xRecyclerView.setAdapter(adapter)

            loadMyQuestions(false)

            xRecyclerView.setPullRefreshListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadMyQuestions(false)
                }
            })
            xRecyclerView.setLoadingMoreListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadMyQuestions(true)
                }
            })
        } else if (currentFragment == getStringEx(R.string.find_MyQuestion_TabW)) {  // 回答
           RecyclerViewHelper.initRecyclerView4LinearLayout(activity, -1, xRecyclerView, true)
            xRecyclerView.setAdapter(myAnswerAdapter)

            loadMyAnswers(false)

            xRecyclerView.setPullRefreshListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadMyAnswers(false)
                }
            })
            xRecyclerView.setLoadingMoreListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadMyAnswers(true)
                }
            })
        } else if(currentFragment == getString(R.string.find_questionsAndAnswers_Title)){
            // This mode sets up the list directly instead of using RecyclerViewHelper. It hides
            // the built-in empty hint and relies on the separate empty view that loadQuestions
            // toggles.
            xRecyclerView.layoutManager = LinearLayoutManager(context)
            xRecyclerView.invalidateItemDecorations()
            xRecyclerView.setShowEmptyHint(false)
            xRecyclerView.setPullRefreshEnabled(true)
            xRecyclerView.setLoadingMoreEnabled(true)
            adapter.setUseV2Layout(true)
            xRecyclerView.setAdapter(adapter)

            loadQuestions(false)

            xRecyclerView.setPullRefreshListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadQuestions(false)
                }
            })
            xRecyclerView.setLoadingMoreListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadQuestions(true)
                }
            })
        }
        loadService(false)
    }

    // Requests pages of 10 questions with the current tag. A null tag is passed through in the
    // condition.
    private fun loadQuestions(loadMore: Boolean) {
        if (loadMore) {
            pageIndex++
        } else {
            pageIndex = 0
        }
        val condition = QueryEbkQuestionCondition()
        condition.tag = questionTag
        condition.pageIndex = pageIndex
        condition.pageSize = 10

        EbkSender.queryEbkQuestion(applicationContext,
                condition,
                object : EbkSenderCallback<QueryEbkQuestionResponseType>() {
                    // This flag starts true, so when a request fails, onComplete still leaves
                    // load-more available for a retry.
                    var hasMore = true
                    override fun onSuccess(ctx: Context, rspObj: QueryEbkQuestionResponseType): Boolean {

                        // The reply may arrive after the fragment's views are gone. In that case
                        // the synthetic view references are null and the response is dropped.
                        if (xRecyclerView == null || empty == null) {
                            return false
                        }

                        // The empty view replaces the list only when the first page comes back
                        // with no questions. An empty load-more page leaves the existing rows
                        // visible.
                        if (!loadMore && rspObj.questions?.size ?: 0 == 0) {
                            xRecyclerView.visibility = View.GONE
                            empty.visibility = View.VISIBLE
                            return false
                        }

                        xRecyclerView.visibility = View.VISIBLE
                        empty.visibility = View.GONE

                        // A full page suggests more data may follow. For example, 10 rows gives
                        // hasMore true and 7 rows gives false. Exactly 10 remaining rows cost one
                        // extra, empty request.
                        hasMore = rspObj.questions?.size ?: 0 >= 10

                        if (!loadMore) {
                            adapter.setData(rspObj.questions)
                        } else {
                            adapter.addAll(rspObj.questions)
                        }

                        adapter.notifyDataSetChanged()
                        return false
                    }

                    // This undoes the increment made for load-more, so a retry asks for the same
                    // page. For example, a failed move from 2 to 3 resets it to 2.
                    override fun onFail(ctx: Context?, exception: RetApiException?): Boolean {
                        if (loadMore) {
                            pageIndex--
                        }
                        return super.onFail(ctx, exception)
                    }

                    // This runs on both success and failure, so the refresh and loading indicators
                    // are cleared either way.
                    override fun onComplete(ctx: Context?): Boolean {
                        RecyclerViewHelper.complete(xRecyclerView, hasMore)
                        return super.onComplete(ctx)
                    }
                })
    }
    // Requests the user's own questions in pages of 20. Unlike loadQuestions, it has no view null
    // checks and no empty-state handling.
    private fun loadMyQuestions(loadMore: Boolean) {
        if (loadMore) {
            pageIndex++
        } else {
            pageIndex = 0
        }
        EbkSender.queryMyQuestion(requireActivity(), pageIndex, 20, object : EbkSenderCallback<QueryEbkQuestionResponseType>() {
            var hasMore = true
            override fun onSuccess(ctx: Context, rspObj: QueryEbkQuestionResponseType): Boolean {
                // This compares against the same 20 that is passed as the page size.
                hasMore = rspObj.questions?.size ?: 0 >= 20
                if (!loadMore) {
                    adapter.setData(rspObj.questions)
                } else {
                    adapter.addAll(rspObj.questions)
                }
                adapter.notifyDataSetChanged()
                return false
            }

            override fun onFail(ctx: Context?, exception: RetApiException?): Boolean {
                if (loadMore) {
                    pageIndex--
                }
                return super.onFail(ctx, exception)
            }

            override fun onComplete(ctx: Context?): Boolean {
                RecyclerViewHelper.complete(xRecyclerView, hasMore)
                return super.onComplete(ctx)
            }
        })
    }

    // No page size is passed. The hasMore check below assumes that pages hold 20 replies.
    private fun loadMyAnswers(loadMore: Boolean) {
        if (loadMore) {
            pageIndex++
        } else {
            pageIndex = 0
        }
        EbkSender.queryEbkReplies(requireActivity(), pageIndex, object : EbkSenderCallback<QueryEbkRepliesResponseType>() {
            var hasMore = true
            override fun onSuccess(ctx: Context, rspObj: QueryEbkRepliesResponseType): Boolean {
                hasMore = rspObj.replies?.size ?: 0 >= 20

                // Each response decides the coin tip banner again: it is shown with the text when
                // coinTips is non-empty and hidden otherwise. The safe calls skip it when the
                // views are gone.
                if (!StringUtils.isEmpty(rspObj.coinTips)) {
                    replay_accept_tip?.visibility = View.VISIBLE
                    replay_accept_tip_text?.text = rspObj.coinTips
                }else{
                    replay_accept_tip?.visibility = View.GONE
                }

                if (!loadMore) {
                    myAnswerAdapter.setData(rspObj.replies)
                } else {
                    myAnswerAdapter.addAll(rspObj.replies)
                }

                myAnswerAdapter.notifyDataSetChanged()
                return false
            }


            // This rolls back a failed load-more page, as loadQuestions does.
            override fun onFail(ctx: Context?, exception: RetApiException?): Boolean {
                if (loadMore) {
                    pageIndex--
                }
                return super.onFail(ctx, exception)
            }

            // This passes the hasMore value computed on success, or its initial true after a
            // failure.
            override fun onComplete(ctx: Context?): Boolean {
                RecyclerViewHelper.complete(xRecyclerView, hasMore)
                return super.onComplete(ctx)
            }
        })
    }
}
