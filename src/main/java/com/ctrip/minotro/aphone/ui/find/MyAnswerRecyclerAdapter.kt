/*
 * Binds reply entities into the question item layout, presenting each one as an answered question.
 * Both onBindViewHolder overloads cast the holder to the nested ViewHolder and route to
 * bindHolder, and onCreateViewHolder routes to createHolder, so all binding lives in one method.
 * ViewHolder binds every child as optional, so each step checks for null before touching a view.
 * Tapping a row opens QuestionDetailActivity with that row's reply attached.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter

import java.io.Serializable

import kotterknife.bindOptionalView

internal class MyAnswerRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for holders made here, because onCreateViewHolder returns only
        // createHolder's ViewHolder.
        this.bindHolder(holder as MyAnswerRecyclerAdapter.ViewHolder, position)

    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        this.bindHolder(holder as MyAnswerRecyclerAdapter.ViewHolder, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return this.createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MyAnswerRecyclerAdapter.ViewHolder {
        // Inflated without attaching, since RecyclerView adds the item view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.my_question_item, parent, false)
        return MyAnswerRecyclerAdapter.ViewHolder(view)
    }

    fun bindHolder(holder: MyAnswerRecyclerAdapter.ViewHolder, position: Int) {
        // The base adapter's binding runs first, before this row's fields are applied.
        super.onBindViewHolder(holder as EbkBaseRecyclerViewHolder, position)
        // A null item returns early and leaves whatever the recycled holder showed before.
        val reply: EbkReplyEntity? = this.getItem(position) as EbkReplyEntity?

        if(reply == null) {
            return;
        }

        if (holder.questionTitleTv != null) {
            holder.questionTitleTv!!.setText(reply.questionTitle)
        }

        // Null or empty content hides the text; otherwise it is made visible and filled. Both
        // branches set visibility, so a recycled row never keeps the last row's state.
        if (reply.questionContent == null || reply.questionContent.isEmpty()) {
            if (holder.questionContentTv != null) {
                holder.questionContentTv!!.setVisibility(View.GONE)
            }
        } else {
            if (holder.questionContentTv != null) {
                holder.questionContentTv!!.setVisibility(View.VISIBLE)
            }

            if (holder.questionContentTv != null) {
                holder.questionContentTv!!.setText(reply.questionContent)
            }
        }

        // These four visibilities are reset on every bind, which fixes the answered look: the
        // extra message, answer button and other-answers text are hidden, and the answer block is
        // shown.
        if (holder.answerOtherMessageLayout != null) {
            holder.answerOtherMessageLayout!!.setVisibility(View.GONE)
        }

        if (holder.answerBtn != null) {
            holder.answerBtn!!.setVisibility(View.GONE)
        }

        if (holder.answerLayout != null) {
            holder.answerLayout!!.setVisibility(View.VISIBLE)
        }

        if (holder.otherAnswersTv != null) {
            holder.otherAnswersTv!!.setVisibility(View.GONE)
        }

        if (holder.answerContentTv != null) {
            holder.answerContentTv!!.setText(reply.content)
        }

        // Only status "A" shows the accept layout; any other value, null included, hides it.
        if (reply.status == "A") {
            if (holder.acceptLayout != null) {
                holder.acceptLayout!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (holder.acceptLayout != null) {
                holder.acceptLayout!!.setVisibility(View.GONE)
            }

        }

        // Replaced on each bind, so the listener always captures this row's reply.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent: Intent = Intent(this@MyAnswerRecyclerAdapter.getContext(), QuestionDetailActivity::class.java)
                // The cast requires EbkReplyEntity to be Serializable.
                intent.putExtra("currentFragment_answer", reply as Serializable)
                this@MyAnswerRecyclerAdapter.getContext().startActivity(intent)
            }
        })
    }

    /**
     * bindOptionalView returns null for an id missing from the inflated layout instead of
     * throwing, which is why every use is null-checked.
     */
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
