/*
 * Runs the settings screen for one group chat as a fragment. A presenter does the loading and the
 * actions, and calls back into this view. The fragment is built with a group id in its arguments
 * and hands that id to the presenter in onCreate. Each onResume, and each nick or remark event
 * from the event bus, asks the presenter to reload. The presenter answers through showGroupInfo
 * and showGroupMembers, which fill the header, the member grid and the switches, and wire each
 * control's click back to the presenter. The bus subscription lasts from onCreateView to
 * onDestroyView.
 */
package ctrip.android.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.GroupChatSettingAdapter;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.presenter.GroupChatSettingPresenter;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.viewmodel.events.UpdateGroupUserNickEvent;
import ctrip.android.imkit.widget.FullGridLayoutManager;
import ctrip.android.imkit.widget.ImkitSwitch;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Each method first offers its call to PatchProxy; when the returned result isSupported, that
 * result stands in for the body. The AppMethodBeat.i/o pair brackets the body on every return
 * path, early returns included.
 */
public class GroupChatSettingFragment extends BasePresenterFragment implements GroupChatSettingContract.View {
    /**
     * Argument key that newInstance writes and onCreate reads back, so the group id also survives
     * fragment recreation through the arguments bundle.
     */
    public static final String BUNDLE_TAG_GROUP_ID = "group_id";
    /**
     * Request tag for the all-members chooser. showGroupInfo and the ChooseGroupMemberEvent
     * handler both spell the same literal, so it must match this value.
     */
    public static final String CHOOSE_GROUP_TAG_GROUP_ID = "choose_for_group_setting";
    /**
     * Static hook that PatchProxy checks when deciding whether a method call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LinearLayout group_setting_card;
    private RecyclerView mUserInfoRecycler;
    private GroupChatSettingAdapter mMembersAdapter;
    private TextView mAllMemberText;
    private TextView mSettingTitle;
    private TextView mGroupName;
    private TextView mGroupDescription;
    private TextView mNickName;
    private LinearLayout mNickNameLayout;
    private Button mExit;
    private ImkitSwitch mBlock;
    private ImkitSwitch mTop;
    @NonNull
    private String groupId;
    /**
     * Latest model passed to showGroupInfo or showGroupMembers; each call replaces it.
     */
    private GroupChatSettingModel model;
    /**
     * Created on the first refreshDialog(true) and reused after that, so at most one loading
     * dialog exists per fragment.
     */
    private LoadingDialogFragment mDialog;
    private View mRootView;

