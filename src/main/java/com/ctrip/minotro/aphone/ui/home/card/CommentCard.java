/*
 * Shows a home-page top card that fetches the latest comment summary and fills either an
 * expandable panel for one comment or a plain rating line. initView binds the child views and
 * registers for expand events on the event bus. It also registers for a named refresh event that
 * reruns initData on the UI thread. Each response sets commentLoaded, and the expand handler
 * reveals the panel only when the event is expanded, its level matches and a comment is loaded.
 * expandHidden keeps the last expand decision, so a response that arrives later leaves the panel
 * in the matching state.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;
import com.Hotel.MinoTro.sender.model.request.main.QueryCommentCardRequestType;
import com.Hotel.MinoTro.sender.model.response.main.QueryCommentCardResponseType;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.time.TimeUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkTopCardExpandEvent;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.view.EbkNewButton;

import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.ThreadUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @包名 com.ctrip.minotro.aphone.ui.home.card
 */

public class CommentCard extends TopCard {

    /**
     * Child views found in initView; they are filled only when a response carries a comment.
     */
    ImageView scoreImage;
    TextView scoreText;
    TextView scoreRatingText;
    TextView clientNameText;
    TextView timeText;
    TextView contentText;
    EbkNewButton replyButton;

    /**
     * Set true only when the last response held a comment; the expand handler needs it to show the
     * panel, so a card with no comment never expands.
     */
    boolean commentLoaded = false;
    /**
     * Stays true until an expand event for this card's level arrives with a comment loaded; the
     * response handler reads it so it does not reopen a panel that the last expand event hid.
     */
    boolean expandHidden = true;

    public CommentCard(Context context, IndexTabItem item) {
        super(context, item);
    }


    @Override
    public int expandResourceId() {
        return R.layout.comment_card;
    }

    @Override
    public int getExpandLevel() {
        // Level compared against EbkTopCardExpandEvent.expandLevel; only events carrying 4 can
        // open this card's panel.
        return 4;
    }

    @Override
    public void initView() {
        super.initView();
        scoreImage = findViewById(R.id.score_img);
        scoreText = findViewById(R.id.score);
        scoreRatingText = findViewById(R.id.score_tx);
        clientNameText = findViewById(R.id.client_name);
        timeText = findViewById(R.id.time);
        contentText = findViewById(R.id.content);
        replyButton = findViewById(R.id.reply);

        EbkEventBus.register(this);

        // Reset on each initView so state from an earlier load cannot open the panel before new
        // data arrives.
        commentLoaded = false;
        expandHidden = true;

        // Each notification of the named refresh event reloads the card by posting initData to the
        // UI thread, with 500 as the delay argument.
        CtripEventCenter.getInstance().register("Refresh_Comment_Card", "Refresh_Comment_Card", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String s, JSONObject jsonObject) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 500);
            }
        });

    }

    // Registered again while attached, and released when detached, so a discarded card is not
    // kept by the bus.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EbkEventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the superclass detach so that no expand event reaches a card that is
        // leaving the window.
        EbkEventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onTopCardExpandEventBus(EbkTopCardExpandEvent event) {
        if (event == null) {
            return;
        }
        // All three conditions must hold. For example, an expanded event at level 3, or one that
        // arrives before a comment has loaded, hides the panel instead.
        if (event.expanded && event.expandLevel == this.getExpandLevel() && commentLoaded) {
            expandHidden = false;
            mExpandLayout.setVisibility(VISIBLE);
        } else {
            expandHidden = true;
            mExpandLayout.setVisibility(GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();

        EbkSender.INSTANCE.queryCommentCard(EbkAppGlobal.getApplicationContext(), new QueryCommentCardRequestType(), new EbkSenderCallback() {
            public boolean handleResponse(Context context, @NonNull QueryCommentCardResponseType responseType) {
                if (responseType.comment != null) {
                    commentLoaded = true;
                    // The panel stays hidden until the global order-card-complete flag is set and
                    // the last expand event opened this card.
                    if (!EbkAppGlobal.isOrderCardLoadComplete || expandHidden) {
                        mExpandLayout.setVisibility(GONE);
                    } else {
                        mExpandLayout.setVisibility(VISIBLE);
                    }
                    // The status line is the pending count followed by the text looked up for this
                    // key.
                    mStatus.setText(responseType.count + EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_count", "条差评待回复"));
                    final CommentDetailModel commentDetailModel = responseType.comment;
                    // A missing average is treated as 0, so the floor calls below never unbox
                    // null.
                    if (commentDetailModel.avgscore == null) {
                        commentDetailModel.avgscore = 0d;
                    }
                    scoreText.setText((int) Math.floor(commentDetailModel.avgscore.doubleValue()) + "");
                    scoreRatingText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_ratingCount", "分"));
                    // The average is floored to pick an icon: 4.7 gives 4 and the good icon. A
                    // value of 0, or one above 5, matches no case and leaves the previous image in
                    // place.
                    switch (((Double) Math.floor(commentDetailModel.avgscore)).intValue()) {
                        case 5:
                            scoreImage.setImageDrawable(getResources().getDrawable(R.drawable.comment_very_good));
                            break;
                        case 4:
                            scoreImage.setImageDrawable(getResources().getDrawable(R.drawable.comment_good));
                            break;
                        case 3:
                            scoreImage.setImageDrawable(getResources().getDrawable(R.drawable.comment_normal));
                            break;
                        case 2:
                            scoreImage.setImageDrawable(getResources().getDrawable(R.drawable.comment_bad));
                            break;
                        case 1:
                            scoreImage.setImageDrawable(getResources().getDrawable(R.drawable.comment_very_bad));
                            break;
                    }
                    clientNameText.setText(commentDetailModel.username);
                    timeText.setText(TimeUtils.formatFromGMTDate(commentDetailModel.addtime, "yyyy-MM-dd"));
                    contentText.setText(commentDetailModel.content);
                    replyButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_reply", "回复"));
                    // Tapping the card opens the comment page for this comment's id and logs a
                    // reply click.
                    mView.setOnClickListener(view -> navigateToReply(commentDetailModel, view));
                    // Exposure is logged with 1 when a comment is shown and with 0 in the other
                    // branch.
                    EbkAppGlobal.homeUbtShowNew("Card_Review", "1");
                } else {
                    // Without a comment the card collapses, shows only the overall rating and
                    // links to the full comment list.
                    commentLoaded = false;
                    mExpandLayout.setVisibility(GONE);
                    mStatus.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.comment_ratingTitle", "点评分") + "：" + responseType.rating);
                    mView.setOnClickListener(view -> navigateToComments(view));
                    EbkAppGlobal.homeUbtShowNew("Card_Review", "0");
                }
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                // The response is cast to the comment-card type; handleResponse does all the UI
                // work.
                return handleResponse(context, (QueryCommentCardResponseType) response);
            }

            private void navigateToComments(View view) {
                SchemeFilter.INSTANCE.navScheme((Activity) mContext, "ctripebk://wireless/homepage/comment");
                EbkAppGlobal.homeUbtClickNew("Card_Review_Enter");
            }

            private void navigateToReply(CommentDetailModel commentDetailModel, View view) {
                SchemeFilter.INSTANCE.navScheme((Activity) mContext, "ctripebk://wireless/homepage/comment?topCommentId=" + commentDetailModel.commentid);
                EbkAppGlobal.homeUbtClickNew("Card_Review_Reply");
            }
        });
    }

}
