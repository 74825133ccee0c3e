/*
 * Shows a video chat message as a cover image sized from the screen width, with a play button,
 * file size and duration. The constructor keeps the Context for later sizing and drawing, and
 * finds the status and video views in the self or other layout. bindData lets the base class bind,
 * then sizes the cover box and play icon and fills the size and time labels. It also wires the
 * play button to post a click event through EbkChatEventBusHelper. Any exception is logged and the
 * rest of that binding is skipped.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatVideoMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.RadiusImageView;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMVideoMessage;

public class EbkChatVideoViewHolder extends EbkChatBaseViewHolder {

    private final Context mContext;
    private RelativeLayout imVideoContent;
    private RadiusImageView imVideoBg;
    private ImageView imVideoPlay;
    private TextView imVideoSize;
    private TextView imVideoTime;

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_video_self : R.layout.ebk_chat_video_other;
    }

    public EbkChatVideoViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6755);
        // Kept because bindData casts it to Activity to read the screen width, and uses it for dp
        // conversion and drawables.
        this.mContext = context;
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        imVideoContent = (RelativeLayout)mItemView.findViewById(R.id.im_video_content);
        imVideoBg = (RadiusImageView)mItemView.findViewById(R.id.im_video_bg);
        imVideoPlay = (ImageView)mItemView.findViewById(R.id.im_video_play);
        imVideoSize = (TextView)mItemView.findViewById(R.id.im_video_size);
        imVideoTime = (TextView)mItemView.findViewById(R.id.im_video_time);
        AppMethodBeat.o(6755);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        bindData(message, (IMVideoMessage) content);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        AppMethodBeat.i(6772);
        super.handleViewVisible(message);
        AppMethodBeat.o(6772);
    }

    /**
     * A null video message returns right after the base binding, so the video views keep whatever
     * an earlier bind set.
     */
    public void bindData(EbkChatMessage message, IMVideoMessage videoMessage) {
        AppMethodBeat.i(6770);
        super.bindData(message, videoMessage);
        if (videoMessage == null) {
            // Each exit calls AppMethodBeat.o with the same id as the AppMethodBeat.i at entry, so
            // the trace markers stay paired.
            AppMethodBeat.o(6770);
            return;
        }
        try {
            // Cover width scales with the screen (110 of 375), height keeps a 6:10 ratio
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) imVideoContent.getLayoutParams();
            // Example: a playWidth of 300 gives a playHeight of 10 * 300 / 6 = 500, and both are
            // truncated to int pixels below. The Activity cast requires mContext to be an
            // Activity; otherwise the exception is caught and the layout is not resized.
            float playWidth = CommonUtils.getWidthPixels((Activity) mContext) * 110 / 375;
            float playHeight = 10.0F * playWidth / 6.0F;
            contentParams.height = (int) playHeight;
            contentParams.width = (int) playWidth;

            RelativeLayout.LayoutParams videoIcon = (RelativeLayout.LayoutParams) imVideoPlay.getLayoutParams();
            // A fixed 30dp square for the play icon, converted to pixels for the current screen
            // density.
            videoIcon.height = DensityUtils.dp2px(mContext, 30);
            videoIcon.width = DensityUtils.dp2px(mContext, 30);

            imVideoPlay.setLayoutParams(videoIcon);
            imVideoContent.setLayoutParams(contentParams);

            String coverUrl = videoMessage.getCover();
            long size = videoMessage.getSize();
            long duration = videoMessage.getDuration();

            imVideoSize.setText(NumberUtils.bytes2kb(size));
            imVideoTime.setText(NumberUtils.formatTimeS(duration));

            // The lambda captures this bind's videoMessage, and the click event carries it to
            // event subscribers.
            imVideoPlay.setOnClickListener(v -> {
                EbkChatEventBusHelper.post(new EbkChatVideoMessageClickEvent(videoMessage));
            });
            // While the message is still sending, or when it has no cover URL, the transparent
            // drawable replaces any cover an earlier bind drew on this reused view.
            if(StringUtils.isEmptyOrNull(coverUrl) || message.isSending()) {
                imVideoBg.setImageDrawable(mContext.getDrawable(com.ctrip.ebk.ui.R.drawable.bg_transparent));
            }else {
                Glide.with(EbkAppGlobal.getApplicationContext()).load(coverUrl).into(imVideoBg);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6770);
    }
}
