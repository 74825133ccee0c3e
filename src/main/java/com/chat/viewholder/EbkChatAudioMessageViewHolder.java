/*
 * Shows one audio chat message in a chat row and starts or stops its playback. The constructor
 * looks up the row's views, fixes the pixel bounds of the bubble width and installs a click
 * handler. bindData caches the message's play status, sizes the bubble by duration and builds a
 * new playback callback for that message. A click stops the audio if the shared helper reports it
 * playing, or else finds a local file through getCachePath and plays it with that callback. The
 * callback's methods update the message, the shared helper (through audioController) and the local
 * store, and they post every view change to the UI thread.
 */
package com.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatAudioPlayHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import com.chat.richtext.EbkChatMessage;
import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.Constants;

import java.util.Map;

/**
 * 语音消息展示
 */

public class EbkChatAudioMessageViewHolder extends
EbkChatBaseViewHolder
{
    /**
     * Its background switches between an animated drawable while playing and a still drawable once
     * playback stops or finishes.
     */
    private final ImageView mRecorderAnimImg;
    private final View mRecorderLayout;
    /**
     * Bubble width bounds in pixels, converted once from 60dp and 210dp.
     */
    private final int minContent;
    private final int maxContent;
    /**
     * Rebuilt on each bindData and bound to that message, so a click plays with the callback of
     * the most recently bound message.
     */
    private IMAudioPlayAndLoadCallback audioPlayCallback;
    /**
     * Play status read at bind time and changed by the callbacks; the download callbacks read it
     * to decide whether the unplayed marker stays shown.
     */
    private MessagePlayStatus playStatus;
    /**
     * Passed to the shared message helper on every play-state query and update; it is read when
     * each call runs, so setting it later still takes effect.
     */
    private IEbkChatAudioController audioController;

    public EbkChatAudioMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);

        mRecorderAnimImg = (ImageView) mItemView.findViewById(R.id.recorder_anim_img);
        mRecorderLayout = mItemView.findViewById(R.id.recorder_layout);
        // These status views are fields inherited from the base holder, found here in this row's
        // layout.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        minContent = HUIDisplayHelper.dp2px(mContext, 60);
        maxContent = HUIDisplayHelper.dp2px(mContext, 210);
        setOnLongClickOperationListener(mRecorderLayout);

        mRecorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback is tried only when data is bound and the audio has either a remote URL
                // or a local path; otherwise a toast reports the failure.
                if (getData() != null && (!TextUtils.isEmpty(((IMAudioMessage) mMessageContent).getUrl())
                        || !TextUtils.isEmpty(((IMAudioMessage) mMessageContent).getPath()))) {

                    // A click toggles playback: if this audio is playing, the player is stopped
                    // and the helper is told it is no longer playing.
                    if(EbkChatMessageHelper.Instance().isAudioPlaying(audioController,(IMAudioMessage) mMessageContent)){
                        EbkChatAudioPlayHelper.stopAnyway(mContext);
                        EbkChatMessageHelper.Instance().updateAudioStatus(audioController,(IMAudioMessage) mMessageContent,false);
                    }else{
                        // A null or blank result means there is neither a stored path nor a
                        // preloaded file, so nothing is played.
                        String filePath = getCachePath();
                        if(StringUtils.isNullOrWhiteSpace(filePath)){
                            ToastUtils.show(mContext,R.string.ebk_chat_AudioPlay_EmptyFailed);
                            return;
                        }
                        EbkChatAudioPlayHelper.playAudioAnyway(mContext,
                                getData().chatMessage,filePath,true,audioPlayCallback);
                    }
                } else {
                    ToastUtils.show(mContext,R.string.ebk_chat_AudioPlay_EmptyFailed);
                }
            }
        });
    }

    /**
     * Returns the stored local path, or else looks up the audio URL in the preloaded-audio map. A
     * match is written back to the content and the database so later binds find it directly. It
     * returns null with no content, no bound data or no match.
     */
    private String getCachePath() {
        if (mMessageContent == null) {
            return null;
        }
        if (getData() == null || getData().chatMessage == null) {
            return null;
        }
        String path = ((IMAudioMessage) mMessageContent).getPath();
        if (TextUtils.isEmpty(path)) {
            Map<String, String> preLoadAudios = Constants.preLoadAudios;
            if (preLoadAudios != null) {
                // A failure in the lookup or the database write is logged and ignored; if the
                // write fails after a match, the matched path is still returned.
                try {
                    path = preLoadAudios.get(((IMAudioMessage) mMessageContent).getUrl());
                    if (!TextUtils.isEmpty(path)) {
                        ((IMAudioMessage) mMessageContent).setPath(path);
                        CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(
                                getData().chatMessage.getPartnerJId(),
                                getData().chatMessage.getMessageId(), (IMAudioMessage) mMessageContent);
                    }
                } catch (Exception ignore){
                    Logger.d(ignore);
                }
            }
        }
        return path;
    }

    @Override
    int contentResId() {
        int layoutId;
        // The self and other layouts differ, so the choice must follow the same isSelf flag passed
        // to the base holder.
        layoutId = isSelf ? R.layout.ebk_chat_view_chat_item_audio_self : R.layout.ebk_chat_view_chat_item_audio_other;
        return layoutId;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        // The content is cast to an audio message, so any other content type throws
        // ClassCastException here.
        bindData(message,(IMAudioMessage)content);
    }

    public void bindData(final EbkChatMessage message, final IMAudioMessage messageContent) {
        super.bindData(message, messageContent);

        // This returns before the callback is rebuilt, so audioPlayCallback keeps whatever
        // callback an earlier binding created.
        if (message == null || mItemView == null) {
            return;
        }

        playStatus = message.chatMessage.getPlayStatus();
        // The status icon and layout act as an unplayed marker and are shown only while the status
        // is UNPLAY.
        ViewUtils.setVisibility(mMessageStatusIcon, playStatus == MessagePlayStatus.UNPLAY);
        //这里取得是消息的已播放未播放状态.
        ViewUtils.setVisibility(mMessageStatusLayout, playStatus == MessagePlayStatus.UNPLAY);

        if (messageContent != null && mRecorderLayout != null) {
            ViewGroup.LayoutParams layoutParams = mRecorderLayout.getLayoutParams();

            //设置语音长度对应的 layout宽
            layoutParams.width = HUIDisplayHelper.dp2px(mContext,20) * messageContent.getDuration();

            if (layoutParams.width < minContent) {
                layoutParams.width = minContent;
            }
            if (layoutParams.width > maxContent) {
                layoutParams.width = maxContent;
            }

            // A layout pass is requested so the changed width is applied to the reused row.
            mRecorderLayout.requestLayout();
        }

        // The callbacks capture this message, so their status updates go to the message bound when
        // the callback was created.
        final IMMessage message1 = message.chatMessage;
        // Status and store updates run on whatever thread calls the callback; only view changes
        // are posted through runOnUiThread.
        audioPlayCallback = new IMAudioPlayAndLoadCallback() {
            @Override
            public void onAudioStarted() {
                if (message1 != null) {
                    message1.setPlayStatus(MessagePlayStatus.PLAYING);
                }
                playStatus = MessagePlayStatus.PLAYING;
                EbkChatMessageHelper.Instance().updateAudioStatus(audioController,messageContent,true);
                EbkThreadHelper.runOnUiThread(() -> {

                    ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
                    ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
                    ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

                    // The animated background is set first and then started; the cast assumes both
                    // play drawables are AnimationDrawable resources.
                    ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_play_self : R.drawable.chat_play_other);
                    if (mRecorderAnimImg != null) {
                        Drawable mDrawable = mRecorderAnimImg.getBackground();
                        if (mDrawable != null) {
                            AnimationDrawable mAnimationDrawable = (AnimationDrawable) mDrawable;
                            mAnimationDrawable.start();
                        }
                    }
                });
            }

            @Override
            public void onAudioStop() {

                // Only PLAYING is lowered to PLAY here, so an UNPLAY status is left on the
                // message, while the cached field and the stored status are set to PLAY.
                if (message1.getPlayStatus() == MessagePlayStatus.PLAYING) {
                    message1.setPlayStatus(MessagePlayStatus.PLAY);
                }
                playStatus = MessagePlayStatus.PLAY;
                EbkChatMessageHelper.Instance().updateAudioStatus(audioController,messageContent,false);
                IMSDK.getService(IMConversationService.class).
                        updateMessageLocalExtStatusInConversation(message1.getPartnerJId(),
                                message1, MessagePlayStatus.PLAY);

                EbkThreadHelper.runOnUiThread(() -> {
                    ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
                    ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
                    ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

                    // Replacing the background with the still drawable ends the visible animation.
                    ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);
                });
            }

            @Override
            public void onAudioFinished() {
                playStatus = MessagePlayStatus.PLAY;

                // Unlike stop, finishing sets PLAY whatever the earlier status was, and then saves
                // it to the conversation.
                message1.setPlayStatus(MessagePlayStatus.PLAY);
                EbkChatMessageHelper.Instance().updateAudioStatus(audioController,messageContent,false);
                IMSDK.getService(IMConversationService.class).
                        updateMessageLocalExtStatusInConversation(
                                message1.getPartnerJId(), message1, MessagePlayStatus.PLAY);

                EbkThreadHelper.runOnUiThread(() -> {

                    ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
                    ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
                    ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

                    ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);
                });
            }

            @Override
            public void onDownloadStarted() {
                // The spinner and status layout appear while downloading; the icon keeps following
                // the unplayed state.
                EbkThreadHelper.runOnUiThread(() -> {
                    ViewUtils.setVisibility(mMessageStatusLayout, View.VISIBLE);
                    ViewUtils.setVisibility(mMessageLoadingProgressBar,  View.VISIBLE);
                    ViewUtils.setVisibility(mMessageStatusIcon, playStatus == MessagePlayStatus.UNPLAY);
                });
            }

            @Override
            public void onDownloadComplete(final boolean isSuccess, final String audioPath) {
                EbkThreadHelper.runOnUiThread(() -> {

                    ViewUtils.setVisibility(mMessageLoadingProgressBar,  View.GONE);
                    ViewUtils.setVisibility(mMessageStatusIcon, playStatus == MessagePlayStatus.UNPLAY);
                    ViewUtils.setVisibility(mMessageStatusLayout, playStatus == MessagePlayStatus.UNPLAY);

                    // Only a successful download with a non-empty path is saved, to the content
                    // and the database, so the next getCachePath call returns it without a map
                    // lookup.
                    if (messageContent != null && isSuccess && !TextUtils.isEmpty(audioPath)) {
                        messageContent.setPath(audioPath);
                        CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(
                                message1.getPartnerJId(),
                                message1.getMessageId(), messageContent);
                    }

                });
            }
        };
    }

    @Override
    public void intOperationActions() {
        // Empties the inherited list of long-press actions, so audio messages offer none.
        mOperationActions.clear();
    }

    @Override
    public void handleViewVisible(EbkChatMessage data) {
        super.handleViewVisible(data);
    }
    /**
     * The player calls back through the shared helper, so the controller should be set before a
     * bubble is tapped.
     */
    public void setAudioController(IEbkChatAudioController audioController) {
        this.audioController = audioController;
    }
}
