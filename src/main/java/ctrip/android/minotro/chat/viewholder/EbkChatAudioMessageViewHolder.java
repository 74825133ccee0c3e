/*
 * Binds a voice-message row in the chat list: it sizes the bubble from the clip's duration, shows
 * an unplayed marker, and toggles playback on tap. The click handler either stops the current clip
 * through EbkChatAudioPlayHelper or starts it with a local path from getCachePath. It passes
 * audioPlayCallback, which bindData builds for the bound message. That callback keeps the
 * message's play status, the shared audio controller, the conversation store and the row's
 * animation and loading bar in step, and it posts view changes to the UI thread. The callback
 * exists only after bindData has run, and status updates reach a controller only if
 * setAudioController was called.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.helper.EbkThreadHelper;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatAudioPlayHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import com.chat.model.EbkChatMessageActions;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.Constants;

/**
 * 语音消息
 */
public class EbkChatAudioMessageViewHolder extends EbkChatBaseViewHolder<IMAudioMessage> {

	/**
	 * Its background is swapped between an animated drawable while playing and the idle resource
	 * otherwise.
	 */
	final ImageView mRecorderAnimImg;
	private final View mRecorderLayout;
	/**
	 * Pixel bounds for the bubble width: 60dp and 210dp, converted once for this device.
	 */
	private final int minContent;
	private final int maxContent;

	IEbkChatAudioController audioController;
	/**
	 * Holder-side copy of the message's play status, read by the download callbacks to decide
	 * whether the unplayed marker stays visible.
	 */
	MessagePlayStatus playStatus;

	/**
	 * Rebuilt on every bindData, so after the holder is recycled it closes over the newly bound
	 * message, not the old one.
	 */
	private IMAudioPlayAndLoadCallback audioPlayCallback;

	public EbkChatAudioMessageViewHolder(Context activity, boolean isSelf) {
		super(activity, isSelf);
		mRecorderAnimImg = (ImageView) mItemView.findViewById(R.id.recorder_anim_img);
		mRecorderLayout = mItemView.findViewById(R.id.recorder_layout);
		mMessageStatusLayout=mItemView.findViewById(R.id.statusLayout_layout);
		mMessageReadStatusTv=(TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
		mMessageLoadingProgressBar=(ProgressBar) mItemView.findViewById(R.id.loading_bar);
		mMessageStatusIcon=(ImageView)mItemView.findViewById(R.id.messageStatus_icon);
		minContent = HUIDisplayHelper.dp2px(mContext, 60);
		maxContent = HUIDisplayHelper.dp2px(mContext, 210);
		// Long press goes to the operation menu set up by the base class.
		setOnLongClickOperationListener(mRecorderLayout);
		mRecorderLayout.setOnClickListener(v -> {
			// With neither a remote URL nor a local path there is nothing to play, so a failure
			// toast is shown.
			if(getData()==null || (TextUtils.isEmpty(mMessageContent.getUrl()) && TextUtils.isEmpty(mMessageContent.getPath()))){
				ToastUtils.show(mContext, R.string.ebk_chat_AudioPlay_EmptyFailed);
				return;
			}
			// A second tap on the clip that is already playing stops it and clears the
			// controller's playing flag instead of restarting it.
			if (EbkChatMessageHelper.Instance().isAudioPlaying(audioController, mMessageContent)) {
				EbkChatAudioPlayHelper.stopAnyway(mContext);
				EbkChatMessageHelper.Instance().updateAudioStatus(audioController, mMessageContent, false);
			}else {
				// Playback needs a local file. A message that has only a URL which was never
				// preloaded gets a null path here and shows the failure toast.
				String cachePath=getCachePath();
				if (StringUtils.isNullOrWhiteSpace(cachePath)) {
					ToastUtils.show(mContext, R.string.ebk_chat_AudioPlay_EmptyFailed);
					return;
				}
				EbkChatAudioPlayHelper.playAudioAnyway(mContext, getData().chatMessage, cachePath, true, audioPlayCallback);
			}
		});
	}

	@Override
	int contentResId() {
		return isSelf ? R.layout.ebk_chat_view_chat_item_audio_self : R.layout.ebk_chat_view_chat_item_audio_other;
	}

	@Override
	protected void intOperationActions() {
		// Clearing first keeps repeated calls from adding DELETE twice, and DELETE is the only
		// action offered for voice messages.
		mOperationActions.clear();
		mOperationActions.add(EbkChatMessageActions.DELETE);
	}

	public void setAudioController(IEbkChatAudioController audioController) {
		this.audioController = audioController;
	}

	@Override
	public void bindData(EbkChatMessage chatMessage, final IMAudioMessage audioMessage) {
		super.bindData(chatMessage, audioMessage);
		// After a null message the base binding has still run, but the callback from the previous
		// bind is kept.
		if(chatMessage == null || mItemView==null){
			return;
		}
		final IMMessage imMessage=chatMessage.chatMessage;

		playStatus=imMessage.getPlayStatus();
		ViewUtils.setVisibility(mMessageStatusIcon,
				playStatus == MessagePlayStatus.UNPLAY);
		ViewUtils.setVisibility(mMessageStatusLayout,
				playStatus == MessagePlayStatus.UNPLAY);

		if (audioMessage != null && mRecorderLayout != null) {
			ViewGroup.LayoutParams p = mRecorderLayout.getLayoutParams();
			// Example at density 3.0: 20dp is 60px, so a duration of 5 gives 300px, which lies
			// between 180px and 630px and is kept. A duration of 1 gives 60px, which is raised to
			// 180px. A duration of 15 gives 900px, which is capped at 630px.
			p.width = HUIDisplayHelper.dp2px(mContext, 20) * audioMessage.getDuration();
			if (p.width < minContent) {
				p.width = minContent;
			}
			if (p.width > maxContent) {
				p.width = maxContent;
			}
			mRecorderLayout.requestLayout();
		}

		audioPlayCallback = new IMAudioPlayAndLoadCallback() {

			@Override
			public void onAudioStarted() {
				if(imMessage!=null){
					imMessage.setPlayStatus(MessagePlayStatus.PLAYING);
				}
				playStatus=MessagePlayStatus.PLAYING;
				EbkChatMessageHelper.Instance().updateAudioStatus(audioController, audioMessage, true);
				// Player callbacks may arrive off the main thread, so view changes are posted.
				EbkThreadHelper.runOnUiThread(() -> {
					ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
					ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
					ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

					// The resource is set before the cast, so the background must be an
					// AnimationDrawable for start() to run.
					ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_play_self : R.drawable.chat_play_other);
					if (mRecorderAnimImg != null) {
						AnimationDrawable animationDrawable = ((AnimationDrawable) mRecorderAnimImg.getBackground());
						if (animationDrawable != null)
							animationDrawable.start();
					}
				});
			}

			@Override
			public void onAudioStop() {
				// The message is moved back to PLAY only if it was PLAYING. The holder copy and
				// the store are set to PLAY in every case.
				if(imMessage.getPlayStatus()==MessagePlayStatus.PLAYING){
					imMessage.setPlayStatus(MessagePlayStatus.PLAY);
				}
				playStatus=MessagePlayStatus.PLAY;
				EbkChatMessageHelper.Instance().updateAudioStatus(audioController, audioMessage, false);
				// Saving PLAY in the conversation lets the unplayed marker stay hidden when the
				// row is bound again later.
				IMSDK.getService(IMConversationService.class).
						updateMessageLocalExtStatusInConversation(imMessage.getPartnerJId(),imMessage,MessagePlayStatus.PLAY);
				EbkThreadHelper.runOnUiThread(() -> {
					ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
					ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
					ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

					ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);
				});
			}

			@Override
			public void onAudioFinished() {
				// Unlike onAudioStop, this sets PLAY on the message without checking its current
				// status.
				playStatus=MessagePlayStatus.PLAY;
				imMessage.setPlayStatus(MessagePlayStatus.PLAY);
				EbkChatMessageHelper.Instance().updateAudioStatus(audioController, audioMessage, false);
				IMSDK.getService(IMConversationService.class).
						updateMessageLocalExtStatusInConversation(imMessage.getPartnerJId(),imMessage,MessagePlayStatus.PLAY);
				EbkThreadHelper.runOnUiThread(() -> {
					ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
					ViewUtils.setVisibility(mMessageStatusLayout, View.GONE);
					ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);

					ViewUtils.setBackgroundResource(mRecorderAnimImg, isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);
				});
			}

