package ctrip.android.imlib.sdk.group;

import java.util.ArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Groups and their members (implemented by IMGroupManager).
 */
public interface IMGroupService {

    /**
     * Answers at once with no callback, unlike the fetch methods, which answer later through their
     * callback.
     */
    IMGroupInfo groupInfoById(String groupId);

    /**
     * Also answers at once; returns the member for this user and group pair.
     */
    IMGroupMember groupMember(String userId, String groupId);

    void fetchGroupInfo(String groupId, IMResultCallBack<IMGroupInfo> callBack);

    void fetchGroupSettingInfos(String groupId, int memberCount, IMResultCallBack callBack);

    void fetchGroupMember(String userId, String groupId, IMResultCallBack<IMGroupMember> callBack);

    /**
     * count bounds how many active members are asked for.
     */
    void fetchGroupActiveMembers(String groupId, int count, IMResultCallBack<ArrayList<IMGroupMember>> callBack);

    void fetchGroupExistedMembers(String groupId, IMResultCallBack<ArrayList<IMGroupMember>> callBack);

    /**
     * mute true mutes the group, false unmutes it; the result carries no value.
     */
    void muteGroup(String groupId, boolean mute, IMResultCallBack<Object> callBack);

    void quitGroup(String groupId, IMResultCallBack<Object> callBack);

    void updateMyNickNameInGroup(String userId, String nickName, String groupId, IMResultCallBack callBack);
}
