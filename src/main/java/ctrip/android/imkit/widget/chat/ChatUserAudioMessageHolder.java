/*
 * Renders a voice message row and controls its playback. The constructor wires the bubble's
 * clicks. setData sets the duration label, the unread dot and the speaker icon, and sizes the
 * bubble by duration. It also builds a fresh IMAudioPlayAndLoadCallback that onClick passes to
 * AudioPlayManager. Playback state lives in three places: the message's play status,
 * ChatMessageManager's per-controller playing flag, and the local file path stored through
 * CTChatMessageDbStore. The callback and getCachePath keep these in step. setData must run before
 * onClick, because onClick reads messageContent, message and audioPlayCallback, which only setData
 * assigns. The controller given to setAudioController is handed to every isAudioPlaying and
 * updateAudioStatus call.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.AudioPlayManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.CtripChatStatusManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AudioMessageFinishedEvent;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.Constants;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 音频对应ViewHolder
 */
public class ChatUserAudioMessageHolder extends BaseChatUserMessageHolder {
    /**
     * Static hook read by each PatchProxy.proxy guard in this class; when the guard reports
     * isSupported, the method returns at once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView tvImage;
    private TextView tvTime;

    private View contentView;
    private View readStatus;

    private ProgressBar pbLoading;

    private IMAudioMessage messageContent;
    private IMMessage message;

    private IAudioController audioController;

    /**
     * Bubble width bounds in pixels, computed once from 60dp and 210dp and applied at the end of
     * setData.
     */
    private int minContent;
    private int maxContent;
    /**
     * Play status captured at the latest setData; the finish callback reads this field when it
     * runs, so it reflects the holder's newest bind.
     */
    private MessagePlayStatus lastPlayStatus;

    public ChatUserAudioMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(17166);
        tvTime = (TextView) itemView.findViewById(R.id.recorder_time);
        tvImage = (ImageView) itemView.findViewById(R.id.id_recorder_anim);
        pbLoading = (ProgressBar) itemView.findViewById(R.id.loading_status);

        contentView = itemView.findViewById(R.id.recorder_length);
        readStatus = itemView.findViewById(R.id.read_status);
        // Taps on the bubble reach onClick below; long presses open the base class popup.
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(onPopWindowLongClickListener);

