package ctrip.android.imlib.sdk.manager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.db.entity.GroupInfo;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Groups and members: read from the chat database, fetched from the server (and stored) when
 * asked for.
 */
public class IMGroupManager implements IMGroupService {

    /**
     * The one shared instance; all calls go through it.
     */
    private static final IMGroupManager inst = new IMGroupManager();

    public static IMGroupManager instance() {
        return inst;
    }

    @Override
    public IMGroupInfo groupInfoById(String groupId) {
        // Reads the chat database only and never starts a request.
        return CTChatGroupInfoDbStore.instance().recordForGroupId(groupId);
    }

    @Override
    public IMGroupMember groupMember(String userId, String groupId) {
        // The store takes the group id first and the user id second, the reverse of this method's
        // order.
        return CTChatGroupMemberDbStore.instance().getGrogupMember(groupId, userId);
    }

    @Override
    public void fetchGroupInfo(final String groupId, final IMResultCallBack<IMGroupInfo> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Stores the server's group, then answers from the database either way. The callback runs
        // where the HTTP result arrives; unlike fetchMembers, it is not posted to the UI thread.
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getGroupInfoUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS && result != null) {
                    // A response without "groupInfo" leaves the stored record as it was.
                    JSONObject group = result.optJSONObject("groupInfo");
                    if (group != null) {
                        CTChatGroupInfoDbStore.instance().insertGroupInfo(parseGroupInfo(groupId, group));
                    }
                }
                // Read back from the store so callers get the stored form. A failed request still
                // reports SUCCESS when the group was stored before; the request's exception is
                // passed on even then.
                IMGroupInfo info = groupInfoById(groupId);
                if (callBack != null) {
                    callBack.onResult(info != null ? ErrorCode.SUCCESS : errorCode, info, exception);
                }
            }
        }, 0);
    }

    /** The group with up to memberCount of its members, from the server. */
    @Override
    public void fetchGroupSettingInfos(final String groupId, final int memberCount, final IMResultCallBack callBack) {
        // The member list is fetched and stored first; its outcome is ignored. The group request
        // starts only once it has finished, and callBack gets the group info, not the members.
        fetchGroupActiveMembers(groupId, memberCount, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errorCode, ArrayList<IMGroupMember> members, Exception exception) {
                fetchGroupInfo(groupId, callBack);
            }
        });
    }

    @Override
    public void fetchGroupMember(final String userId, final String groupId, final IMResultCallBack<IMGroupMember> callBack) {
        // A stored member is returned at once, on the caller's thread and with no request, so it
        // may be old.
        IMGroupMember local = groupMember(userId, groupId);
        if (local != null) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, local, null);
            }
            return;
        }
        // This callback is reached through fetchMembers, so it runs on the UI thread. It reports
        // FAILED whenever the member is still not stored, even after a successful request.
        fetchMembers(groupId, -1, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(ErrorCode errorCode, ArrayList<IMGroupMember> members, Exception exception) {
                IMGroupMember member = groupMember(userId, groupId);
                if (callBack != null) {
                    callBack.onResult(member != null ? ErrorCode.SUCCESS : ErrorCode.FAILED, member, exception);
                }
            }
        });
    }

    @Override
    public void fetchGroupActiveMembers(String groupId, int count, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        // Active and existing members differ only in the count passed on, not in the request.
        fetchMembers(groupId, count, callBack);
    }

    @Override
    public void fetchGroupExistedMembers(String groupId, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        fetchMembers(groupId, -1, callBack);
    }

    /** Members from the server, stored; the stored ones when the server can't be reached. */
    private void fetchMembers(final String groupId, final int count, final IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // The count is sent as given, -1 included, and the same value limits the stored read
        // below.
        params.put("size", count);
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getGroupMembersUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                // A null result or a missing "members" array stores nothing.
                JSONArray array = result != null ? result.optJSONArray("members") : null;
                if (errorCode == ErrorCode.SUCCESS && array != null) {
                    // Items that are not objects are skipped; the rest are stored one by one.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            CTChatGroupMemberDbStore.instance().insertGroupMember(parseMember(groupId, item));
                        }
                    }
                }
                // The list comes from the database after storing, so it also holds members stored
                // by earlier fetches.
                final ArrayList<IMGroupMember> members = new ArrayList<>(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, count));
                if (callBack != null) {
                    // SUCCESS if the request succeeded, even with an empty list, or if anything is
                    // stored. Example: a network error with 3 stored members gives SUCCESS and
                    // those 3.
                    final ErrorCode code = errorCode == ErrorCode.SUCCESS || !members.isEmpty() ? ErrorCode.SUCCESS : errorCode;
                    // Always delivered on the UI thread. The exception is dropped, so callers
                    // never see the cause of a failure.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(code, members, null);
                        }
                    });
                }
            }
        }, 0);
    }

    @Override
    public void muteGroup(final String groupId, final boolean mute, final IMResultCallBack<Object> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // isPush is the inverse of mute: muting sends 0, unmuting sends 1.
        params.put("isPush", mute ? 0 : 1);
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getUpdateGroupSettingUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS) {
                    // The local flag changes only after the server accepts it, and only for a
                    // group already stored.
                    GroupInfo entity = CTChatGroupInfoDbStore.instance().getGroupInfoByGroupId(groupId);
                    if (entity != null) {
                        entity.setIsPush(mute ? 0 : 1);
                        CTChatGroupInfoDbStore.instance().insertGroupInfoWithEntity(entity);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 0);
    }

    @Override
    public void quitGroup(String groupId, final IMResultCallBack<Object> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Local group and member records are left as they are.
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getQuitGroupUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 0);
    }

    @Override
    public void updateMyNickNameInGroup(final String userId, final String nickName, final String groupId, final IMResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("nickName", nickName);
        // Goes through the group-setting URL, the same one muteGroup uses.
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getUpdateGroupSettingUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS) {
                    // Changes only a member already stored; nothing is created.
                    IMGroupMember member = groupMember(userId, groupId);
                    if (member != null) {
                        member.setNick(nickName);
                        CTChatGroupMemberDbStore.instance().insertGroupMember(member);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 0);
    }

    /**
     * The group id comes from the request, not the response. Missing keys become "" or 0 by
     * org.json defaults.
     */
    private static IMGroupInfo parseGroupInfo(String groupId, JSONObject object) {
        IMGroupInfo info = new IMGroupInfo();
        info.setGroupId(groupId);
        info.setGroupName(object.optString("name"));
        info.setAvatar(object.optString("avatar"));
        info.setDesc(object.optString("desc"));
        info.setBulletin(object.optString("bulletin"));
        info.setBulletinTitle(object.optString("bulletinTitle"));
        info.setMemberCount(object.optInt("memberCount"));
        info.setSource(object.optString("source"));
        info.setExtend(object.optString("extend"));
        return info;
    }

    /**
     * Missing keys become "" or 0, so a member without "userId" is stored under "".
     */
    private static IMGroupMember parseMember(String groupId, JSONObject object) {
        IMGroupMember member = new IMGroupMember();
        member.setGroupId(groupId);
        member.setUserId(object.optString("userId"));
        member.setUserName(object.optString("userName"));
        member.setNick(object.optString("nickName"));
        member.setPortraitUrl(object.optString("avatar"));
        member.setUserRole(object.optInt("role"));
        member.setKickState(object.optInt("kickState"));
        return member;
    }
}
