/*
 * Shows one question and lets the user write and submit an answer to it. initViews gets the
 * question in one of two ways: it takes the serialized entity from the intent when questionId is
 * 0, or it fetches it by id and takes the question from the response. bindQuestion then fills the
 * views, wires a live character counter and the submit button, and loads a gold number from mobile
 * config. submitReply builds the reply and sends it. On success the caller gets RESULT_OK and the
 * screen closes; on failure it gets RESULT_CANCELED and stays open.
 */
package com.ctrip.minotro.aphone.ui.find

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.Hotel.EBooking.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.EbkBaseResponse
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity
import com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.AppUtils
import com.android.common.utils.NumberUtils
import com.android.common.utils.StringUtils
import com.ctrip.minotro.common.storage.Storage

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.lang.RetGMTCalendar

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import java.util.Calendar

import kotlin.jvm.JvmField

import org.json.JSONObject

@Route(path = "/find/answerQuestion")
@EbkContentViewRes(R.layout.activity_find_write_answer)
@EbkAddTitleBar
class AnswerTheQuestionActivity : EbkBaseActivityKtFinal(){
    /**
     * Filled from the "questionId" extra by the injector class; 0 means no id was passed.
     */
    @JvmField
    @Autowired
    var questionId = 0L

    override fun initViews() {
        super.initViews()
        titleBar?.setTitle(getString(R.string.find_AnswerTheQuestion_Title))
        // The same "questionId" extra is read again here with default 0, so a missing extra
        // selects the intent-entity branch.
        questionId = intent.getLongExtra("questionId", 0L)
        if (questionId == 0L) {
            // Without an id the whole question is passed in the intent
            bindQuestion(intent.getSerializableExtra("Extra_Data") as EbkQuestionEntity)
        }
        else{
            // Only rspObj.question from this reply list response is used on this screen.
            EbkSender.getEbkRepliesByQuestionId(activity, questionId, 0,
                object : EbkSenderCallback<GetEbkRepliesByQuestionIdResponseType>(activity) {
                    override fun onSuccess(
                        context: Context?,
                        rspObj: GetEbkRepliesByQuestionIdResponseType
                    ): Boolean {
                        // The response can arrive after the screen has closed; binding is skipped
                        // then.
                        if (isFinishingOrDestroyed) {
                            return false
                        }
                        bindQuestion(rspObj.question)
                        return false
                    }
                })
        }
    }

    private fun bindQuestion(b: EbkQuestionEntity?){
        b?.let {
            val stringArray = resources.getStringArray(R.array.find_question_and_answer_tag_array).toList()
            // The first array entry is dropped, so ordinal n maps to entry n+1 of the resource
            // array; e.g. [A, B, C] becomes [B, C], and ordinal 1 shows C.
            val tagArray = stringArray.subList(1,stringArray.size)
            findViewById<TextView>(R.id.question_title_tv).text = b.title
            findViewById<TextView>(R.id.question_content_tv).text = b.content
            // Falls back to index 1 when the question has no tag
            findViewById<TextView>(R.id.tag).text = tagArray[b.tag?.ordinal ?: 1]
            findViewById<TextView>(R.id.submit_ID).text = b.nickName ?: ""
            // The submit date is formatted as yyyy-MM-dd and inserted into the formatted string
            // resource.
            findViewById<TextView>(R.id.submit_calendar).text = getString(R.string.find_MyQuestion_submitCalendar,b.submitDate?.getFormatterDate(null, "yyyy-MM-dd"))
            findViewById<EditText>(R.id.content_et).addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }
                override fun onTextChanged(
                    s: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // Length counts every character, whitespace included; e.g. 301 characters
                    // turns the counter red.
                    val wordCount = findViewById<EditText>(R.id.content_et).text.length
                    findViewById<TextView>(R.id.word_count).text = "$wordCount"
                    if(wordCount > 300){
                        findViewById<TextView>(R.id.word_count).setTextColor(Color.RED)
                    }else{
                        findViewById<TextView>(R.id.word_count).setTextColor(resources.getColor(com.ctrip.ebk.ui.R.color.textColorCarbon))
                    }

                    // This mirrors the click handler's rule so the button's look matches whether a
                    // tap will submit; e.g. three spaces have length 3 but are blank, so they get
                    // the cannot-submit background.
                    if(wordCount in 1..300 && findViewById<EditText>(R.id.content_et).text.isNotBlank()){
                        findViewById<TextView>(R.id.submit_btn).setBackgroundResource(
                            R.drawable.answer_botton_bg)
                    }
                    else{
                        findViewById<TextView>(R.id.submit_btn).setBackgroundResource(
                            R.drawable.answer_botton_bg_cannot_submit)
                    }
                }
                override fun afterTextChanged(s: Editable) {
                }
            })
            // The background is only visual, so the text is checked again here before sending.
            findViewById<TextView>(R.id.submit_btn).setOnClickListener {
                if(findViewById<EditText>(R.id.content_et).text.isNullOrBlank())
                    return@setOnClickListener
                val wordCount = findViewById<EditText>(R.id.content_et).text.length
                // Submission also needs AppUtils.isNotDoubleClick() to return true.
                if(wordCount !in 1..300 || !AppUtils.isNotDoubleClick())
                    return@setOnClickListener
                submitReply(b,findViewById<EditText>(R.id.content_et).text.toString())
            }
            // findGoldNum is read from the "EbkConfig" category, and an empty value shows as "0".
            // Any exception, such as a missing key from getString, is swallowed and leaves the
            // text unchanged.
            CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("EbkConfig",
                object :CtripMobileConfigManager.AsyncCtripMobileConfigCallBack{
                override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                    try {
                        var goldNum = JSONObject(model?.configContent).getString("findGoldNum")
                        if (StringUtils.isEmpty(goldNum)){
                            goldNum = "0"
                        }
                        findViewById<TextView>(R.id.goldNum_text)?.text = goldNum
                    }catch (e:Exception){}
                }
            })
        }
    }

    /**
     * Builds the reply from the question's id, the stored hotel and user ids, the typed text and
     * the current time.
     */
    private fun submitReply(entity: EbkQuestionEntity,content:String){
        val r = EbkReplyEntity()
        r.questionId = entity.questionId
        r.masterHotelId = Storage.getMasterHotelId()
        // The stored huid goes through its string form to be parsed as an Int.
        r.huid = NumberUtils.parseInt(Storage.getHuid().toString())
        r.content = content
        r.submitDate = RetGMTCalendar(Calendar.getInstance())
        EbkSender.setReplyQuestion(activity, r, object : EbkSenderCallback<EbkBaseResponse>() {
            override fun onSuccess(context: Context?, rspObj: EbkBaseResponse): Boolean {
                // A successful send reports RESULT_OK to the caller and closes the screen.
                setResult(Activity.RESULT_OK)
                finish()
                return false
            }

            override fun onFail(context: Context?, e: RetApiException?): Boolean {
                // On failure the screen stays open so the text can be resent; default failure
                // handling comes from super.onFail.
                setResult(Activity.RESULT_CANCELED)
                return super.onFail(context, e)
            }
        })
    }
}