        minContent = DensityUtils.dp2px(itemView.getContext(), 60);
        maxContent = DensityUtils.dp2px(itemView.getContext(), 210);
        AppMethodBeat.o(17166);
    }

    /**
     * Replaced on every setData; onClick and the replay in setData always pass the current one.
     */
    private IMAudioPlayAndLoadCallback audioPlayCallback;

    /**
     * 获取语音播放的本地路径，优先获取IMAudioMessage中的path，path为空路径再获取一次hashmap
     */
    private String getCachePath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19352, new Class[0]);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        AppMethodBeat.i(17179);
        // Falls back to Constants.preLoadAudios keyed by the URL. On a hit the path is written to
        // the content and the database, so later calls take the first branch. If both are empty,
        // the empty or null value is returned. Any exception is printed and the path found so far
        // is returned.
        String path = messageContent.getPath();
        if (TextUtils.isEmpty(path)) {
            Map<String, String> audios = Constants.preLoadAudios;
            if (audios != null) {
                try {
                    path = audios.get(messageContent.getUrl());

                    if (!TextUtils.isEmpty(path)) {
                        messageContent.setPath(path);
                        CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(message.getPartnerJId(), message.getMessageId(), messageContent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(17179);
        return path;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19350, new Class[]{View.class}).isSupported)
            return;
        AppMethodBeat.i(17175);
        // Only the voice bubble is handled here; other views go to the base class, and each path
        // closes the AppMethodBeat pair before returning.
        if (view == contentView) {
            if (readStatus != null) {
                // The unread dot is hidden on any tap, even when there turns out to be nothing to
                // play.
                readStatus.setVisibility(View.GONE);
            }
            // With neither a URL nor a local path there is no source, so the tap does nothing
            // more.
            if (TextUtils.isEmpty(messageContent.getUrl()) && TextUtils.isEmpty((messageContent.getPath()))) {
                AppMethodBeat.o(17175);
                return;
            }

            // A tap toggles playback: if the controller reports this content playing, playback is
            // stopped and the flag cleared. Otherwise playback starts unless a peer-to-peer call
            // is active, in which case a toast is shown instead.
            if (ChatMessageManager.instance().isAudioPlaying(audioController, messageContent)) {
                AudioPlayManager.instance().stopAnyway(itemView.getContext());
                ChatMessageManager.instance().updateAudioStatus(audioController, messageContent, false);

            } else {
                if (!CtripChatStatusManager.isP2PCalling(view.getContext())) {
                    // getCachePath may return an empty path when no local copy is known; the URL
                    // still travels inside message.
                    AudioPlayManager.instance().playAudioAnyway(itemView.getContext(), message, getCachePath(), true, audioPlayCallback);

                } else {
                    ChatCommonUtil.showToast("当前正在语音通话中");
                }
            }
            AppMethodBeat.o(17175);
        } else {
            super.onClick(view);
            AppMethodBeat.o(17175);
        }
    }

    @Override
    public int contentResId() {
        // Own messages use the right-aligned layout, others the left one.
        return isSelf ? R.layout.imkit_chat_item_audio_right : R.layout.imkit_chat_item_audio_left;
    }

    public void setAudioController(IAudioController audioController) {
        this.audioController = audioController;
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19353, new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported)
            return;

        // Content that is not an IMAudioMessage fails with a ClassCastException here.
        setData(chatMessage, (IMAudioMessage) chatMessageContent);
    }

    public void setData(ImkitChatMessage chatMessage, IMAudioMessage chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19349, new Class[]{ImkitChatMessage.class, IMAudioMessage.class}).isSupported)
            return;
        AppMethodBeat.i(17172);
        super.setData(chatMessage, chatMessageContent);

        this.messageContent = chatMessageContent;
        this.message = chatMessage;
        final IMMessage boundMessage = chatMessage;
        final IMAudioMessage boundContent = chatMessageContent;

        // Resets the icon to the idle drawable so a reused holder does not keep the previous row's
        // playing animation.
        tvImage.setBackgroundResource(isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);

        // The callback is rebuilt on every bind and keeps the message and content of that bind,
        // even after this holder is reused for another row. View changes are posted to the UI
        // thread because the callbacks are not assumed to arrive on it.
        audioPlayCallback = new IMAudioPlayAndLoadCallback() {

            @Override
            public void onDownloadStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19357, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17162);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19362, new Class[0]).isSupported)
                            return;
                        AppMethodBeat.i(17155);
                        pbLoading.setVisibility(View.VISIBLE);
                        AppMethodBeat.o(17155);
                    }
                });
                AppMethodBeat.o(17162);
            }

            @Override
            public void onDownloadComplete(final boolean isSuccess, final String path) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), path}, this, changeQuickRedirect, false, 19358, new Class[]{boolean.class, String.class}).isSupported)
                    return;
                AppMethodBeat.i(17164);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19363, new Class[0]).isSupported)
                            return;
                        AppMethodBeat.i(17156);
                        pbLoading.setVisibility(View.GONE);
                        // Only a successful download with a non-empty path is stored; the spinner
                        // is hidden either way.
                        if (isSuccess && !TextUtils.isEmpty(path)) {
                            boundContent.setPath(path);
                            CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(
                                    boundMessage.getPartnerJId(), boundMessage.getMessageId(), boundContent);
                        }
                        AppMethodBeat.o(17156);
                    }
                });
                AppMethodBeat.o(17164);
            }

            @Override
            public void onAudioStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19355, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17160);
                // Acts only if the message was PLAYING, moving it to PLAY (played, not UNPLAY) and
                // saving that status; any other status is left untouched.
                if (boundMessage.getPlayStatus() == MessagePlayStatus.PLAYING) {
                    boundMessage.setPlayStatus(MessagePlayStatus.PLAY);
                    ChatMessageManager.instance().updateAudioPlayStatus(boundMessage);
                    ChatMessageManager.instance().updateAudioStatus(audioController, boundContent, false);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19360, new Class[0]).isSupported)
                                return;
                            AppMethodBeat.i(17152);
                            tvImage.setBackgroundResource(((isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other)));
                            AppMethodBeat.o(17152);
                        }
                    });
                }
                AppMethodBeat.o(17160);
            }

            @Override
            public void onAudioStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19354, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17159);
                // Status is set in memory here; updateAudioPlayStatus is called only in stop and
                // finish.
                boundMessage.setPlayStatus(MessagePlayStatus.PLAYING);
                ChatMessageManager.instance().updateAudioStatus(audioController, boundContent, true);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19359, new Class[0]).isSupported)
                            return;
                        AppMethodBeat.i(17150);
                        tvImage.setBackgroundResource(isSelf ? R.drawable.chat_play_self : R.drawable.chat_play_other);
                        // The cast requires the chat_play_self and chat_play_other backgrounds to
                        // inflate as AnimationDrawable.
                        AnimationDrawable animationDrawable = (AnimationDrawable) tvImage.getBackground();
                        animationDrawable.start();
                        AppMethodBeat.o(17150);
                    }
                });
                AppMethodBeat.o(17159);
            }

            @Override
            public void onAudioFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19356, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17161);
                boundMessage.setPlayStatus(MessagePlayStatus.PLAY);
                ChatMessageManager.instance().updateAudioPlayStatus(boundMessage);
                ChatMessageManager.instance().updateAudioStatus(audioController, boundContent, false);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19361, new Class[0]).isSupported)
                            return;
                        AppMethodBeat.i(17154);
                        tvImage.setBackgroundResource(isSelf ? R.drawable.chat_v_anim_self : R.drawable.chat_v_anim_other);
                        // The event carries lastPlayStatus as read when this runnable runs, which
                        // may belong to a later bind than boundMessage.
                        EventBusManager.post(new AudioMessageFinishedEvent(boundMessage, lastPlayStatus));
                        AppMethodBeat.o(17154);
                    }
                });
                AppMethodBeat.o(17161);
            }
        };
        // Duration is shown followed by a double quote mark, e.g. 7 becomes 7".
        tvTime.setText(messageContent.getDuration() + "\"");

        // 记录绑定时的播放状态
        lastPlayStatus = message.getPlayStatus();

        // The dot is shown only for UNPLAY, so PLAY and PLAYING rows hide it.
        if (readStatus != null) {
            readStatus.setVisibility(message.getPlayStatus() == MessagePlayStatus.UNPLAY ? View.VISIBLE : View.GONE);
        }

        // 根据播放状态，修改动画的状态
        if ((message.getPlayStatus() == MessagePlayStatus.PLAYING || ChatMessageManager.instance().isAudioPlaying(audioController, messageContent))
                && (!TextUtils.isEmpty(messageContent.getUrl()) || !TextUtils.isEmpty(messageContent.getPath()))) {
            // If this message is still playing when the row is rebound, playAudioAnyway is called
            // again with the new callback so that this view receives later playback events.
            AudioPlayManager.instance().playAudioAnyway(itemView.getContext(), message, getCachePath(), true, audioPlayCallback);
        }

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is 20dp per second of duration, clamped to 60 to 210dp: 2 s gives 40dp and is
        // raised to 60dp, 5 s gives 100dp, and 15 s gives 300dp and is capped at 210dp.
        layoutParams.width = DensityUtils.dp2px(itemView.getContext(), 20) * messageContent.getDuration();
        if (layoutParams.width < minContent) {
            layoutParams.width = minContent;
        }
        if (layoutParams.width > maxContent) {
            layoutParams.width = maxContent;
        }
        AppMethodBeat.o(17172);
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19351, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<ChatMessageManager.PopActions>) proxyResult.result;
        }
        AppMethodBeat.i(17176);
        // Voice messages offer only delete in the long-press popup.
        List<ChatMessageManager.PopActions> result = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(17176);
        return result;
    }
}
