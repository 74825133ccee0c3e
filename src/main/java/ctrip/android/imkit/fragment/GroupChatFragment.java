/*
 * Displays a group conversation on top of BaseChatFragment and keeps its title and bulletin bar in
 * step with the group's data. When the activity is created, it reads the cached group record for
 * chatId from the local store. It then wires up @-mention picking, avatar long-press mentions and
 * the settings button, and asks the presenter to load group and member info. Results come back
 * through EventBus: LoadGroupInfoEvent replaces groupInfo and builds the notice bar, and
 * ChooseGroupMemberEvent hands a picked member to the pending mention callback. Subclasses can
 * change behaviour by overriding needChooseAction, chooseMember and groupInfoLoad.
 */
package ctrip.android.imkit.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.manager.ChatGroupManager;
import ctrip.android.imkit.utils.NoDoubleClickListener;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupInfoEvent;
import ctrip.android.imkit.viewmodel.events.LoadMemberInfoEvent;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatFragment extends BaseChatFragment implements View.OnClickListener {

    /**
     * Request id attached to the member picker opened from this fragment; onEvent ignores any
     * ChooseGroupMemberEvent carrying a different id.
     */
    public static final String CHOOSE_MEMBER_REQUEST_ID = "group_chat_request_id";
    /**
     * Patch hook: when a patch registered here supports a method, PatchProxy returns its result
     * and the method body is skipped. The same check opens every non-trivial method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creation time in milliseconds, used only to make generateTag distinct per instance; two
     * instances built in the same millisecond would share a tag.
     */
    private final long FRAGMENT_ID;
    /**
     * Starts as the stored record loaded in onActivityCreated and is replaced by each matching
     * LoadGroupInfoEvent; onClick and showNoticeDialog dereference it without a null check.
     */
    protected IMGroupInfo groupInfo;

    private TextView tvNoticeText;
    private View vClose;
    protected LinearLayout chatExtendLinear;

    /**
     * Callback for the mention picker that is in progress; it is set only when the default
     * ChooseGroupMemberFragment is opened and is never cleared afterwards.
     */
    private OnChooseCallback chooseCallback;
    protected ImageView settingView;

    public GroupChatFragment() {
        // AppMethodBeat.i/o pairs bracket each method body for tracing, so every early return
        // below also calls the matching o.
        AppMethodBeat.i(13711);
        FRAGMENT_ID = System.currentTimeMillis();
        AppMethodBeat.o(13711);
    }

    /**
     * Logs the detail and announcement codes as a pair, both success or both failed; the only
     * caller runs inside the success branch and always passes true.
     */
    private void logActionForGroup(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18428, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13734);
        // Every log helper sends the same single tag, ChannelCode set to im, with its event code.
        Map<String, Object> tags = new HashMap<>();
        tags.put("ChannelCode", "im");
        IMActionLogUtil.logCode(success ? "im_groupchat_getdetail_success"
                : "im_groupchat_getdetail_failed", tags);
        IMActionLogUtil.logCode(success ? "im_groupchat_announcement_success"
                : "im_groupchat_announcement_failed", tags);
        AppMethodBeat.o(13734);
    }

    private void logActionForGroupNoticeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18429, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13736);
        Map<String, Object> tags = new HashMap<>();
        tags.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupchat_clickannouncement", tags);
        AppMethodBeat.o(13736);
    }

    private void logActionForGroupSettingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18430, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13737);
        Map<String, Object> tags = new HashMap<>();
        tags.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupchat_clicksetting", tags);
        AppMethodBeat.o(13737);
    }

    private void logActionForGroupToolsClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18431, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13739);
        Map<String, Object> tags = new HashMap<>();
        tags.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupchat_clicktools", tags);
        AppMethodBeat.o(13739);
    }

    /**
     * Uses the caller's bundle unchanged as the fragment arguments, so it must carry the same keys
     * that the other newInstance overloads write.
     */
    public static GroupChatFragment newInstance(Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18418, new Class[]{Bundle.class});
        if (proxyResult.isSupported) {
            return (GroupChatFragment) proxyResult.result;
        }
        AppMethodBeat.i(13712);
        GroupChatFragment fragment = new GroupChatFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(13712);
        return fragment;
    }

    @Override
    public String generatePageCode() {
        return "IM_groupchat";
    }

    @Override
    public ConversationType generateConversationType() {
        return ConversationType.GROUP_CHAT;
    }

    @Override
    public String generateTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18432, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(13741);
        // For example, an instance created at 123456 ms gives
        // "ctrip.android.imkit.fragment.GroupChatFragment_group_chat_123456"; a subclass puts its
        // own class name first.
        String tag = getClass().getName() + "_group_chat_" + FRAGMENT_ID;
        AppMethodBeat.o(13741);
        return tag;
    }

    @Override
    public String generateChatId() {
        // Returns the inherited chatId field as it is; the group id doubles as the chat id.
        return chatId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18422, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13719);
        // The base class runs first, and only after that are chatId, chatMessageInputBar,
        // chatRecyclerAdapter and mPresenter used below.
        super.onActivityCreated(savedInstanceState);
        // Cached record, so the bulletin and close handling have data before the network load
        // finishes.
        groupInfo = CTChatGroupInfoDbStore.instance().recordForGroupId(chatId);
        chatMessageInputBar.setOnChooseAtRequest(new ChatMessageInputBar.OnChooseAtRequest() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartChoose(OnChooseCallback onChooseCallback) {

                if (PatchProxy.proxy(new Object[]{onChooseCallback}, this, changeQuickRedirect, false, 18434, new Class[]{OnChooseCallback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13701);
                // Gives a subclass the chance to handle picking; a true return skips the default
                // picker and leaves chooseCallback untouched.
                if (!chooseMember(onChooseCallback)) {
                    // The callback is stored before the picker opens so that onEvent can answer it
                    // when the ChooseGroupMemberEvent comes back.
                    chooseCallback = onChooseCallback;
                    ChooseGroupMemberFragment chooseGroupMemberFragment = ChooseGroupMemberFragment.newInstance(chatId, "选择你要@的人", CHOOSE_MEMBER_REQUEST_ID);
                    addFragment(chooseGroupMemberFragment);
                }
                AppMethodBeat.o(13701);
            }
        });
        chatRecyclerAdapter.setOnAvatarLongClickedListener(new OnAvatarLongClickedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAvatarLongClicked(String chatId, IMMessage imMessage) {
                if (PatchProxy.proxy(new Object[]{chatId, imMessage}, this, changeQuickRedirect, false, 18435, new Class[]{String.class, IMMessage.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13705);
                // The same switch that is passed to the input bar below also turns off mentions by
                // long-pressing an avatar.
                if (!needChooseAction()) {
                    AppMethodBeat.o(13705);
                    return;
                }

                String owner = IMSDK.getService(IMLoginService.class).currentAccount();
                // Only another user's message adds a mention: null messages, empty sender ids and
                // the signed-in account (compared ignoring case) do nothing.
                if (imMessage != null && !TextUtils.isEmpty(imMessage.getSenderJId()) && !imMessage.getSenderJId().equalsIgnoreCase(owner)) {
                    chatMessageInputBar.addAtText(imMessage.getSenderJId(), chatId);
                    AppMethodBeat.o(13705);
                    return;
                }
                AppMethodBeat.o(13705);
            }
        });

        settingView = (ImageView) getView().findViewById(R.id.setting);
        settingView.setImageResource(R.drawable.imkit_group_icon);
        // NoDoubleClickListener stands in for a plain click listener so that rapid repeat taps do
        // not open settings twice.
        settingView.setOnClickListener(new NoDoubleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNoDoubleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18436, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13708);
                GroupChatSettingFragment settingFragment = GroupChatSettingFragment.newInstance(chatId);
                addFragment(settingFragment);
                logActionForGroupSettingClick();
                AppMethodBeat.o(13708);
            }
        });

        chatMessageInputBar.needChooseAction(needChooseAction());
        ((ChatDetailContact.IPresenter) mPresenter).loadGroupChatInfo();
        ((ChatDetailContact.IPresenter) mPresenter).getMembersInfo();
        // A message handed in for sharing is forwarded through the presenter once the view is
        // wired.
        if (sharedMessage != null) {
            ((ChatDetailContact.IPresenter) mPresenter).shareChatMessage(sharedMessage);
        }
        // Looked up and stored for subclasses; nothing in this class reads it.
        chatExtendLinear = (LinearLayout) getView().findViewById(R.id.chat_extend_notice);
        AppMethodBeat.o(13719);
    }

    /**
     * Override hook, true by default; false disables @-picking in the input bar and avatar
     * long-press mentions.
     */
    public boolean needChooseAction() {
        return true;
    }

    /**
     * Empty hook, called after groupInfo has been replaced and the notice bar rebuilt.
     */
    public void groupInfoLoad() {
    }

    /**
     * Override hook; returning true means the subclass handled the mention request itself.
     */
    public boolean chooseMember(OnChooseCallback onChooseCallback) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18426, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13728);
        int vId = v.getId();
        // The notice bar itself, registered in setupNoticeBar, opens the full bulletin.
        if (vId == R.id.chat_notice_stub) {
            showNoticeDialog();
            logActionForGroupNoticeClick();
        } else if (vId == R.id.chat_group_notice_close) {
            // Hides the bar and records this bulletin for the group with the flag true;
            // setupNoticeBar asks the same manager, through needShowGroupNotice, before showing a
            // bar.
            vsChatNotice.setVisibility(View.GONE);
            ChatGroupManager.instance().saveGroupNotice(groupInfo.getGroupId(), groupInfo.getBulletin(), true);
        }
        AppMethodBeat.o(13728);
    }

    @Subscribe
    public void onEvent(ChooseGroupMemberEvent chooseGroupMemberEvent) {
        if (PatchProxy.proxy(new Object[]{chooseGroupMemberEvent}, this, changeQuickRedirect, false, 18423, new Class[]{ChooseGroupMemberEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13721);
        // Drops events when no default picker is pending or when another screen made the request.
        if (chooseCallback == null || !TextUtils.equals(chooseGroupMemberEvent.requestId, CHOOSE_MEMBER_REQUEST_ID)) {
            AppMethodBeat.o(13721);
            return;
        }

        if (chooseGroupMemberEvent.success) {
            // A success for a member of a different group is dropped without calling either
            // callback method.
            if (!StringUtil.equalsIgnoreCase(chooseGroupMemberEvent.member.getGroupId(), chatId)) {
                AppMethodBeat.o(13721);
                return;
            }
            chooseCallback.onChooseSuccess(chooseGroupMemberEvent.member);
        } else {
            chooseCallback.onChooseCancel();
        }
        AppMethodBeat.o(13721);
    }

    /**
     * Subscribed but empty, so member-info results are ignored here.
     */
    @Subscribe
    public void onMemberInfo(LoadMemberInfoEvent loadMemberInfoEvent) {
    }

    public void showNoticeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18427, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13731);
        // The dialog is shown before its window content is replaced, so the bulletin layout takes
        // the place of the default dialog body.
        final AlertDialog myDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        myDialog.show();

        myDialog.setCanceledOnTouchOutside(true);
        myDialog.getWindow().setContentView(R.layout.chat_group_bulletin);
        TextView content = (TextView) myDialog.getWindow().findViewById(R.id.chat_group_notice_rl_text);
        // Lets a long bulletin scroll inside its TextView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        content.setText(groupInfo.getBulletin());
        TextView tv_date = (TextView) myDialog.getWindow().findViewById(R.id.chat_notice_time_text);
        // The bulletin title goes into the time field, the same value the notice bar shows after
        // its prefix.
        tv_date.setText(groupInfo.getBulletinTitle());
        // Called after setText, with the same bulletin text that was just set.
        URLUtils.changeHttpOrTelURLView(content, groupInfo.getBulletin());
        myDialog.getWindow().findViewById(R.id.chat_group_notice_rl_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18437, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13709);
                myDialog.dismiss();
                AppMethodBeat.o(13709);
            }
        });
        AppMethodBeat.o(13731);
    }

    /**
     * Delivered on the main thread because it updates the title and the notice views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadGroupInfoEvent loadGroupInfoEvent) {
        if (PatchProxy.proxy(new Object[]{loadGroupInfoEvent}, this, changeQuickRedirect, false, 18425, new Class[]{LoadGroupInfoEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13726);

        // A failed load or a null payload changes nothing: groupInfo stays as it was and nothing
        // is logged.
        if (loadGroupInfoEvent.success && loadGroupInfoEvent.groupInfo != null) {
            // Another group's result, matched on id ignoring case, is ignored.
            if (!StringUtil.equalsIgnoreCase(loadGroupInfoEvent.groupInfo.getGroupId(), chatId)) {
                AppMethodBeat.o(13726);
                return;
            }
            logActionForGroup(loadGroupInfoEvent.success);
            groupInfo = loadGroupInfoEvent.groupInfo;
            // The bar is rebuilt before the subclass hook runs, so groupInfoLoad sees the new
            // groupInfo.
            setupNoticeBar(groupInfo);
            groupInfoLoad();
        }
        AppMethodBeat.o(13726);
    }

    private void setupNoticeBar(IMGroupInfo groupInfo) {
        if (PatchProxy.proxy(new Object[]{groupInfo}, this, changeQuickRedirect, false, 18424, new Class[]{IMGroupInfo.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13723);

        if (groupInfo == null) {
            AppMethodBeat.o(13723);
            return;
        }

        // The title is updated even when the bulletin bar is then skipped.
        updateTitleText(groupInfo.getGroupName());
        // The manager decides from group id and bulletin text, so a bar the user closed stays
        // hidden for that bulletin.
        if (!ChatGroupManager.instance().needShowGroupNotice(groupInfo.getGroupId(), groupInfo.getBulletin())) {
            AppMethodBeat.o(13723);
            return;
        }

        String time = groupInfo.getBulletinTitle();
        // An empty bulletin shows no bar, even when needShowGroupNotice allowed it.
        if (TextUtils.isEmpty(groupInfo.getBulletin())) {
            AppMethodBeat.o(13723);
            return;
        }
        // Made visible before chat_group_notice_close and chat_notice_text are looked up in the
        // fragment view.
        vsChatNotice.setVisibility(View.VISIBLE);
        vClose = $(getView(), R.id.chat_group_notice_close);
        tvNoticeText = (TextView) $(getView(), R.id.chat_notice_text);
        // A bulletin title of "Weekly" gives "公告: Weekly"; the bulletin body appears only in the
        // dialog.
        tvNoticeText.setText("公告: " + time);
        // Both views share this fragment as their listener, and onClick tells them apart by view
        // id.
        vsChatNotice.setOnClickListener(this);
        vClose.setOnClickListener(this);
        AppMethodBeat.o(13723);
    }

    /**
     * Sets only chatId and chatMessage, so the keys written by the longer overload are absent.
     */
    public static GroupChatFragment newInstance(String chatId, IMMessage chatMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatId, chatMessage}, null, changeQuickRedirect, true, 18419, new Class[]{String.class, IMMessage.class});
        if (proxyResult.isSupported) {
            return (GroupChatFragment) proxyResult.result;
        }

        AppMethodBeat.i(13715);
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putParcelable("chatMessage", chatMessage);
        fragment.setArguments(bundle);
        AppMethodBeat.o(13715);
        return fragment;
    }

    public static GroupChatFragment newInstance(String chatId, IMMessage chatMessage, String chatFrom, String chatHomeURL, int chatBizType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatId, chatMessage, chatFrom, chatHomeURL, chatBizType}, null, changeQuickRedirect, true, 18420, new Class[]{String.class, IMMessage.class, String.class, String.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (GroupChatFragment) proxyResult.result;
        }

        AppMethodBeat.i(13716);
        // Delegates to the full overload with fromBu false.
        GroupChatFragment chatFragment = newInstance(chatId, chatMessage, chatFrom, chatHomeURL, chatBizType, false);
        AppMethodBeat.o(13716);
        return chatFragment;
    }

    public static GroupChatFragment newInstance(String chatId, IMMessage chatMessage, String chatFrom, String chatHomeURL, int chatBizType, boolean fromBu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatId, chatMessage, chatFrom, chatHomeURL, chatBizType, new Byte(fromBu ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18421, new Class[]{String.class, IMMessage.class, String.class, String.class, Integer.TYPE, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (GroupChatFragment) proxyResult.result;
        }
        AppMethodBeat.i(13717);
        // Writes all six values under fixed keys, which the other overloads share for chatId and
        // chatMessage.
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putParcelable("chatMessage", chatMessage);
        bundle.putString("chatFrom", chatFrom);
        bundle.putInt("chatBizType", chatBizType);
        bundle.putString("chatHomeURL", chatHomeURL);
        bundle.putBoolean("fromBu", fromBu);
        fragment.setArguments(bundle);
        AppMethodBeat.o(13717);
        return fragment;
    }

}