			@Override
			public void onDownloadStarted() {
				EbkThreadHelper.runOnUiThread(() -> {
					// The loading bar shows during a download, while the marker still follows
					// playStatus.
					ViewUtils.setVisibility(mMessageStatusLayout, View.VISIBLE);
					ViewUtils.setVisibility(mMessageLoadingProgressBar, View.VISIBLE);
					ViewUtils.setVisibility(mMessageStatusIcon,
							playStatus == MessagePlayStatus.UNPLAY);
				});

			}

			@Override
			public void onDownloadComplete(boolean success, String path) {
				EbkThreadHelper.runOnUiThread(() -> {
					ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);
					ViewUtils.setVisibility(mMessageStatusIcon,
							playStatus == MessagePlayStatus.UNPLAY);
					ViewUtils.setVisibility(mMessageStatusLayout,
							playStatus == MessagePlayStatus.UNPLAY);
					// Saving the downloaded path on the message and in the database lets the next
					// tap find it through getCachePath.
					if (audioMessage != null && success && !TextUtils.isEmpty(path)) {
						audioMessage.setPath(path);
						CTChatMessageDbStore.instance()
								.updateAudioLocalPathForConversationAndMsgId(
										imMessage.getPartnerJId(), imMessage.getMessageId(),
										audioMessage);
					}
				});

			}

		};

	}

	@Override
	public void handleViewVisible(EbkChatMessage chatMessage) {
		// Only delegates to the base class.
		super.handleViewVisible(chatMessage);
	}

	private String getCachePath() {
		if(mMessageContent == null || getData()==null || getData().chatMessage == null)
			return null;
		// The stored local path is preferred. If it is empty, the path is looked up in
		// Constants.preLoadAudios by the message URL.
		String result=mMessageContent.getPath();
		if (TextUtils.isEmpty(result) && Constants.preLoadAudios != null) {
			try {
				result = Constants.preLoadAudios.get(mMessageContent.getUrl());
				if (!TextUtils.isEmpty(result)) {
					// Writing the found path back to the message and the database means later taps
					// skip the lookup.
					mMessageContent.setPath(result);
					CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(
							getData().chatMessage.getPartnerJId(), getData().chatMessage.getMessageId(),
							mMessageContent);
				}
			} catch (Exception e) {
				// If the lookup throws, the error is logged and whatever result held is returned,
				// possibly empty.
				Logger.d(e);
			}
		}
		return result;

	}

}
