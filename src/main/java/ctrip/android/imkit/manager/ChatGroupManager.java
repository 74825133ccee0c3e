package ctrip.android.imkit.manager;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.events.LoadGroupMemberEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy singleton without locking; creation is expected on one thread.
 */
public class ChatGroupManager extends BaseContextUtil {

    public static ChatGroupManager instance() {
        if (instance == null) {
            instance = new ChatGroupManager();
        }
        return instance;
    }

    private static ChatGroupManager instance = null;

    public void loadGroupMembers(final String groupId) {
        // Asks for at most 1000 active members.
        IMSDK.getService(IMGroupService.class).fetchGroupActiveMembers(groupId, 1000, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errCode, ArrayList<IMGroupMember> list, Exception e) {
                AppMethodBeat.i(14286);
                // Members are always read back from the local store, even on failure, so the event
                // carries cached data plus a success flag.
                List<IMGroupMember> members = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, 1000);
                if (errCode == ErrorCode.SUCCESS) {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(true, members));
                } else {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(false, members));
                }
                AppMethodBeat.o(14286);
            }
        });

    }

    /**
     * A changed notice is saved and always shown, which resets a close made on the old text. An
     * unchanged notice is shown unless it was closed.
     */
    public boolean needShowGroupNotice(String groupId, String notice) {
        AppMethodBeat.i(14296);
        String oldNotice = SharedPreferencesUtil.getCPString(groupId + "_NOTICE", "");
        if (!TextUtils.equals(oldNotice, notice)) {
            SharedPreferencesUtil.putCPString(groupId + "_NOTICE", notice);
            SharedPreferencesUtil.putCPBoolean(groupId + "_NOTICE_CLOSE_STATUS", false);
            AppMethodBeat.o(14296);
            return true;
        }
        boolean needShow = !SharedPreferencesUtil.getCPBoolean(groupId + "_NOTICE_CLOSE_STATUS", false);
        AppMethodBeat.o(14296);
        return needShow;
    }

    public void saveGroupNotice(String groupId, String notice, boolean isClose) {
        AppMethodBeat.i(14293);
        // Empty group or notice is ignored, so keys like "_NOTICE" are never written.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(notice)) {
            AppMethodBeat.o(14293);
            return;
        }
        SharedPreferencesUtil.putCPString(groupId + "_NOTICE", notice);
        SharedPreferencesUtil.putCPBoolean(groupId + "_NOTICE_CLOSE_STATUS", isClose);
        AppMethodBeat.o(14293);
    }

}
