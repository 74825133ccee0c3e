/*
 * Shows a bottom sheet with edit, delete and cancel actions for one reply to a comment. The
 * companion factory builds both a set-reply request and a delete request from the comment and
 * reply models before the dialog is shown. Edit only sets editRequested and dismisses, so whoever
 * listens for the dismissal must check the flag and do the edit. Delete first asks for
 * confirmation through the hosting ReviewsActivity, then sends the delete request; on success it
 * sets refreshNeeded and dismisses. The context passed in must be a ReviewsActivity, or the delete
 * tap fails on the cast.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel
import com.Hotel.MinoTro.sender.model.request.comment.DeleteCommentReplyRequestType
import com.Hotel.MinoTro.sender.model.request.comment.SetCommentReplyRequestType
import com.Hotel.MinoTro.sender.model.response.comment.DeleteCommentReplyResponseType
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.app.EbkDialogHandleEvent
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.toast.ToastUtils

class ActionDialog(ctx: Context, val req: SetCommentReplyRequestType,
                   val delReq: DeleteCommentReplyRequestType, viewResId: Int = R.layout.reviews_comment_dialog_action) : BottomDialog(ctx, viewResId) {
    companion object {
        /**
         * Copies the reply text and the comment's ids into a SetCommentReplyRequestType, with
         * fbcommentid set to the reply's id. It also fills a DeleteCommentReplyRequestType, so
         * both requests are ready before any button is tapped.
         */
        fun newInstance(context: Context, model: CommentDetailModel, model1: CommentAdapter.ReplyViewHolder.ReplyModel): ActionDialog {
            var replyRequest = SetCommentReplyRequestType()
            replyRequest.content = model1.content
            replyRequest.commentid = model.commentid
            replyRequest.fbcommentid = model1.replayId
            replyRequest.orderid = model.orderid
            replyRequest.sourceid = model.sourceid
            replyRequest.suserid = model.userid
            var deleteRequest = DeleteCommentReplyRequestType()
            // The delete request's commentid holds the reply's id (replayId), not the parent
            // comment's id, and the reply's token goes with it.
            deleteRequest.commentid = model1.replayId
            deleteRequest.replytoken = model1.replyToken
            // This sourceid comes from replyRequest, which already holds model.sourceid, so both
            // requests use the same source.
            deleteRequest.sourceid = replyRequest.sourceid
            return ActionDialog(context, replyRequest, deleteRequest)
        }
    }

    /**
     * The constructor context is kept because Dialog.context may be a theme wrapper, and the
     * ReviewsActivity cast and the sender call below need the original host.
     */
    val hostContext = ctx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.dialog_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag is set before dismiss() so a dismiss listener already sees true when it
                // runs.
                editRequested = true
                this@ActionDialog.dismiss()
            }
        })
        // Nothing is sent on this tap. The request goes out only from the confirm dialog's
        // positive-button callback below.
        findViewById<TextView>(R.id.dialog_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var callback = EbkDialogCallBackContainer()
                callback.positiveClickCallBack = object : EbkDialogHandleEvent {
                    override fun callBack() {
                        EbkSender.deleteCommentReply(hostContext, delReq, object : EbkSenderCallback<DeleteCommentReplyResponseType>() {
                            override fun onSuccess(context: Context?, model: DeleteCommentReplyResponseType): Boolean {
                                ToastUtils.show(context, this@ActionDialog.context.getString(R.string.comment_dialog_delete_success))
                                // Set only on a successful delete, so a failed request leaves
                                // refreshNeeded false and the dialog open.
                                refreshNeeded = true
                                this@ActionDialog.dismiss()
                                return false
                            }
                        })
                    }
                }
                (hostContext as ReviewsActivity).showDialog(callback, EbkDialogType.EXCUTE, "delete",
                        this@ActionDialog.context.getString(R.string.cancel),
                        this@ActionDialog.context.getString(R.string.confirm_result),
                        null,
                        this@ActionDialog.context.getString(R.string.comment_dialog_delete_tip))
            }
        })
        // Cancel dismisses without touching either flag, so a listener sees both as false.
        findViewById<TextView>(R.id.dialog_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@ActionDialog.dismiss()
            }
        })
    }
}
