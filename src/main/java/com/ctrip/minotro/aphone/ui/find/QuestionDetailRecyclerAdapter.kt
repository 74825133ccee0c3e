/*
 * Shows the replies to a question as a list, one row per reply, with the responder's name (or an
 * official label and badge), the reply content, the submit date as yyyy-MM-dd, and an accept
 * control. A reply with status "A" shows the control as accepted. A reply with enableAccept set
 * shows an active accept button only when the current user's huid equals the question's huid;
 * otherwise the control is hidden. A click asks for confirmation in a dialog, sends acceptReply,
 * and on success marks the reply "A", clears enableAccept on every item and rebinds the whole
 * list. The question field must be set before binding, or no row offers the accept button.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.AcceptReplyResponseType
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.NumberUtils
import com.android.common.utils.getColorEx
import com.android.common.utils.getStringEx
import com.ctrip.minotro.common.storage.Storage

import ctrip.android.imkit.utils.DialogUtils

class QuestionDetailRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {
    /**
     * Read from storage once, on first bind, so a later change of the stored huid is not seen by
     * this adapter instance.
     */
    private val curHuid: Int by lazy { Storage.getHuid().toInt() }
    /**
     * Used only for the owner check in bindItem; while it is null, no row gets an active accept
     * button.
     */
    var question: EbkQuestionEntity? = null

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        bindItem(holder as QuestionDetailRecyclerViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionDetailRecyclerViewHolder {
        return inflateHolder(parent, viewType)
    }

    /**
     * viewType is ignored, so every row uses the same layout; attachToRoot is false so the
     * RecyclerView attaches the row itself.
     */
    fun inflateHolder(parent: ViewGroup, viewType: Int): QuestionDetailRecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.answer_detail_item, parent, false)
        return QuestionDetailRecyclerViewHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun bindItem(holder: QuestionDetailRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every item in the adapter's data must be an EbkReplyEntity, or this cast throws
        // ClassCastException.
        val itemData = getItem(position) as EbkReplyEntity
        val answerId_tv: TextView? = holder.answerIdTv
        val official_img: ImageView? = holder.officialImg
        if (itemData.isOfficial) {
            answerId_tv?.setText(getStringEx(R.string.find_MyQuestion_officialID))
            answerId_tv?.setTextColor(
                context.resources.getColor(com.ctrip.ebk.ui.R.color.textColor_2C6FB7))
            official_img?.setVisibility(View.VISIBLE)
        } else {
            // A null nickname is shown as empty text rather than "null".
            answerId_tv?.setText(itemData.nickName ?: "")
            official_img?.setVisibility(View.GONE)
        }
        var acceptBtn = holder.acceptBtn;
        var acceptBtnText = holder.acceptBtnText;
        var acceptLayout = holder.acceptLayout
        var accept_icon = holder.acceptIcon;
        // status "A" marks an accepted answer
        if (itemData.status == "A") {
            acceptLayout?.visibility = View.VISIBLE
            acceptBtn?.isSelected = true
            accept_icon?.isSelected = true;
            acceptBtnText?.setTextColor(Color.parseColor("#47B267"))
            acceptBtnText?.setText(R.string.faq_answer_accepted)
        } else if (itemData.enableAccept && question != null && question!!.huid == curHuid) {
            acceptLayout?.visibility = View.VISIBLE
            acceptBtn?.isSelected = false
            accept_icon?.isSelected = false
            acceptBtnText?.setTextColor(getColorEx(R.color.colorPrimary))
            acceptBtnText?.setText(R.string.faq_answer_accept)
        } else {
            acceptLayout?.visibility = View.GONE
        }
        // The listener is attached on every bind, even when the layout is hidden; the click
        // re-checks enableAccept and status, so an accepted reply does nothing.
        acceptBtn?.setOnClickListener {
            if (itemData.enableAccept && itemData.status != "A") {
                // The adapter's context must be a QuestionDetailActivity; a null gold count is
                // shown as "0" in the prompt.
                var minefindGoldNum = (context as QuestionDetailActivity).findGoldNum ?: "0"
                DialogUtils.showNoticeDialog(context,
                    "确认采纳此回答吗？回答若被采纳，回答者将获得$minefindGoldNum" + "金币奖励",
                    null,
                    View.OnClickListener {
                        // The request is sent only from the dialog's confirm action, never
                        // directly from the button click.
                        EbkSender.acceptReply(context, itemData.replyId,
                            object : EbkSenderCallback<AcceptReplyResponseType>() {
                                override fun onSuccess(
                                    context: Context?,
                                    rspObj: AcceptReplyResponseType,
                                ): Boolean {
                                    itemData.status = "A"
                                    // Clearing enableAccept on all rows allows one acceptance per
                                    // question on this screen; after the rebind, each row is
                                    // either accepted or hidden.
                                    data.forEach {
                                        (it as EbkReplyEntity).enableAccept = false
                                    }
                                    notifyDataSetChanged()
                                    return false
                                }
                            })
                    })
            }
        }
        holder.answerContentTv?.text = itemData.content
        var formattime =
            itemData.submitDate.getFormatterDate(null, "yyyy-MM-dd")
        holder.submitTimeTv?.text = formattime

    }
}
