/*
 * Drives a group chat settings screen. It builds a GroupChatSettingModel from the local group,
 * conversation and member stores, pushes it to the view, and handles the mute, pin, exit and
 * navigation actions the view forwards to it. loadGroupInfo shows cached data at once, then asks
 * the group service for fresh settings and rebuilds and re-shows the model when that call
 * succeeds. Every store and service call is keyed on groupId, which only setGroupId assigns, so it
 * has to be set before the other methods run. Each method first offers the call to the PatchProxy
 * redirect and returns early when that reports the call as handled, and it wraps its body in
 * AppMethodBeat entry and exit calls.
 */
package ctrip.android.imkit.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.fragment.GroupChatSettingFragment;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;
import ctrip.android.imkit.viewmodel.events.DeleteConversationEvent;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imkit.viewmodel.events.TopConversationEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSettingPresenter extends BasePresenter<GroupChatSettingContract.View>
        implements GroupChatSettingContract.Presenter {

    /**
     * Redirect hook that every PatchProxy.proxy call in this class checks. The anonymous classes
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen state shared by the init and refresh methods. initGroupInfo replaces it on every
     * call, so anything set on an older instance is dropped.
     */
    private GroupChatSettingModel model;
    /**
     * Starts out null and is assigned only through setGroupId.
     */
    @NonNull private String groupId = null;

    public GroupChatSettingPresenter(GroupChatSettingContract.View mView) {
        super(mView);
    }

    @Override
    public void loadGroupInfo() {
        // When the redirect handles the call, the method returns before the AppMethodBeat.i entry
        // call, so no exit call is needed on this path. The same pattern opens every method and
        // callback below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18936, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15076);
        // initGroupInfo has to run before initDisPlayMembers. That method writes the member list
        // into the model and does nothing while model is null, and a later initGroupInfo would
        // throw away the list with the old model.
        initGroupInfo();
        // Reads at most 20 active members from the local store, so the first render needs no
        // network round trip.
        initDisPlayMembers(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, 20));
        // Runs on the caller's thread. It is assumed to be the UI thread, because refreshView
        // touches the view directly.
        refreshView();

        // The fetch uses the same limit of 20 as the cached read, so the refreshed list has the
        // same bound as the first render.
        IMSDK.getService(IMGroupService.class).fetchGroupSettingInfos(groupId, 20,
                new IMResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // The fetched IMGroupInfo only decides whether to refresh. The model is then
                    // rebuilt from the group service and the member store, not from this object.
                    public void onResult(IMResultCallBack.ErrorCode errorCode, IMGroupInfo imGroupInfo, Exception e) {
                        if (PatchProxy.proxy(new Object[] { errorCode, imGroupInfo, e }, this, changeQuickRedirect,
                                false, 18952,
                                new Class[] {IMResultCallBack.ErrorCode.class, IMGroupInfo.class, Exception.class})
                                .isSupported) {
                            return;
                        }
                        AppMethodBeat.i(15043);
                        // Any non-SUCCESS code, or a null info object, leaves the cached screen as
                        // it is.
                        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && imGroupInfo != null) {
                            // The model is rebuilt on whatever thread delivers the callback. Only
                            // the view update is posted to the UI thread.
                            initGroupInfo();
                            List<IMGroupMember> imGroupMembers = CTChatGroupMemberDbStore.instance()
                                    .activityMembersForGroupId(groupId, 20);
                            initDisPlayMembers(imGroupMembers);
                            // View methods are called only on the UI thread, because this
                            // callback's thread is not guaranteed to be that thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18954,
                                            new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(15041);
                                    refreshView();
                                    AppMethodBeat.o(15041);
                                }
                            });
                        }
                        AppMethodBeat.o(15043);
                    }

                    // Generic entry point of the raw callback type. It casts the result to
                    // IMGroupInfo and hands it to the typed overload above, so a result of any
                    // other type would throw ClassCastException.
                    public void onResult(ErrorCode errorCode, Object result, Exception e) {
                        if (PatchProxy.proxy(new Object[] { errorCode, result, e }, this, changeQuickRedirect, false,
                                18953, new Class[] {ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }
                        onResult(errorCode, (IMGroupInfo) result, e);
                    }
                });
        AppMethodBeat.o(15076);
    }

    /**
     * When groupMember2ViewModel returns null (for null or empty input), the model's member list
     * is left unset, not cleared.
     */
    private void initDisPlayMembers(List<IMGroupMember> members) {
        if (PatchProxy.proxy(new Object[] { members }, this, changeQuickRedirect, false, 18938,
                new Class[] {List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15089);
        List<ChatSettingViewModel> disPlayMemberViewModels = groupMember2ViewModel(members);
        if (disPlayMemberViewModels != null && model != null) {
            model.setGroupMembers(disPlayMemberViewModels);
        }
        AppMethodBeat.o(15089);
    }

    private void initGroupInfo() {
        // Declared before the redirect check, and assigned in both branches below.
        boolean isTop;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18937, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15086);
        IMGroupInfo groupInfo = IMSDK.getService(IMGroupService.class).groupInfoById(groupId);
        // The login uid is stored in the model and is also used to look up this user's group
        // nickname.
        String uid = ChatUserManager.getLoginUid();
        String displayName = XmppUtil.getNickNameUserGroupNoUid(BaseContextUtil.getApplicationContext(), uid, groupId);
        IMConversation imChatRoomConversation =
                IMSDK.getService(IMConversationService.class).converstaionInfo(groupId, false);
        boolean isBlock = imChatRoomConversation == null ? false : imChatRoomConversation.getIsBlock();
        // A missing group info yields an empty name, an empty description and a member count of 0,
        // so the view never gets nulls from this source.
        model = new GroupChatSettingModel(uid, null, groupId, groupInfo == null ? "" : groupInfo.getGroupName(),
                groupInfo != null ? groupInfo.getDesc() : "", displayName, isBlock,
                groupInfo == null ? 0 : groupInfo.getMemberCount());
        // Pinned means the conversation has a non-empty top time. topBlockChanged writes that
        // value: a timestamp string when pinning, null when unpinning.
        if (imChatRoomConversation == null || TextUtils.isEmpty(imChatRoomConversation.getTopAtTime())) {
            isTop = false;
        } else {
            isTop = true;
        }
        model.setTop(isTop);
        AppMethodBeat.o(15086);
    }

    private void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18939, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15091);
        // Both view calls get the same model instance, so group info and members always come from
        // one snapshot.
        mView.showGroupInfo(model);
        mView.showGroupMembers(this.model);
        AppMethodBeat.o(15091);
    }

    /**
     * Converts store members into view rows. It returns null for null or empty input, and an empty
     * list when no member passes the filter.
     */
    private List<ChatSettingViewModel> groupMember2ViewModel(List<IMGroupMember> members) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {members}, this, changeQuickRedirect, false, 18945,
                new Class[] {List.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(15115);
        // The exit call before the early return keeps the entry and exit trace calls paired.
        if (members == null || members.size() <= 0) {
            AppMethodBeat.o(15115);
            return null;
        }
        List<ChatSettingViewModel> results = new ArrayList();
        // The current account is read once, so the self-check inside the loop does not query the
        // login service for each member.
        String currentUserUid = IMSDK.getService(IMLoginService.class).currentAccount();
        for (IMGroupMember groupMember : members) {
            // Null entries are skipped, and so is any member whose kick state is not 1. Only those
            // members become rows.
            if (groupMember != null && groupMember.getKickState() == 1) {
                ChatSettingViewModel viewModel = new ChatSettingViewModel(groupMember.getUserId(),
                        groupMember.getPortraitUrl(), groupMember.getDisPlayPersonName(),
                        groupMember.getUserRole() == 1, 0);
                // The current user's row takes its avatar from the live login info, not from the
                // member record. The compare ignores case.
                if (StringUtil.equalsIgnoreCase(groupMember.getUserId(), currentUserUid)) {
                    viewModel.setUserAvatar(IMSDK.getService(IMLoginService.class).currentLoginInfo().getAvatar());
                }
                // The constructor marks only role 1 as leader. This line overrides that so roles 1
                // and 2 both count. For example, a role 2 member is built with false and then set
                // to true.
                if (groupMember.getUserRole() == 1 || groupMember.getUserRole() == 2) {
                    viewModel.setLeader(true);
                } else {
                    viewModel.setLeader(false);
                }
                viewModel.setUserRole(groupMember.getUserRole());
                results.add(viewModel);
            }
        }
        AppMethodBeat.o(15115);
        return results;
    }

    /**
     * Handles the mute switch. The checkbox is reverted on any failure, and the view's tag is
     * reset to false on every path.
     */
    public void messageBlockChanged(View view, boolean isChecked) {
        if (PatchProxy.proxy(new Object[] {view, isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                18934, new Class[] {View.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15066);
        // Without a network the service is never called. The user gets a long toast and the switch
        // goes back to its previous state.
        if (NetworkUtil.isNetworkAvailable(view.getContext().getApplicationContext())) {
            // Shows the progress dialog until the UI-thread result handler hides it at its end.
            mView.refreshDialog(true);
            IMSDK.getService(IMGroupService.class).muteGroup(groupId, isChecked, new IMResultCallBack<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(IMResultCallBack.ErrorCode errorCode, Object result, Exception e) {
                    if (PatchProxy.proxy(new Object[] { errorCode, result, e }, this, changeQuickRedirect, false, 18950,
                            new Class[] {IMResultCallBack.ErrorCode.class, Object.class, Exception.class})
                            .isSupported) {
                        return;
                    }
                    AppMethodBeat.i(15040);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18951, new Class[0])
                                    .isSupported) {
                                return;
                            }
                            AppMethodBeat.i(15039);
                            // On failure the switch returns to !isChecked, and the toast text
                            // depends on whether a mute or an unmute was attempted.
                            if (ErrorCode.SUCCESS != errorCode) {
                                mView.setBlockChecked(!isChecked);
                                Toast.makeText(view.getContext().getApplicationContext(),
                                        isChecked ? R.string.add_black_fail : R.string.rm_black_fail, Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                mView.setBlockChecked(isChecked);
                            }
                            view.setTag(false);
                            // Posted after both outcomes, carrying the requested isChecked value.
                            EventBusManager.postOnUiThread(new DisturbSettingEvent(isChecked, groupId, true));
                            mView.refreshDialog(false);
                            AppMethodBeat.o(15039);
                        }
                    });
                    AppMethodBeat.o(15040);
                }
            });
        } else {
            Toast.makeText(view.getContext().getApplicationContext(), R.string.please_check_network, Toast.LENGTH_LONG)
                    .show();
            mView.setBlockChecked(!isChecked);
            view.setTag(false);
        }
        AppMethodBeat.o(15066);
    }

    /**
     * Pinning works only on local data. It uses no network call and shows no progress UI, and it
     * announces the change through a TopConversationEvent.
     */
    public void topBlockChanged(View view, boolean isChecked) {
        if (PatchProxy.proxy(new Object[] {view, isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                18935, new Class[] {View.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15071);
        String key;
        if (isChecked) {
            // The top time is the current time in milliseconds as a decimal string. For example,
            // 1234 ms becomes "1234". Any non-empty value makes initGroupInfo report the
            // conversation as pinned.
            key = String.valueOf(System.currentTimeMillis());
            Constants.addTopConversationID(groupId);
        } else {
            Constants.removeTopConversationID(groupId);
            // A null top time is what initGroupInfo reads as not pinned.
            key = null;
        }
        CTChatConversationDbStore.instance().updateTopTimeForConversationId(groupId, key);
        EventBusManager.postOnUiThread(new TopConversationEvent(groupId, isChecked));
        AppMethodBeat.o(15071);
    }

    /**
     * Confirms the exit with a dialog and quits the group. On success it closes the screen and
     * announces that the conversation is deleted.
     */
    public void exitGroup(final View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 18941, new Class[] {View.class})
                .isSupported) {
            return;
        }
        AppMethodBeat.i(15099);
        final Context context = view.getContext().getApplicationContext();
        // Only user role 1 is blocked here. A role 2 member, shown as a leader in the member list,
        // can still quit.
        if (isGroupDirector()) {
            Toast.makeText(context, R.string.group_member_director_can_not_quit, Toast.LENGTH_LONG).show();
        } else {
            // Casts the view to GroupChatSettingFragment to get a host Activity for the dialog.
            // This works only when the presenter was built with that fragment as its view.
            new AlertDialog.Builder(((GroupChatSettingFragment) mView).getActivity())
                    .setMessage(context.getResources().getString(R.string.delete_and_exit).toString())
                    .setNegativeButton(
                            context.getResources().getString(R.string.imkit_cancel).toString(), null).setPositiveButton(
                            context.getResources().getString(R.string.imkit_ok).toString(),
                            new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.proxy(new Object[] {dialog, Integer.valueOf(which)}, this,
                                            changeQuickRedirect, false, 18955,
                                            new Class[] {DialogInterface.class, Integer.TYPE}).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(15053);
                                    // The quit request is sent only after the user presses OK.
                                    // Cancel has no listener and only closes the dialog.
                                    IMSDK.getService(IMGroupService.class).quitGroup(groupId,
                                            new IMResultCallBack<Object>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                public void onResult(IMResultCallBack.ErrorCode errorCode, Object result,
                                                        Exception e) {
                                                    if (PatchProxy.proxy(new Object[] {errorCode, result, e}, this,
                                                            changeQuickRedirect, false, 18956, new Class[] {
                                                                    IMResultCallBack.ErrorCode.class, Object.class,
                                                                    Exception.class}).isSupported) {
                                                        return;
                                                    }
                                                    AppMethodBeat.i(15049);
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        public void run() {
                                                            if (PatchProxy.proxy(new Object[0], this,
                                                                    changeQuickRedirect, false, 18957, new Class[0])
                                                                    .isSupported) {
                                                                return;
                                                            }
                                                            AppMethodBeat.i(15048);
                                                            // On success the screen is closed first, then the
                                                            // event is posted with plain post, since this code
                                                            // already runs on the UI thread.
                                                            if (errorCode == ErrorCode.SUCCESS) {
                                                                DeleteConversationEvent event =
                                                                        new DeleteConversationEvent(groupId);
                                                                mView.back();
                                                                EventBusManager.post(event);
                                                            } else {
                                                                // The application context was captured before the
                                                                // dialog, so the failure toast does not depend on
                                                                // the fragment still being attached.
                                                                Toast.makeText(context, R.string.exit_group_fail, Toast.LENGTH_SHORT)
                                                                        .show();
                                                            }
                                                            AppMethodBeat.o(15048);
                                                        }
                                                    });
                                                    AppMethodBeat.o(15049);
                                                }
                                            });
                                    AppMethodBeat.o(15053);
                                }
                            }).show();
        }
        AppMethodBeat.o(15099);
    }

    /**
     * True only when the login user's member record exists and its role is exactly 1. A missing
     * record counts as not the director.
     */
    private boolean isGroupDirector() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18946, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(15119);
        IMGroupMember member =
                IMSDK.getService(IMGroupService.class).groupMember(groupId, ChatUserManager.getLoginUid());
        if (member == null || member.getUserRole() != 1) {
            AppMethodBeat.o(15119);
            return false;
        }
        AppMethodBeat.o(15119);
        return true;
    }

    /**
     * Only forwards to the view. The clicked view is not used.
     */
    public void back(View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 18944, new Class[] {View.class})
                .isSupported) {
            return;
        }
        AppMethodBeat.i(15106);
        mView.back();
        AppMethodBeat.o(15106);
    }

    /**
     * Forwards the nickname and user id to the view unchanged. Navigation itself is done by the
     * view.
     */
    public void jumpChangeNickPage(View view, String nickName, String userId) {
        if (PatchProxy.proxy(new Object[] {view, nickName, userId}, this, changeQuickRedirect, false, 18942,
                new Class[] {View.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15102);
        mView.jumpChangeNickPage(nickName, userId);
        AppMethodBeat.o(15102);
    }

    /**
     * Hands the tapped row's model back to the view, which decides what the tap does.
     */
    public void memberAvatarClick(ChatSettingViewModel groupMemberModel) {
        if (PatchProxy.proxy(new Object[] {groupMemberModel}, this, changeQuickRedirect, false, 18943,
                new Class[] {ChatSettingViewModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15103);
        mView.memberAvatarClick(groupMemberModel);
        AppMethodBeat.o(15103);
    }

    /**
     * Delegates to StringUtil.encryptUID, and the result is returned as is.
     */
    public String getEncryptUid(String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {uid}, this, changeQuickRedirect, false, 18940,
                new Class[] {String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(15092);
        String encryptUID = StringUtil.encryptUID(uid);
        AppMethodBeat.o(15092);
        return encryptUID;
    }

    @NonNull
    public String getGroupId() {
        return this.groupId;
    }

    /**
     * Must be called before loadGroupInfo and the action methods, which all read groupId.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
