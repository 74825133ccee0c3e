/*
 * Shows a centered dialog with a comment's average score and up to five sub-scores. The layout
 * depends on the comment's channel. Each sub-score label is its string resource with "%s"
 * appended, filled by the score's toString(). For example, a label reading "Location " and a score
 * of 4.5 give "Location 4.5". A null score gives null here, and String.format prints it as the
 * text "null". The channel then picks which rows are shown. Tapping the root view closes the
 * dialog.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType
import com.android.common.utils.getStringEx
import com.android.common.widget.CircleView

class BordRatingDialog(ctx: Context, val channel: GetThreePartCommentListRequestType.Channel,
                       val commentDetail: CommentDetailModel,
                       viewResId: Int = R.layout.reviews_comment_dialog_bord_rating) : CenterDialog(ctx, viewResId) {
    companion object {
        fun newInstance(context: Context, channel: GetThreePartCommentListRequestType.Channel, model: CommentDetailModel): BordRatingDialog {
            return BordRatingDialog(context, channel, model)
        }
    }

    val hostContext = ctx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null avgscore passes null to setTitleText, because the safe call skips toString().
        findViewById<CircleView>(R.id.item_avg_core).setTitleText(commentDetail.avgscore?.toString())
        findViewById<TextView>(R.id.item_bord_rating_location).text =
                (getStringEx(R.string.comment_bord_location) + "%s")
                .format(commentDetail.locationscore?.toString())
        findViewById<TextView>(R.id.item_bord_rating_facility).text =
                (getStringEx(R.string.comment_bord_facility) + "%s")
                .format(commentDetail.facilityscore?.toString())
        findViewById<TextView>(R.id.item_bord_rating_room).text =
                (getStringEx(R.string.comment_bord_health) + "%s")
                .format(commentDetail.healthscore?.toString())
        findViewById<TextView>(R.id.item_bord_rating_service).text =
                (getStringEx(R.string.comment_bord_service) + "%s")
                .format(commentDetail.servicescore?.toString())
        findViewById<TextView>(R.id.item_bord_rating_cost).text =
                (getStringEx(R.string.comment_bord_cost) + "%s")
                .format(commentDetail.costscore?.toString())

        // The score block is made visible first so the channel branches below only need to change
        // what differs. The else branch also relies on this.
        findViewById<LinearLayout>(R.id.item_bord).setVisibility(View.VISIBLE)
        when (channel) {
            // Four sub-scores are shown. Cost is INVISIBLE, not GONE, so its row still takes up
            // its space in the layout.
            GetThreePartCommentListRequestType.Channel.CTRIP -> {
                findViewById<TextView>(R.id.item_bord_rating_location).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_facility).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_room).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_service).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_cost).setVisibility(View.INVISIBLE)
            }
            GetThreePartCommentListRequestType.Channel.QUNAR -> {
                // GONE removes the whole score block from the layout. The per-row INVISIBLE calls
                // below then only affect rows outside that block, if there are any.
                findViewById<LinearLayout>(R.id.item_bord).setVisibility(View.GONE)
                findViewById<TextView>(R.id.item_bord_rating_location).setVisibility(View.INVISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_facility).setVisibility(View.INVISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_room).setVisibility(View.INVISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_service).setVisibility(View.INVISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_cost).setVisibility(View.INVISIBLE)
            }
            // All five sub-scores, including cost, are visible for this channel.
            GetThreePartCommentListRequestType.Channel.ELONG -> {
                findViewById<TextView>(R.id.item_bord_rating_location).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_facility).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_room).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_service).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.item_bord_rating_cost).setVisibility(View.VISIBLE)
            }
            else -> {
            }
        }

        // Tapping the root view dismisses the dialog, as do a back press or a touch outside, which
        // CenterDialog turns on.
        findViewById<RelativeLayout>(R.id.item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@BordRatingDialog.dismiss()
            }
        })
    }
}
