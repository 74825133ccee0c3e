package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.getStringEx

import java.io.Serializable

import kotterknife.bindOptionalView

/**
 * Lists questions with the my_question_item layout: the user's own questions (replies can be
 * cleared as read) and, in the V2 form, the community's questions with an answer button.
 */
internal class MyQuestionRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {

    private var replyClearable = false
    private var useV2Layout = false

    /** When set, opening a question clears its count of new answers. */
    fun setReplyClearable(replyClearable: Boolean) {
        this.replyClearable = replyClearable
    }

    /** The community form: every question can be answered from the list. */
    fun setUseV2Layout(useV2Layout: Boolean) {
        this.useV2Layout = useV2Layout
    }

    /**
     * Both bind entry points go through bindHolder. The cast assumes every holder came from
     * createHolder; any other holder type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.bindHolder(holder as MyQuestionRecyclerAdapter.ViewHolder, position)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        this.bindHolder(holder as MyQuestionRecyclerAdapter.ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MyQuestionRecyclerAdapter.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.my_question_item, parent, false)
        return MyQuestionRecyclerAdapter.ViewHolder(view)
    }

    fun bindHolder(holder: MyQuestionRecyclerAdapter.ViewHolder, position: Int) {
        // Runs before the bindings below, which therefore take effect last.
        super.onBindViewHolder(holder as EbkBaseRecyclerViewHolder, position)
        // A null item returns here, leaving a recycled holder with the texts and click listeners
        // of its previous question.
        val question: EbkQuestionEntity = this.getItem(position) as EbkQuestionEntity? ?: return

        // Every view is bound with bindOptionalView, so a layout that lacks one skips that line
        // without failing.
        holder.questionTitleTv?.text = question.title
        if (question.content.isNullOrEmpty()) {
            holder.questionContentTv?.visibility = View.GONE
        } else {
            holder.questionContentTv?.visibility = View.VISIBLE
            holder.questionContentTv?.text = question.content
        }

        holder.otherAnswersTv?.visibility = View.VISIBLE
        holder.otherAnswersTv?.text = getStringEx(R.string.find_MyQuestion_totleAnswers, question.replyNum.toString())

        // The latest reply, when there is one, is shown under the question.
        if (question.reply.isNullOrEmpty()) {
            holder.answerLayout?.visibility = View.GONE
            holder.answerContentTv?.visibility = View.GONE
        } else {
            holder.answerLayout?.visibility = View.VISIBLE
            holder.answerContentTv?.visibility = View.VISIBLE
            holder.answerContentTv?.text = question.reply
        }
        holder.answerOtherMessageLayout?.visibility = if (question.showUnReadCount()) View.VISIBLE else View.GONE
        // Hidden on every bind, in both forms.
        holder.acceptLayout?.visibility = View.GONE

        if (useV2Layout) {
            holder.answerBtn?.visibility = View.VISIBLE
            // Set again on each bind so the listener captures this row's question and not one from
            // a recycled row.
            holder.answerBtn?.setOnClickListener {
                val intent = Intent(getContext(), AnswerTheQuestionActivity::class.java)
                // AnswerTheQuestionActivity gets the question under "Extra_Data", a different key
                // from the detail screen's.
                intent.putExtra("Extra_Data", question as Serializable)
                getContext().startActivity(intent)
            }
        } else {
            holder.answerBtn?.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            if (replyClearable && question.showUnReadCount()) {
                // Cleared on the item before the detail opens, and the whole list is redrawn so
                // the unread row hides.
                question.unReadCount = 0
                notifyDataSetChanged()
            }
            val intent = Intent(getContext(), QuestionDetailActivity::class.java)
            // QuestionDetailActivity reads the question from "currentFragment_question".
            intent.putExtra("currentFragment_question", question as Serializable)
            getContext().startActivity(intent)
        }
    }

    internal class ViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        val questionTitleTv: TextView? by bindOptionalView(R.id.question_title_tv2)

        val questionContentTv: TextView? by bindOptionalView(R.id.question_content_tv2)

        val answerBtn: View? by bindOptionalView(R.id.answer_btn)

        val answerLayout: View? by bindOptionalView(R.id.answered_layout)

        val otherAnswersTv: TextView? by bindOptionalView(R.id.other_answers_tv)

        val answerContentTv: TextView? by bindOptionalView(R.id.answer_content)

        val answerOtherMessageLayout: View? by bindOptionalView(R.id.answer_other_message_layout)

        val acceptLayout: View? by bindOptionalView(R.id.accept_layout)
    }
}
