/*
 * Renders the comment-invitation chat bubble. The title line comes from a localized string rather
 * than from the message. Tapping the comment view opens EbkChatCommentDialog for the bound data.
 * The constructor wires the shared status views and the click listener once, and bindData only
 * refreshes the title text.
 */
package ctrip.android.minotro.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.widget.EbkChatCommentDialog;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;

/**
 * 客户评论邀请
 */
public class EbkChatCustomCommentViewHolder extends EbkChatBaseViewHolder<IMCustomSysMessage> {
    private final TextView mCommentReplyTitle;
    private final TextView mCommentLl;

    public EbkChatCustomCommentViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageStatusLayout = (View) mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);

        mCommentReplyTitle = (TextView) mItemView.findViewById(R.id.comment_reply_title);
        mCommentLl = (TextView) mItemView.findViewById(R.id.comment_ll);

        // The listener is attached once per holder, so at tap time it acts on whatever getData()
        // then returns, not on the data bound when the holder was built.
        mCommentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
    }

    @Override
    int contentResId() {
        // isSelf picks the sender-side layout or the invite layout; the constructor looks up the
        // same ids in either one, and comment_ll must exist or the listener setup fails.
        return isSelf ? R.layout.ebk_chat_view_chat_item_custom_comment_self : R.layout.ebk_chat_view_chat_item_custom_comment_invite;
    }

    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);
    }

    @Override
    public void bindData(EbkChatMessage sourceMessageModel, IMCustomSysMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        // The text never depends on imMsg, so every invite bubble shows the same string for
        // key.ebk.native.im.invite_comment.
        String sText = EbkSharkHelper.getNativeString("key.ebk.native.im.invite_comment", R.string.ebk_chat_invite_comment);
        ViewUtils.setText(mCommentReplyTitle, sText);
    }

    private void showCommentDialog() {
        // The cast requires the holder to be built with an Activity context; any other Context
        // type throws ClassCastException on tap.
        EbkChatCommentDialog.show((Activity) mContext, mCallbacks, getData());
    }
}
