package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel
import com.Hotel.MinoTro.sender.model.entity.comment.PictureModel
import com.Hotel.MinoTro.sender.model.entity.comment.QReplyViewViewModel
import com.Hotel.MinoTro.sender.model.entity.comment.ReplayModel
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType
import com.android.common.imageloader.universalimageloader.core.ImageLoader
import com.android.common.utils.getStringEx
import com.android.common.widget.CircleView

/**
 * The rows of the reviews list, one per UiViewModel: the rating board, a comment, a row of up to
 * four pictures, a reply and the comment's action floor (reply, contact the guest).
 */
class CommentAdapter(
    val context: Context?,
    val fragment: CommentFragment,
    private var uiViewModels: List<UiViewModel>,
    private val models: List<CommentDetailModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setUiViewModels(list: List<UiViewModel>) {
        uiViewModels = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = uiViewModels.size

    /**
     * The view type is the row type's code; codes other than those mapped below get
     * MainViewHolder.
     */
    override fun getItemViewType(position: Int): Int = uiViewModels[position].type.code

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            UiViewModel.Type.BORD.code -> BordViewHolder(inflater.inflate(R.layout.reviews_comment_bord_item, parent, false))
            UiViewModel.Type.PIC.code -> PicViewHolder(inflater.inflate(R.layout.reviews_comment_pic_item, parent, false))
            UiViewModel.Type.REPLY.code -> ReplyViewHolder(inflater.inflate(R.layout.reviews_comment_reply_item, parent, false), this)
            UiViewModel.Type.FLOOR.code -> FloorViewHolder(inflater.inflate(R.layout.reviews_comment_floor_item, parent, false))
            else -> MainViewHolder(inflater.inflate(R.layout.reviews_comment_main_item, parent, false))
        }
    }

    /**
     * Generic types are erased at runtime, so a wrong picture list fails only when its elements
     * are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ui = uiViewModels[position]
        when (holder) {
            is BordViewHolder -> holder.bind(ui.dto as GetThreePartCommentListResponseType)
            is MainViewHolder -> holder.bind(ui, ui.dto as CommentDetailModel)
            is PicViewHolder -> holder.bind(ui.dto as List<PictureModel>, ui.itemIdx)
            is ReplyViewHolder -> holder.bind(ui, models.getOrNull(ui.dotIdx))
            is FloorViewHolder -> holder.bind(ui.dto as CommentDetailModel)
        }
    }

    /** After a reply was sent, changed or deleted the list is read again from the start. */
    internal fun refreshAfter(dialog: android.app.Dialog, needed: () -> Boolean) {
        // This replaces any dismiss listener on the dialog. needed() is asked at dismiss, after
        // the dialog has finished.
        dialog.setOnDismissListener { if (needed()) fragment.loadService(false) }
    }

    inner class BordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val all: TextView? = itemView.findViewById(R.id.bord_item_rating_all)
        private val location: TextView? = itemView.findViewById(R.id.bord_item_rating_location)
        private val facility: TextView? = itemView.findViewById(R.id.bord_item_rating_facility)
        private val service: TextView? = itemView.findViewById(R.id.bord_item_rating_service)
        private val room: TextView? = itemView.findViewById(R.id.bord_item_rating_room)
        private val cost: TextView? = itemView.findViewById(R.id.bord_item_rating_cost)

        fun bind(rsp: GetThreePartCommentListResponseType) {
            // A missing rating shows "--".
            all?.text = rsp.ratingall?.toString() ?: "--"
            location?.text = getStringEx(R.string.comment_bord_location) + (rsp.ratinglocation?.toString() ?: "--")
            facility?.text = getStringEx(R.string.comment_bord_facility) + (rsp.ratingfacility?.toString() ?: "--")
            service?.text = getStringEx(R.string.comment_bord_service) + (rsp.ratingservice?.toString() ?: "--")
            room?.text = getStringEx(R.string.comment_bord_health) + (rsp.ratingroom?.toString() ?: "--")
            cost?.text = getStringEx(R.string.comment_bord_cost) + (rsp.ratingcost?.toString() ?: "--")
        }
    }

    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userName: TextView? = itemView.findViewById(R.id.main_item_username)
        private val addTime: TextView? = itemView.findViewById(R.id.main_item_addtime)
        private val sub: TextView? = itemView.findViewById(R.id.main_item_sub)
        private val avgScore: CircleView? = itemView.findViewById(R.id.main_item_avg_core)
        private val content: TextView? = itemView.findViewById(R.id.main_item_content)
        private val moreBox: View? = itemView.findViewById(R.id.main_item_more_box)

        fun bind(ui: UiViewModel, model: CommentDetailModel) {
            userName?.text = model.username
            addTime?.text = model.addtime
            // Blank parts are dropped so the line has no doubled spaces; with none it is empty.
            sub?.text = listOfNotNull(model.hotelroominfo, model.checkintimestr).filter { it.isNotBlank() }.joinToString(" ")
            avgScore?.setTitleText(model.avgscore?.toString())
            // The scores behind the average open in a dialog.
            avgScore?.setOnClickListener { v -> BordRatingDialog.newInstance(v.context, ui.channel, model).show() }
            // A null isCommentMaxLines counts as not over the limit.
            bindExpandable(content, moreBox, model.content, model.isCommentMaxLines == true, COMMENT_LINES)
        }
    }

    inner class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pics: List<ImageView?> = listOf(R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4).map { itemView.findViewById<ImageView>(it) }

        /** The four pictures from start on; places past the end of the list stay hidden. */
        fun bind(pictures: List<PictureModel>, start: Int) {
            pics.forEachIndexed { i, view ->
                val picture = pictures.getOrNull(start + i)
                // INVISIBLE rather than GONE keeps each place's width, so pictures stay in their
                // columns.
                view?.visibility = if (picture == null) View.INVISIBLE else View.VISIBLE
                if (picture != null && view != null) {
                    ImageLoader.getInstance().displayImage(picture.path, view, imageOptions)
                }
            }
        }
    }

    /**
     * Not inner, so the adapter is passed in and used for bindExpandable, refreshAfter and the
     * fragment.
     */
    class ReplyViewHolder(itemView: View, private val adapter: CommentAdapter) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView? = itemView.findViewById(R.id.reply_item_title)
        private val content: TextView? = itemView.findViewById(R.id.reply_item_content)
        private val statusMsg: TextView? = itemView.findViewById(R.id.reply_item_status_msg)
        private val action: View? = itemView.findViewById(R.id.reply_item_action)
        private val moreBox: View? = itemView.findViewById(R.id.reply_item_more_box)

        /** A reply as the dialogs need it: its text, id and the token that allows changing it. */
        class ReplyModel(val content: String?, val replayId: Long?, val replyToken: String?)

        fun bind(ui: UiViewModel, comment: CommentDetailModel?) {
            // Two reply shapes arrive as dto; any other gives null and the action stays hidden.
            val reply = when (val dto = ui.dto) {
                is ReplayModel -> ReplyModel(dto.replaycontent, dto.replayid, dto.replaytoken).also {
                    title?.text = listOfNotNull(dto.replayusername, dto.replaydepartment).joinToString(" ")
                    statusMsg?.visibility = View.GONE
                    adapter.bindExpandable(content, moreBox, dto.replaycontent, dto.isCommentMaxLines == true, REPLY_LINES)
                }
                is QReplyViewViewModel -> ReplyModel(dto.replycontent, dto.id, dto.replaytoken).also {
                    title?.text = dto.replytime
                    statusMsg?.text = dto.reason
                    statusMsg?.visibility = if (dto.reason.isNullOrBlank()) View.GONE else View.VISIBLE
                    adapter.bindExpandable(content, moreBox, dto.replycontent, dto.isCommentMaxLines == true, REPLY_LINES)
                }
                else -> null
            }
            // Only a reply with its token can be edited or deleted.
            val editable = reply != null && comment != null && !reply.replyToken.isNullOrBlank()
            action?.visibility = if (editable) View.VISIBLE else View.GONE
            action?.setOnClickListener { v ->
                if (reply == null || comment == null) return@setOnClickListener
                val dialog = ActionDialog.newInstance(v.context, comment, reply)
                // ActionDialog decides on dismiss. An edit opens ReplyDialog, whose own dismiss
                // reloads the list only if needed; otherwise the list reloads only if the action
                // changed something.
                dialog.setOnDismissListener {
                    if (dialog.editRequested) {
                        val edit = ReplyDialog.createForReply(v.context, comment, reply)
                        adapter.refreshAfter(edit) { edit.refreshNeeded }
                        edit.show()
                    } else if (dialog.refreshNeeded) {
                        adapter.fragment.loadService(false)
                    }
                }
                dialog.show()
            }
        }
    }

    inner class FloorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val reply: TextView? = itemView.findViewById(R.id.floor_item_reply)
        private val contactClient: TextView? = itemView.findViewById(R.id.floor_item_contact_client)

        fun bind(model: CommentDetailModel) {
            reply?.visibility = if (model.canReply()) View.VISIBLE else View.GONE
            reply?.setOnClickListener { v ->
                val dialog = ReplyDialog.create(v.context, model)
                refreshAfter(dialog) { dialog.refreshNeeded }
                dialog.show()
            }
            contactClient?.visibility = if (model.enableShowImContactGuest) View.VISIBLE else View.GONE
        }
    }

    /**
     * Text longer than its line limit (the fragment marks it) shows folded with a "more" switch that
     * unfolds it; shorter text shows whole.
     */
    internal fun bindExpandable(textView: TextView?, moreBox: View?, text: String?, overMaxLines: Boolean, lines: Int) {
        textView?.text = text
        // Int.MAX_VALUE removes the limit. Both cases are set because holders are recycled.
        textView?.maxLines = if (overMaxLines) lines else Int.MAX_VALUE
        moreBox?.visibility = if (overMaxLines) View.VISIBLE else View.GONE
        moreBox?.setOnClickListener {
            // Unfolding is not stored on the model, so a rebound row folds again.
            textView?.maxLines = Int.MAX_VALUE
            moreBox.visibility = View.GONE
        }
    }

    companion object {
        /** the line limits the fragment measures comments and replies against */
        private const val COMMENT_LINES = 8
        private const val REPLY_LINES = 3
    }
}
