package ctrip.android.imlib.sdk.manager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.db.entity.UserInfo;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatUserInfoDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;

/**
 * Chat users: read from the chat database, fetched from the server (and stored) when asked for.
 */
public class IMUserManager implements IMUserService {

    private static final IMUserManager inst = new IMUserManager();

    public static IMUserManager instance() {
        return inst;
    }

    @Override
    public IMUserInfo userInfo(String userId) {
        // Reads the chat database only and never starts a request.
        return CTChatUserInfoDbStore.instance().userForID(userId);
    }

    @Override
    public void fetchUserInfos(final String userId, final IMResultCallBack<IMUserInfo> callBack) {
        // Answers from the database after the fetch. A failed request still reports SUCCESS if the
        // user was stored before, and the exception is dropped.
        fetchFromServer(userId, new Runnable() {
            @Override
            public void run() {
                IMUserInfo info = userInfo(userId);
                if (callBack != null) {
                    callBack.onResult(info != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, info, null);
                }
            }
        });
    }

    @Override
    public void fetchContactsInfo(final String userId, final IMResultCallBack<UserInfo> callBack) {
        // Same fetch as fetchUserInfos, but answers with the stored UserInfo entity.
        fetchFromServer(userId, new Runnable() {
            @Override
            public void run() {
                UserInfo info = CTChatUserInfoDbStore.instance().userInfoForID(userId);
                if (callBack != null) {
                    callBack.onResult(info != null ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, info, null);
                }
            }
        });
    }

    /** Stores the user's profile and contact data from the server, then runs done. */
    private void fetchFromServer(final String userId, final Runnable done) {
        Map<String, Object> params = new HashMap<>();
        JSONArray ids = new JSONArray();
        // The server takes an array of ids; here it always holds one.
        ids.put(userId);
        params.put("userIds", ids);
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getUserInfosUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                // A null result or a missing "users" array stores nothing, but done still runs.
                JSONArray users = result != null ? result.optJSONArray("users") : null;
                if (errorCode == ErrorCode.SUCCESS && users != null) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject item = users.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        IMUserInfo info = new IMUserInfo();
                        info.setUserID(item.optString("userId"));
                        info.setNick(item.optString("nickName"));
                        info.setPortraitUrl(item.optString("avatar"));
                        // The contact's nickname and avatar are copied from the profile fields,
                        // not from the contact object.
                        JSONObject contact = item.optJSONObject("contact");
                        if (contact != null) {
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setNickName(info.getNick());
                            contactInfo.setAvatar(info.getPortraitUrl());
                            contactInfo.setMemoName(contact.optString("memoName"));
                            contactInfo.setMemoNote(contact.optString("memoNote"));
                            contactInfo.setGender(contact.optString("gender"));
                            contactInfo.setLocation(contact.optString("location"));
                            info.setContactInfo(contactInfo);
                        }
                        CTChatUserInfoDbStore.instance().insertUserInfo(info);
                    }
                }
                // Runs whatever the outcome, on the thread that delivers the HTTP result.
                done.run();
            }
        }, 0);
    }

    /** Stores the user; with toServer its remark also goes to the server. */
    @Override
    public void updateUserInfo(IMUserInfo userInfo, boolean toServer, IMResultCallBack callBack) {
        // A null user returns without calling the callback.
        if (userInfo == null) {
            return;
        }
        // Stored locally first, whatever the server later answers. A failed upload leaves the
        // local change in place.
        CTChatUserInfoDbStore.instance().insertUserInfo(userInfo);
        ContactInfo contactInfo = userInfo.getContactInfo();
        // Without contact info, toServer has no effect: only the local store changes, and it
        // reports SUCCESS.
        if (toServer && contactInfo != null) {
            updateContactsInfo(userInfo.getUserID(), contactInfo.getMemoName(), contactInfo.getMemoNote(), callBack);
        } else if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, userInfo, null);
        }
    }

    @Override
    public void updateContactsInfo(final String userId, final String memoName, final String memoNote, final IMResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as "contactId"; memoName is sent even when null.
        params.put("contactId", userId);
        params.put("memoName", memoName);
        // A null note is not sent and, below, leaves the stored note unchanged.
        if (memoNote != null) {
            params.put("memoNote", memoNote);
        }
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getUpdateContactUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS) {
                    // With no stored contact, a new one is stored that holds only the remark
                    // fields.
                    ContactInfo contactInfo = CTChatUserInfoDbStore.instance().contactForID(userId);
                    if (contactInfo == null) {
                        contactInfo = new ContactInfo();
                    }
                    contactInfo.setMemoName(memoName);
                    if (memoNote != null) {
                        contactInfo.setMemoNote(memoNote);
                    }
                    CTChatUserInfoDbStore.instance().insertContactInfo(userId, contactInfo);
                }
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 0);
    }

    /** Blocks (or unblocks) the user's messages; the conversation keeps the state. */
    @Override
    public void muteUser(final String userId, final boolean mute, final IMResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerJid", userId);
        // Sent as a boolean, unlike muteGroup, which sends 0 or 1.
        params.put("isBlock", mute);
        IMHttpClientManager.instance().asyncPostRequest(IMUrlConfig.getMuteUserUrl(), params, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {
                if (errorCode == ErrorCode.SUCCESS) {
                    // The conversation is looked up by the user id and changes only if it is
                    // already stored.
                    IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(userId);
                    if (conversation != null) {
                        conversation.setIsBlock(mute);
                        CTChatConversationDbStore.instance().insertConversation(conversation);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(errorCode, result, exception);
                }
            }
        }, 0);
    }
}
