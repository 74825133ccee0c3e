package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.ctrip.minotro.aphone.ui.home.view.ExpandableTextView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ToDoCommentViewHolder extends MainBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView scoreImage;
    TextView scoreText;
    TextView scoreCountText;
    TextView clientNameText;
    TextView checkInTimeText;
    TextView roomInfoText;
    ExpandableTextView commentContentText;
    EbkNewButton replyButton;

    public ToDoCommentViewHolder(View itemView, Context context) {
        super(itemView, context);
        AppMethodBeat.i(3203);

        scoreImage = itemView.findViewById(R.id.score_img);
        scoreText = itemView.findViewById(R.id.score);
        scoreCountText = itemView.findViewById(R.id.score_tx);
        clientNameText = itemView.findViewById(R.id.client_name);
        checkInTimeText = itemView.findViewById(butterknife.R.id.time);
        roomInfoText = itemView.findViewById(R.id.room);
        commentContentText = itemView.findViewById(security.lib.R.id.content);
        replyButton = itemView.findViewById(R.id.reply);

        AppMethodBeat.o(3203);
    }

    /**
     * Builds an in-app scheme URL that carries the comment id as topCommentId and navigates
     * through SchemeFilter. The context is cast to Activity, so it must be one.
     */
    private void onReplyClick(CommentDetailModel item,View view) {
        if(PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 8426, new Class[]{CommentDetailModel.class,View.class}).isSupported) {
            return;
        }
        SchemeFilter.navScheme((Activity) context,"ctripebk://wireless/homepage/comment?topCommentId="+item.commentid);

        EbkAppGlobal.homeUbtClickNew("Card_Review_Reply");
    }

    @Override
    public void bind(Object model, int position) {
        if(PatchProxy.proxy(new Object[]{model,position},this,changeQuickRedirect, false, 8425, new Class[]{Object.class, Integer.TYPE}).isSupported) {
            return;
        }
        bindItem((ToDoItem) model, position);
    }


    public void bindItem(final ToDoItem item, final int position) {
        // If a Robust patch handles this call, isSupported is true and the body below is skipped.
        if(PatchProxy.proxy(new Object[]{item, new Integer(position)},this, changeQuickRedirect,false, 8424, new Class[]{ToDoItem.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3235);
        super.bind(item, position);

        CommentDetailModel comment = item.comment;

        // The score is cut to one decimal, not rounded: 4.87 becomes "4.8" and 4.0 becomes "4.0".
        // A null avgscore throws inside the try, so the score text keeps its previous value.
        try {
            BigDecimal b = BigDecimal.valueOf(comment.avgscore.doubleValue());
            String  sd = b.setScale(1, RoundingMode.FLOOR).toPlainString();
            scoreText.setText(sd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

		// The unit label beside the score is fetched by key, with an inline default.
		scoreCountText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_ratingCount", "分"));

        // The whole-number part picks the face icon, so 4.9 shows "good". Scores outside 1 to 5
        // keep the previous icon, and so does a null avgscore.
        switch (comment.avgscore == null ? 0 : (int)Math.floor(comment.avgscore)) {
            case 5:
                scoreImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.comment_very_good));
                break;

            case 4:
                scoreImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.comment_good));
                break;

            case 3:
                scoreImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.comment_normal));
                break;

            case 2:
                scoreImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.comment_bad));
                break;

            case 1:
                scoreImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.comment_very_bad));
                break;

            default:
                break;
        }

        clientNameText.setText(comment.username);
        checkInTimeText.setText(comment.checkintimestr);
        roomInfoText.setText(comment.hotelroominfo);

        // The text width is the screen width less 25 dp. At density 3 on a 1080 px screen, that is
        // 1080 - 75 = 1005 px.
        int width = HUIDisplayHelper.getScreenWidth(context) - HUIDisplayHelper.dpToPx(25);
        commentContentText.initWidth(width);
        // Collapsed, the review shows at most two lines, and the open and close suffixes share one
        // blue colour.
        commentContentText.setMaxLines(2);
        commentContentText.setHasAnimation(false);
        commentContentText.setCloseInNewLine(true);
        commentContentText.setOpenSuffixColor(Color.parseColor("#1658DC"));
        commentContentText.setCloseSuffixColor(Color.parseColor("#1658DC"));
        commentContentText.setOriginalText(comment.content);

		replyButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_reply", "回复"));
		// The lambda captures the local comment rather than item, so a later change to
		// item.comment does not change what the tap opens.
		replyButton.setOnClickListener(v -> onReplyClick(comment, v));

        AppMethodBeat.o(3235);
    }
}
