/*
 * Shows one question with its paged replies in a pull-to-refresh list whose header view holds the
 * question details. The question id comes from a serialized question or reply entity in the
 * extras, and each load calls sendGetEbkRepliesByQuestionIdService. A refresh rebinds the header
 * and replaces the adapter data, while a load-more appends to it. The shared pageIndex field
 * tracks the page across these calls and is rolled back when a load-more fails. Returning from the
 * answer screen with request code 1 reloads the first page.
 */
package com.ctrip.minotro.aphone.ui.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.EBooking.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity
import com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.utils.NumberUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.collection.CollectionUtils
import com.android.common.utils.getStringEx
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.common.storage.Storage

import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import kotlinx.android.synthetic.main.common_recycler_view.*

import org.json.JSONObject

@EbkAddTitleBar
@EbkContentViewRes(R.layout.common_recycler_view)
@Route(path = "/find/questionDetail")
class QuestionDetailActivity : EbkBaseActivityKtFinal() {

    /**
     * Inflated without a parent and added to the list as its header, so bindHeader and the
     * callbacks find the question views through it.
     */
    private val headerView: View by lazy { LayoutInflater.from(getActivity()).inflate(R.layout.activity_question_detail_header, null) }
    private var questionId = 0L
    /**
     * Converted to Int so it can be compared with each reply's huid when deciding whether the
     * accept tip shows.
     */
    private val curHuid by lazy { Storage.getHuid().toInt() }
    private var pageIndex = 0
    var findGoldNum = "0"

