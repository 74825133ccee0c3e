/*
 * Bottom-sheet dialog where the user writes a reply to a comment and sends it. The two factory
 * methods fill a SetCommentReplyRequestType from the comment. create starts with empty content and
 * fbcommentid 0, while createForReply prefills the content and reply id from an existing reply.
 * onCreate puts request.content into the edit text and wires the send button, which stores the
 * trimmed text in request and calls EbkSender.setCommentReply. dismiss is overridden so that
 * closing with text still typed first asks for confirmation, and dismissConfirmed closes without
 * that check.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel
import com.Hotel.MinoTro.sender.model.request.comment.SetCommentReplyRequestType
import com.Hotel.MinoTro.sender.model.response.comment.SetCommentReplyResponseType
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.app.EbkDialogHandleEvent
import com.android.common.dialog.model.EbkDialogType
import com.android.common.hui.utils.HUIKeyboardHelper
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import common.android.sender.retrofit2.RetApiException

/**
 * @description: 回复弹窗
 */
class ReplyDialog(ctx: Context, req: SetCommentReplyRequestType,
                  @LayoutRes viewResId: Int = R.layout.reviews_comment_dialog_reply) : BottomDialog(ctx, viewResId) {
    companion object {
        fun create(ctx: Context, dto: CommentDetailModel): ReplyDialog {
            val type = SetCommentReplyRequestType()
            type.content = ""
            type.commentid = dto.commentid
            type.fbcommentid = 0L
            type.orderid = dto.orderid
            type.sourceid = dto.sourceid
            type.suserid = dto.userid
            return ReplyDialog(ctx, type)
        }

        /**
         * rm.replayId becomes fbcommentid, so the request refers to that existing reply rather
         * than starting a new one.
         */
        fun createForReply(ctx: Context, dto: CommentDetailModel, rm: CommentAdapter.ReplyViewHolder.ReplyModel): ReplyDialog {
            val type = SetCommentReplyRequestType()
            type.content = rm.content
            type.commentid = dto.commentid
            type.fbcommentid = rm.replayId
            type.orderid = dto.orderid
            type.sourceid = dto.sourceid
            type.suserid = dto.userid
            return ReplyDialog(ctx, type)
        }
    }

    /**
     * Must be a ReviewsActivity, because dismiss casts it to show the confirmation dialog.
     */
    val hostContext: Context = ctx

    /**
     * Mutated on send: content is overwritten with the trimmed edit text before the request goes
     * out.
     */
    val request: SetCommentReplyRequestType = req

    override fun dismiss() {
        val content: String = findViewById<EditText>(R.id.dialog_edit_text).text.toString()
        // Nothing has been typed, so there is nothing to lose and the dialog closes at once.
        if (StringUtils.isEmpty(content)) {
            super.dismiss()
            return
        }

        // 内容不为空清空二次弹个提示
        val ck = EbkDialogCallBackContainer()
        ck.positiveClickCallBack = object : EbkDialogHandleEvent {
            override fun callBack() {
                // Goes through dismissConfirmed, which calls super.dismiss, so confirming does not
                // re-enter this override and ask again.
                dismissConfirmed()
            }
        }
        (hostContext as ReviewsActivity).showDialog(ck, EbkDialogType.EXCUTE, "relay",
                context.getString(R.string.comment_dialog_reply_continue),
                context.getString(R.string.comment_dialog_reply_cancle),
                null,
                context.getString(R.string.comment_dialog_reply_cancle_tip))
    }

    fun dismissConfirmed() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty for create, and the existing reply text for createForReply.
        findViewById<EditText>(R.id.dialog_edit_text).setText(request.content)
        findViewById<TextView>(R.id.dialog_send_btn).setOnClickListener {
            // Whitespace-only input counts as empty: a toast is shown and no request is sent.
            if (StringUtils.isEmpty(findViewById<EditText>(R.id.dialog_edit_text).text.toString().trim())) {
                ToastUtils.show(hostContext, context.getString(R.string.comment_dialog_reply_empty))
                return@setOnClickListener
            }
            request.content = findViewById<EditText>(R.id.dialog_edit_text).text.toString().trim()
            EbkSender.setCommentReply(hostContext, request, object : EbkSenderCallback<SetCommentReplyResponseType>() {
                override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                    // The dialog stays open on failure, so the typed text is kept for another try.
                    ToastUtils.show(ctx, context.getString(R.string.comment_dialog_reply_fail))
                    return super.onFail(ctx, ex)
                }

                override fun onSuccess(context: Context?, rspObj: SetCommentReplyResponseType): Boolean {
                    ToastUtils.show(context, this@ReplyDialog.context.getString(R.string.comment_dialog_reply_success))
                    // Marks that a refresh is needed after the reply is saved.
                    refreshNeeded = true
                    // The edit text still holds the sent text, so a plain dismiss would wrongly
                    // ask for confirmation.
                    dismissConfirmed()
                    return false
                }
            })
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show so the view exists, then focuses it and opens the keyboard for
        // typing right away.
        findViewById<EditText>(R.id.dialog_edit_text).isFocusable = true
        findViewById<EditText>(R.id.dialog_edit_text).requestFocus()
        HUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.dialog_edit_text))
    }
}
