/*
 * Shows a one-to-one chat on top of BaseChatFragment, supplying its tag, page code, chat ID and
 * CHAT conversation type. onActivityCreated loads the partner's user info, sets the title from it
 * and wires the settings icon to open ChatSettingFragment and log the click. It also hands any
 * pending shared message to the presenter. A ChatUsersSyncFinishEvent whose nick or portrait
 * differs from the loaded partner info triggers a presenter message reload and a title update.
 * Read-receipt refreshes reach the adapter only when their session matches this chat.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.NoDoubleClickListener;
import ctrip.android.imkit.viewmodel.events.ChatUsersSyncFinishEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SingleChatFragment extends BaseChatFragment {
    /**
     * Set once to the construction time in milliseconds and used to make generateTag distinct per
     * instance. Two instances built in the same millisecond would share a tag.
     */
    private final long FRAGMENT_ID;
    protected ImageView settingView;

    public SingleChatFragment() {
        AppMethodBeat.i(14047);
        FRAGMENT_ID = System.currentTimeMillis();
        AppMethodBeat.o(14047);
    }

    @Override
    public String generateTag() {
        AppMethodBeat.i(14053);
        // For example, an instance created at 1000 ms gets
        // "ctrip.android.imkit.fragment.SingleChatFragment_chat_1000". getClass() makes a subclass
        // produce its own class name here.
        String tag = this.getClass().getName() + "_chat_" + FRAGMENT_ID;
        AppMethodBeat.o(14053);
        return tag;
    }

    @Override
    public String generatePageCode() {
        return "IM_privatechat";
    }

    @Override
    public String generateChatId() {
        return chatId;
    }

    @Override
    public ConversationType generateConversationType() {
        return ConversationType.CHAT;
    }

    @Override
    public boolean needVoIPEntrance() {
        return false;
    }

    /**
     * Packs only chatId and chatMessage. The five-argument overload adds chatFrom, chatBizType and
     * chatHomeURL under the same scheme.
     */
    public static SingleChatFragment newInstance(final String chatId, final IMMessage chatMessage) {
        AppMethodBeat.i(14048);
        final SingleChatFragment fragment = new SingleChatFragment();
        final Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putParcelable("chatMessage", chatMessage);
        fragment.setArguments(args);
        AppMethodBeat.o(14048);
        return fragment;
    }

    public static SingleChatFragment newInstance(final String chatId, final IMMessage chatMessage, final String from, final String homeURL, final String bizType) {
        AppMethodBeat.i(14050);
        final SingleChatFragment fragment = new SingleChatFragment();
        final Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putParcelable("chatMessage", chatMessage);
        args.putString("chatFrom", from);
        args.putString("chatBizType", bizType);
        args.putString("chatHomeURL", homeURL);
        fragment.setArguments(args);
        AppMethodBeat.o(14050);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(14051);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(14051);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(14056);
        // Fetched before super.onActivityCreated, so partnerUserInfo is already set while the base
        // class runs.
        partnerUserInfo = IMSDK.getService(IMUserService.class).userInfo(chatId);
        super.onActivityCreated(savedInstanceState);
        // updateTitle ignores a null user info, so the title stays unchanged if the lookup
        // returned nothing.
        updateTitle(partnerUserInfo);
        settingView = (ImageView) getView().findViewById(R.id.setting);
        settingView.setImageResource(R.drawable.imkit_single_chat_setting);
        // The handler opens the settings page for this chatId and then records the click.
        settingView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                AppMethodBeat.i(14046);
                ChatSettingFragment fragment = ChatSettingFragment.newInstance(chatId);
                addFragment(fragment);
                logActionForSettingClick();
                AppMethodBeat.o(14046);
            }
        });
        // A pending shared message is passed to the presenter, cast to
        // ChatDetailContact.IPresenter, once the view is set up.
        if (sharedMessage != null) {
            ((ChatDetailContact.IPresenter) mPresenter).shareChatMessage(sharedMessage);
        }
        AppMethodBeat.o(14056);
    }

    /**
     * Called from onEvent after a title refresh; it does nothing in this class.
     */
    public void reLoadMessages() {

    }

    /**
     * 详情按钮操作按行为
     */
    private void logActionForSettingClick() {
        AppMethodBeat.i(14058);
        // Sends action code "im_privatechat_clicksetting" with ChannelCode "im".
        Map<String, Object> map = new HashMap<>();
        map.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_privatechat_clicksetting", map);
        AppMethodBeat.o(14058);
    }

    @Subscribe
    public void onEvent(ChatUsersSyncFinishEvent event) {
        AppMethodBeat.i(14062);
        LogUtil.d("refreshTitle", "UserInfoSyncFinish");
        // A null event or null user info is ignored, so nothing is reloaded.
        if (event == null || event.userInfo == null) {
            AppMethodBeat.o(14062);
            return;
        }
        // A refresh runs when no partner info was loaded, or when the nick or the portrait URL
        // differs ignoring case. partnerUserInfo is not replaced, so later events are still
        // compared with the first loaded info.
        if ((partnerUserInfo == null) || !(StringUtil.equalsIgnoreCase(partnerUserInfo.getNick(), event.userInfo.getNick())
                && StringUtil.equalsIgnoreCase(partnerUserInfo.getPortraitUrl(), event.userInfo.getPortraitUrl()))) {
            LogUtil.d("refreshTitle", "UserInfoSyncFinish refreshtitle");
            ((ChatDetailContact.IPresenter) mPresenter).reLoadChatMessages();
            updateTitle(event.userInfo);
            reLoadMessages();
        }
        AppMethodBeat.o(14062);
    }

    private void updateTitle(IMUserInfo userInfo) {
        AppMethodBeat.i(14065);
        LogUtil.d("refreshTitle", "update title");
        if (userInfo != null) {
            // The title uses getDisPlayPersonName rather than the raw nick.
            updateTitleText(userInfo.getDisPlayPersonName());
        }
        AppMethodBeat.o(14065);
    }

    @Override
    public void refreshReadTag(String appSessionId, String clientMsgId, long sendTime, boolean isRead) {
        AppMethodBeat.i(14068);
        super.refreshReadTag(appSessionId, clientMsgId, sendTime, isRead);
        // The base handling always runs. The adapter is updated only when appSessionId is
        // non-empty and equals chatId ignoring case, and only if the adapter exists.
        if (!TextUtils.isEmpty(appSessionId) && appSessionId.equalsIgnoreCase(chatId)) {
            if (chatRecyclerAdapter != null) {
                chatRecyclerAdapter.refreshReadTag(clientMsgId, sendTime, isRead);
            }
            AppMethodBeat.o(14068);
            return;
        }
        AppMethodBeat.o(14068);
    }
}