    private val adapter by lazy { QuestionDetailRecyclerAdapter(getActivity()) }
    private val questionEntity by lazy { extras.getSerializable("currentFragment_question") as? EbkQuestionEntity }
    private val answerEntity by lazy { extras.getSerializable("currentFragment_answer") as? EbkReplyEntity }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the startActivityForResult call from the answer button in
        // bindHeader.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            sendGetEbkRepliesByQuestionIdService(questionId, false)
            EbkEventBus.reLoadServiceBus(MyQuestionCommonFragment::class.java, 1000L)
        }
    }

    override fun initViews() {
        super.initViews()
        titleBar?.setTitle(getString(R.string.find_questionDetail_Title))
        RecyclerViewHelper.initRecyclerView4LinearLayout(activity, Color.WHITE, xRecyclerView, false)
        xRecyclerView.setShowEmptyHint(false)
        xRecyclerView.setFootViewNoMoreText("")
        xRecyclerView.addHeaderView(headerView)
        xRecyclerView.adapter = adapter

        // A question entity takes precedence over a reply entity; if neither is present,
        // questionId stays 0 and the request is still sent with 0.
        if (questionEntity != null) {
            questionId = questionEntity!!.questionId
        } else if (answerEntity != null) {
            questionId = answerEntity!!.questionId
        }

        sendGetEbkRepliesByQuestionIdService(questionId, false)

        xRecyclerView.setPullRefreshListener(object : XRecyclerView.LoadingListener {
            override fun onLoading() {
                sendGetEbkRepliesByQuestionIdService(questionId, false)
            }
        })
        xRecyclerView.setLoadingMoreListener(object :
                XRecyclerView.LoadingListener {
            override fun onLoading() {
                sendGetEbkRepliesByQuestionIdService(questionId, true)
            }
        })

        // Reads findGoldNum from the EbkConfig mobile config
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("EbkConfig", object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
            override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                try {
                    // If the config or the findGoldNum key is missing, an exception is thrown and
                    // swallowed below, so findGoldNum keeps its previous value and the header text
                    // is not changed.
                    val getValueByJsonKey = JSONObject(model?.configContent).getString("findGoldNum")
                    findGoldNum = if (StringUtils.isEmpty(getValueByJsonKey)) "0" else getValueByJsonKey
                    headerView.findViewById<TextView>(R.id.empty_reply_content_text)?.text = findGoldNum
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun bindHeader(type: GetEbkRepliesByQuestionIdResponseType?) {
        // The first array entry is dropped, so a tag ordinal of 0 maps to the array's second
        // string; a null tag also uses index 0.
        val tags = resources.getStringArray(R.array.find_question_and_answer_tag_array).toList().let { it.subList(1, it.size) }
        type?.question.let {
            ViewUtils.setText(headerView.findViewById<TextView>(R.id.question_title_tv), it?.title)
            if (!it?.content.isNullOrEmpty()) {
                headerView.findViewById<TextView>(R.id.question_content_tv).visibility = View.VISIBLE
                ViewUtils.setText(headerView.findViewById<TextView>(R.id.question_content_tv), it?.content)
            } else {
                headerView.findViewById<TextView>(R.id.question_content_tv).visibility = View.GONE
            }
            ViewUtils.setText(headerView.findViewById<TextView>(R.id.question_prople_tv), it?.nickName ?: "")
            ViewUtils.setText(headerView.findViewById<TextView>(R.id.question_submit_time), getStringEx(R.string.find_MyQuestion_submitCalendar, it?.submitDate?.getFormatterDate(null, "yyyy-MM-dd")))
            ViewUtils.setText(headerView.findViewById<TextView>(R.id.tag), tags[it?.tag?.ordinal ?: 0])
            ViewUtils.setText(headerView.findViewById<TextView>(R.id.totle_answer_count), getString(R.string.find_MyQuestion_totleAnswers, it?.replyNum.toString()))

            // Set when any reply belongs to the current user, has enableAccept, and has a status
            // other than "A". The return@forEach skips only to the next reply, but the flag stays
            // true once set.
            var enableAccept = false
            type?.replies?.forEach {
                if (it.huid == curHuid && it.enableAccept && it.status != "A") {
                    enableAccept = true
                    return@forEach
                }
            }
            headerView.findViewById<View>(R.id.answer_accept_tip)?.visibility = if (enableAccept) View.VISIBLE else View.GONE
            headerView.findViewById<LinearLayout>(R.id.answer_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent: Intent = Intent(this@QuestionDetailActivity, AnswerTheQuestionActivity::class.java)
                    // The question entity is passed as-is and may be null; the answer screen's
                    // result comes back to onActivityResult through request code 1.
                    intent.putExtra("Extra_Data", it)
                    startActivityForResult(intent, 1)
                }
            })
        }
    }

    /**
     * 查询回复
     */
    fun sendGetEbkRepliesByQuestionIdService(questionId: Long, loadMore: Boolean) {
        // A refresh resets to page 0, and a load-more advances by one; for example, three
        // load-mores after a refresh request pages 1, 2 and 3.
        pageIndex = if (loadMore) pageIndex + 1 else 0
        EbkSender.getEbkRepliesByQuestionId(activity, questionId, pageIndex, object : EbkSenderCallback<GetEbkRepliesByQuestionIdResponseType>(activity) {
            // Starts true for each request, so a failed load leaves load-more enabled when
            // onComplete reports it.
            var hasMore = true

            override fun onSuccess(context: Context?, rspObj: GetEbkRepliesByQuestionIdResponseType): Boolean {
                // Responses arriving after the activity is finishing or destroyed are dropped
                // without touching views.
                if (isFinishingOrDestroyed) {
                    return false
                }

                // Fewer than 10 replies is taken as the last page; for example, 7 replies gives
                // hasMore false, while 10 keeps load-more on.
                hasMore = (rspObj.replies?.size ?: 0) >= 10
                if (loadMore.not()) {
                    bindHeader(rspObj)
                    adapter.question = rspObj.question
                    adapter.data = CollectionUtils.cleanNull4List(rspObj.replies)

                    // Switches the header between the empty-reply block, which shows findGoldNum,
                    // and the answered block.
                    if ((adapter.data == null) || (adapter.data.size == 0)) {
                        headerView.findViewById<View>(R.id.empty_reply_layout)?.visibility = View.VISIBLE
                        headerView.findViewById<View>(R.id.answered_layout)?.visibility = View.GONE
                    } else {
                        headerView.findViewById<View>(R.id.empty_reply_layout)?.visibility = View.GONE
                        headerView.findViewById<View>(R.id.answered_layout)?.visibility = View.VISIBLE
                    }
                } else {
                    adapter.addAll(CollectionUtils.cleanNull4List(rspObj.replies))
                }
                adapter.notifyDataSetChanged()
                return false
            }

            override fun onFail(context: Context?, e: RetApiException?): Boolean {
                if (loadMore) {
                    // Undoes the increment from the start of the call, so a failed page 2 leaves
                    // pageIndex at 1 and the next load-more asks for page 2 again.
                    pageIndex--
                }
                return super.onFail(context, e)
            }

            override fun onComplete(context: Context?): Boolean {
                // Ends the refresh or load-more indicator for both success and failure, passing
                // hasMore from this callback.
                RecyclerViewHelper.complete(xRecyclerView, hasMore)
                return super.onComplete(context)
            }

        })
    }
}
