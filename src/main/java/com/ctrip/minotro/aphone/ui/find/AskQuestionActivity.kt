/*
 * Builds a question form where the user picks a category from an action sheet, types a title and
 * up to 300 characters of content, and sends it to the server. initViews wires every listener
 * once. The two text watchers and the submit button all call checkSubmitEnabled, which both sets
 * the button background and returns whether sending is allowed. The category dialog writes
 * selectedQuestionType. Submit turns that string into its index in the shown list, and
 * submitQuestion uses that index as the position in EbkQuestionTagEnum. After a successful send
 * the activity finishes.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.EbkBaseResponse
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionTagEnum
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.ActionSheet.ActionSheetChooseDialog
import com.android.common.utils.AppUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.common.storage.Storage

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.lang.RetGMTCalendar

import java.util.Calendar

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_find_ask_question)
@Route(path = "/find/askQuestion")
class AskQuestionActivity : EbkBaseActivityKtFinal() {

    /**
     * Shared by the category dialog and the submit click; its position in the shown list, not the
     * text itself, decides which tag is sent.
     */
    private var selectedQuestionType: String = "系统使用" // 默认显示 "系统使用"

    override fun initViews() {
        super.initViews()
        // the first tag entry is left out of the choices
        val items = resources.getStringArray(R.array.find_question_and_answer_tag_array).toList().subList(1, resources.getStringArray(R.array.find_question_and_answer_tag_array).size)
        // Created once and reused on every tap of the type row, so showTypeDialog refreshes its
        // checked position and click listener before each show.
        val typeDialog = ActionSheetChooseDialog(getActivity(), false, "", items)

        titleBar?.setTitle(getString(R.string.find_askQuestions_Title))

        val question = EbkQuestionEntity()

        val questionType = findViewById<LinearLayout>(R.id.question_type)
        questionType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showTypeDialog(typeDialog, items)
            }
        })
        findViewById<EditText>(R.id.question_title_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Title edits only re-evaluate the submit state; the word counter tracks the
                // content field alone.
                checkSubmitEnabled()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        findViewById<EditText>(R.id.question_content_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For example, 301 characters shows "301" in red and makes checkSubmitEnabled
                // return false, while 300 keeps the normal color.
                val len = findViewById<EditText>(R.id.question_content_et).text.length
                findViewById<TextView>(R.id.word_count).text = "$len"
                if (len > 300) {
                    findViewById<TextView>(R.id.word_count).setTextColor(Color.RED)
                } else {
                    findViewById<TextView>(R.id.word_count).setTextColor(resources.getColor(com.ctrip.ebk.ui.R.color.textColorCarbon))
                }
                checkSubmitEnabled()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        findViewById<TextView>(R.id.submit_btn).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Submitting needs both a valid form and AppUtils.isNotDoubleClick returning true,
                // and the check also refreshes the button background.
                if (checkSubmitEnabled()&&AppUtils.isNotDoubleClick()) {
                    submitQuestion(
                        question,
                        findViewById<EditText>(R.id.question_title_et).text.toString(),
                        findViewById<EditText>(R.id.question_content_et).text.toString(),
                        items.indexOf(selectedQuestionType)
                    )
                }
            }

        })
    }

    /**
     * Builds a fresh entity from the given text and tag position, stamps it with the current time
     * and the identity values read from Storage, and hands it to EbkSender.
     */
    private fun submitQuestion(question: EbkQuestionEntity, title: String, discription: String, type: Int) {
        val q = EbkQuestionEntity()
        q.title = title
        q.content = discription
        // type is a position in the shown list and is used directly as an index into the enum's
        // declaration order.
        q.tag = EbkQuestionTagEnum.values().get(type)
        q.submitDate = RetGMTCalendar(Calendar.getInstance())
        q.masterHotelId = Storage.getMasterHotelId()
        q.hotelName = Storage.getHotelName()
        q.loginName = Storage.getLoginName()
        // The stored id is a long; toInt keeps its low 32 bits.
        q.huid = Storage.getHuid().toInt()

        EbkSender.setEbkQuestion(
            getActivity(), q,
            object : EbkSenderCallback<EbkBaseResponse>() {
                override fun onSuccess(
                    context: Context?,
                    rspObj: EbkBaseResponse
                ): Boolean {
                    // The form closes only after the server call succeeds; failures go to the base
                    // callback's handling instead.
                    finish()
                    return false
                }

                override fun onFail(
                    context: Context?,
                    e: RetApiException?
                ): Boolean {
                    return super.onFail(context, e)
                }
            }
        )

    }

    /**
     * Returns true only when the content has at most 300 characters and the title is non-empty,
     * and sets the matching button background either way, so the text watchers call it just to
     * refresh the look.
     */
    private fun checkSubmitEnabled(): Boolean {
        if (findViewById<EditText>(R.id.question_content_et).text.length < 0 || findViewById<EditText>(
                R.id.question_content_et
            ).text.length > 300 || findViewById<EditText>(R.id.question_title_et).text.isNullOrEmpty()
        ) {
            findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.answer_botton_bg_cannot_submit)
            return false
        } else {
            findViewById<TextView>(R.id.submit_btn).setBackgroundResource(R.drawable.answer_botton_bg)
            return true
        }
    }

    private fun showTypeDialog(typeDialog: ActionSheetChooseDialog, items: List<String>) {
        // Skipping the show while the activity is finishing keeps a dialog window from being
        // attached to a closing activity.
        if (isFinishing) {
            return
        }
        typeDialog.setCheckedPosition(items.indexOf(selectedQuestionType))
        // The listener is replaced on each call, and picking an item updates both the stored type
        // and the label in question_title_tv.
        typeDialog.setOnClickItem(object : ActionSheetChooseDialog.OnClickItem {
            override fun onClick(position: Int, item: String?) {
                selectedQuestionType = items[position]
                ViewUtils.setText(findViewById<TextView>(R.id.question_title_tv), items[position])
            }

        })
        typeDialog.show()
    }
}