    /**
     * Only supported way to pass the group id. The value goes into the arguments bundle, not a
     * field, so Android restores it when it rebuilds the fragment.
     */
    public static GroupChatSettingFragment newInstance(final String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupId}, null, changeQuickRedirect, true, 18438, new Class[]{String.class});
        if (result.isSupported) {
            return (GroupChatSettingFragment) result.result;
        }
        AppMethodBeat.i(13764);
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TAG_GROUP_ID, groupId);
        final GroupChatSettingFragment groupChatSettingFragment = new GroupChatSettingFragment();
        groupChatSettingFragment.setArguments(bundle);
        AppMethodBeat.o(13764);
        return groupChatSettingFragment;
    }

    /**
     * Reads the group id from the arguments and forwards it to the presenter before any load runs.
     * This relies on mPresenter being set by the time super.onCreate returns. With no arguments,
     * groupId stays unset and the presenter is never told an id.
     */
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18440, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13769);
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.groupId = arguments.getString(BUNDLE_TAG_GROUP_ID);
            ((GroupChatSettingContract.Presenter) this.mPresenter).setGroupId(this.groupId);
        }
        AppMethodBeat.o(13769);
    }

    /**
     * Inflates the layout without attaching it, then binds every view before registering on the
     * bus. An event can therefore never reach a handler while its views are still null.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 18441, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(13771);
        this.mRootView = layoutInflater.inflate(R.layout.imkit_fragment_group_setting, viewGroup, false);
        // Takes the context from the container, so this path expects a non-null parent view group.
        this.setupGroupMembersView(viewGroup.getContext().getApplicationContext());
        // Paired with the unregister in onDestroyView; together they keep bus deliveries to the
        // lifetime of the view.
        EventBusManager.register(this);
        final View mRootView = this.mRootView;
        AppMethodBeat.o(13771);
        return mRootView;
    }

    @Override
    public String generatePageCode() {
        return "IM_groupsetting";
    }

    /**
     * Unregisters here, not in onDestroy, so events stop as soon as the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18450, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13797);
        super.onDestroyView();
        EventBusManager.unregister(this);
        AppMethodBeat.o(13797);
    }

    /**
     * Looks up every view once and keeps it in a field. The show methods then only update content
     * and listeners, and they depend on this having run first.
     */
    public void setupGroupMembersView(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18442, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13781);
        // The back arrow goes through the presenter rather than calling back() directly; the
        // presenter later decides to call the view's back().
        this.mRootView.findViewById(R.id.group_setting_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18463, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13746);
                ((GroupChatSettingContract.Presenter) GroupChatSettingFragment.this.mPresenter).back(view);
                AppMethodBeat.o(13746);
            }
        });
        this.mUserInfoRecycler = (RecyclerView) this.mRootView.findViewById(R.id.rv_user_info);
        this.mSettingTitle = (TextView) this.mRootView.findViewById(R.id.group_setting_title);
        this.mAllMemberText = (TextView) this.mRootView.findViewById(R.id.group_setting_all_text);
        this.mGroupName = (TextView) this.mRootView.findViewById(R.id.tv_group_name);
        this.mGroupDescription = (TextView) this.mRootView.findViewById(R.id.tv_group_description);
        this.mNickNameLayout = (LinearLayout) this.mRootView.findViewById(R.id.group_setting_nick_name_layout);
        this.mNickName = (TextView) this.mRootView.findViewById(R.id.tv_my_group_nickname);
        this.mBlock = (ImkitSwitch) this.mRootView.findViewById(R.id.sc_message_block);
        this.mTop = (ImkitSwitch) this.mRootView.findViewById(R.id.sc_conversation_top);
        this.mExit = (Button) this.mRootView.findViewById(R.id.btn_exit_group);
        this.group_setting_card = (LinearLayout) this.mRootView.findViewById(R.id.group_setting_card);
        // Member avatars use a four-column grid. For example, 10 members fill two full rows and
        // two cells of a third.
        this.mUserInfoRecycler.setLayoutManager(new FullGridLayoutManager(context, 4));
        // The adapter gets the presenter, so avatar taps travel adapter to presenter, and the
        // presenter calls memberAvatarClick here.
        this.mMembersAdapter = new GroupChatSettingAdapter((GroupChatSettingContract.Presenter) this.mPresenter);
        this.mUserInfoRecycler.setAdapter(this.mMembersAdapter);
        AppMethodBeat.o(13781);
    }

    /**
     * Reloads on every resume, so changes made on pages pushed on top show up when the user
     * returns.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18443, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13783);
        super.onResume();
        ((GroupChatSettingContract.Presenter) this.mPresenter).loadGroupInfo();
        AppMethodBeat.o(13783);
    }

    /**
     * Can run many times, once per reload. Each call replaces every listener, and the closures
     * capture this call's model, so clicks always act on the newest data.
     */
    @Override
    public void showGroupInfo(final GroupChatSettingModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 18444, new Class[]{GroupChatSettingModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13786);
        // Drops the result if the fragment is no longer attached, because getResources below would
        // fail without an activity.
        if (this.getActivity() == null) {
            AppMethodBeat.o(13786);
            return;
        }
        this.model = model;
        final int groupMemberCount = model.getGroupMemberCount();
        // Title is the string resource plus the count in ASCII parentheses; a count of 12 gives
        // the resource text followed by "(12)".
        this.mSettingTitle.setText(this.getResources().getText(R.string.chat_message_with_count) + "(" + groupMemberCount + ")");
        this.mAllMemberText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18464, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13750);
                // Opens the full member list titled with full-width parentheses around the count.
                // It passes the shared chooser tag, so a pick comes back through the
                // ChooseGroupMemberEvent handler.
                GroupChatSettingFragment.this.addFragment(ChooseGroupMemberFragment.newInstance(GroupChatSettingFragment.this.groupId, GroupChatSettingFragment.this.getResources().getText(R.string.all_group_members).toString() + "（" + model.getGroupMemberCount() + "）", "choose_for_group_setting"));
                AppMethodBeat.o(13750);
            }
        });
        // 0 and 8 are View.VISIBLE and View.GONE. With 25 members the "all members" link shows;
        // with exactly 20 it stays hidden.
        this.mAllMemberText.setVisibility((model.getGroupMemberCount() > 20) ? 0 : 8);
        // An empty group name falls back to the presenter's getEncryptUid of the group id, so the
        // label is never left blank because of a missing name.
        this.mGroupName.setText(StringUtil.isEmpty(model.getGroupName()) ? ((GroupChatSettingContract.Presenter) this.mPresenter).getEncryptUid(model.getGroupId()) : model.getGroupName());
        this.mGroupDescription.setText(model.getGroupDescription());
        this.mNickNameLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18465, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13752);
                ((GroupChatSettingContract.Presenter) GroupChatSettingFragment.this.mPresenter).jumpChangeNickPage(view, model.getGroupNickName(), model.getUserId());
                GroupChatSettingFragment.this.logActionForChangeNickClick();
                AppMethodBeat.o(13752);
            }
        });
        // Same fallback as the group name: an empty nick shows getEncryptUid of the user id
        // instead.
        this.mNickName.setText(StringUtil.isEmpty(model.getGroupNickName()) ? ((GroupChatSettingContract.Presenter) this.mPresenter).getEncryptUid(model.getUserId()) : model.getGroupNickName());
        // Sets the switch from the model before this call attaches its own listener.
        this.mBlock.setChecked(model.isMessageBlock());
        this.mBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18466, new Class[]{CompoundButton.class, Boolean.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13754);
                // Only forward the change while no request is already marked as pending on the switch
                if (compoundButton != null && (compoundButton.getTag() == null || !(compoundButton.getTag() instanceof Boolean) || !(Boolean) compoundButton.getTag())) {
                    // Marks a request as pending on the switch, so further toggles are ignored
                    // until something clears or changes the tag.
                    GroupChatSettingFragment.this.mBlock.setTag(Boolean.TRUE);
                    ((GroupChatSettingContract.Presenter) GroupChatSettingFragment.this.mPresenter).messageBlockChanged(compoundButton, isChecked);
                    AppMethodBeat.o(13754);
                    return;
                }
                AppMethodBeat.o(13754);
            }
        });
        // The pin-to-top option exists only when IMSDKConfig reports the main app; otherwise the
        // switch, its label and the divider before it are all hidden.
        if (IMSDKConfig.isMainApp()) {
            this.mTop.setChecked(model.isTop());
            this.mTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onCheckedChanged(final CompoundButton compoundButton, final boolean top) {
                    if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(top ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18467, new Class[]{CompoundButton.class, Boolean.TYPE}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13755);
                    // Updates the captured model before telling the presenter, so the model
                    // already holds the new pin state when the presenter runs.
                    model.setTop(top);
                    ((GroupChatSettingContract.Presenter) GroupChatSettingFragment.this.mPresenter).topBlockChanged(compoundButton, top);
                    AppMethodBeat.o(13755);
                }
            });
        }
        else {
            this.mTop.setVisibility(View.GONE);
            this.mRootView.findViewById(R.id.sc_conversation_top_text).setVisibility(View.GONE);
            this.mRootView.findViewById(R.id.chat_setting_divider1).setVisibility(View.GONE);
        }
        this.mExit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18468, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13758);
                GroupChatSettingFragment.this.exitGroup(view);
                AppMethodBeat.o(13758);
            }
        });
        AppMethodBeat.o(13786);
    }

    /**
     * Separate from showGroupInfo so the member grid can refresh alone. It also rewrites the title
     * from the new model's count, keeping header and grid in step.
     */
    @Override
    public void showGroupMembers(final GroupChatSettingModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 18445, new Class[]{GroupChatSettingModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13788);
        // Checks the context rather than the activity, because getResources below needs the
        // fragment attached.
        if (this.getContext() == null) {
            AppMethodBeat.o(13788);
            return;
        }
        this.model = model;
        // Hands the adapter the member list of the new model.
        this.mMembersAdapter.updateNews(model.getGroupMembers());
        final int groupMemberCount = this.model.getGroupMemberCount();
        this.mSettingTitle.setText(this.getResources().getText(R.string.chat_message_with_count) + "(" + groupMemberCount + ")");
        AppMethodBeat.o(13788);
    }

    /**
     * Hides the soft keyboard whenever visibility changes, for example when a page such as the
     * nick editor is pushed over this one or popped off it.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18451, new Class[] { Boolean.TYPE }).isSupported) {
            return;
        }
        AppMethodBeat.i(13799);
        super.onHiddenChanged(hidden);
        // Any view attached to the window can serve as the token for hiding the keyboard; the exit
        // button is used here.
        InputMethodUtils.hideSoftKeyboard(this.mExit);
        AppMethodBeat.o(13799);
    }

    /**
     * Called by the presenter after handling the back arrow; closes this fragment.
     */
    @Override
    public void back() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18452, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13800);
        this.dismissSelf();
        AppMethodBeat.o(13800);
    }

    /**
     * Builds the nick editor for this group and gives it a reference to this fragment through
     * setGroupSettingObj, so the editor can call updateNickName.
     */
    @Override
    public void jumpChangeNickPage(final String nickName, final String userId) {
        if (PatchProxy.proxy(new Object[] { nickName, userId }, this, changeQuickRedirect, false, 18446, new Class[] { String.class, String.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13790);
        final EditNickNameFragment fragment = EditNickNameFragment.newInstance(this.groupId, nickName, userId);
        fragment.setGroupSettingObj(this);
        this.addFragment(fragment);
        this.logActionForAvatarClick();
        AppMethodBeat.o(13790);
    }

    /**
     * Shows or hides one shared dialog. A hide request before any show is a no-op, and a show
     * request with no context is dropped.
     */
    @Override
    public void refreshDialog(final boolean show) {
        if (PatchProxy.proxy(new Object[] { new Byte(show ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 18454, new Class[] { Boolean.TYPE }).isSupported) {
            return;
        }
        AppMethodBeat.i(13805);
        if (show) {
            if (this.getContext() == null) {
                AppMethodBeat.o(13805);
                return;
            }
            // Lazily built and made non-cancelable, so the user cannot dismiss it while a request
            // is still running.
            if (this.mDialog == null) {
                (this.mDialog = new LoadingDialogFragment(this.getContext())).setCancelable(false);
            }
            this.mDialog.show();
        }
        else if (this.mDialog != null) {
            // Dismisses the reused instance and keeps it for the next show.
            this.mDialog.dismiss();
        }
        AppMethodBeat.o(13805);
    }

    /**
     * Public so another page can update the label directly. An empty or null text is ignored,
     * which keeps the previous nick or its fallback on screen.
     */
    public void updateNickName(final String text) {
        if (PatchProxy.proxy(new Object[] { text }, this, changeQuickRedirect, false, 18453, new Class[] { String.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13803);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(13803);
            return;
        }
        this.mNickName.setText(text);
        AppMethodBeat.o(13803);
    }

    /**
     * Called through the presenter when an avatar in the grid is tapped; opens the person page
     * with the "groupchat" source and this group's id.
     */
    @Override
    public void memberAvatarClick(final ChatSettingViewModel chatSettingViewModel) {
        if (PatchProxy.proxy(new Object[] { chatSettingViewModel }, this, changeQuickRedirect, false, 18455, new Class[] { ChatSettingViewModel.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13807);
        this.gotoPersonDetailPage(chatSettingViewModel.getUserId(), this.groupId, "groupchat");
        LogUtil.d("IM_Liu", "onAvatarEvent avaterClick");
        AppMethodBeat.o(13807);
    }

    /**
     * Entry point for the exit button; the presenter handles the whole exit flow.
     */
    public void exitGroup(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 18460, new Class[] { View.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13815);
        ((GroupChatSettingContract.Presenter)this.mPresenter).exitGroup(view);
        AppMethodBeat.o(13815);
    }

    /**
     * Lets the presenter set the block switch, for example to restore it after a request. This
     * goes through setChecked, so the attached listener still sees the change.
     */
    @Override
    public void setBlockChecked(final boolean checked) {
        if (PatchProxy.proxy(new Object[] { new Byte(checked ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 18459, new Class[] { Boolean.TYPE }).isSupported) {
            return;
        }
        AppMethodBeat.i(13814);
        this.mBlock.setChecked(checked);
        AppMethodBeat.o(13814);
    }

    /**
     * Each log helper sends one action code with ChannelCode set to "im".
     */
    private void logActionForAvatarClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18456, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13808);
        final Map<String, Object> log_MAP = new HashMap<String, Object>();
        log_MAP.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupsetting_clickavatar", log_MAP);
        AppMethodBeat.o(13808);
    }

    private void logActionForAllMembersClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18457, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13811);
        final Map<String, Object> log_MAP = new HashMap<String, Object>();
        log_MAP.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupsetting_clickallmember", log_MAP);
        AppMethodBeat.o(13811);
    }

    private void logActionForChangeNickClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18458, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13813);
        final Map<String, Object> log_MAP = new HashMap<String, Object>();
        log_MAP.put("ChannelCode", "im");
        IMActionLogUtil.logCode("im_groupsetting_clickmodifynickname", log_MAP);
        AppMethodBeat.o(13813);
    }

    /**
     * The bus delivers every ChooseGroupMemberEvent. Only events carrying this screen's tag and a
     * member are handled, so picks made for other screens are ignored.
     */
    @Subscribe
    public void onEvent(final ChooseGroupMemberEvent chooseGroupMemberEvent) {
        if (PatchProxy.proxy(new Object[] { chooseGroupMemberEvent }, this, changeQuickRedirect, false, 18447, new Class[] { ChooseGroupMemberEvent.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13793);
        if (TextUtils.equals(chooseGroupMemberEvent.requestId, "choose_for_group_setting") && chooseGroupMemberEvent.member != null) {
            this.gotoPersonDetailPage(chooseGroupMemberEvent.member.getUserId(), this.groupId, "groupchat");
        }
        AppMethodBeat.o(13793);
    }

    /**
     * A nick change anywhere triggers a full reload through the presenter instead of patching
     * labels locally.
     */
    @Subscribe
    public void onEvent(final UpdateGroupUserNickEvent updateGroupUserNickEvent) {
        if (PatchProxy.proxy(new Object[] { updateGroupUserNickEvent }, this, changeQuickRedirect, false, 18448, new Class[] { UpdateGroupUserNickEvent.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13794);
        ((GroupChatSettingContract.Presenter)this.mPresenter).loadGroupInfo();
        AppMethodBeat.o(13794);
    }

    /**
     * A null event is ignored; otherwise a remark change reloads the group info so member names
     * refresh.
     */
    @Subscribe
    public void onEvent(final PersonRemarkEvent personRemarkEvent) {
        if (PatchProxy.proxy(new Object[] { personRemarkEvent }, this, changeQuickRedirect, false, 18449, new Class[] { PersonRemarkEvent.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(13796);
        if (personRemarkEvent == null) {
            AppMethodBeat.o(13796);
            return;
        }
        ((GroupChatSettingContract.Presenter)this.mPresenter).loadGroupInfo();
        AppMethodBeat.o(13796);
    }

    /**
     * Called by the base fragment to create mPresenter. The presenter gets this view so it can
     * call the show and navigation methods above.
     */
    @Override
    public GroupChatSettingContract.Presenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18439, new Class[0]);
        if (result.isSupported) {
            return (GroupChatSettingContract.Presenter) result.result;
        }
        AppMethodBeat.i(13767);
        final GroupChatSettingPresenter groupChatSettingPresenter = new GroupChatSettingPresenter(this);
        AppMethodBeat.o(13767);
        return groupChatSettingPresenter;
    }
}
