/*
 * Loads the message center list for the logged-in account and caches the raw server arrays in
 * shared preferences under account-prefixed keys. It turns those arrays into ChatListModel rows.
 * getMessageCenterInfo can first deliver rows from the cache and then deliver fresh rows from a
 * post request, so one callback may fire twice. The server's config list is stored separately and
 * read by parseTopMessageID, which finds pins only after a fetch has stored that list and keeps
 * only IDs present in the rows it is given.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterManager {
    /**
     * Pinned service IDs this class last added to Constants.mTops; each parseTopMessageID call
     * clears and refills it.
     */
    public static ArrayList<String> mTopMessageID = new ArrayList<>();

    /**
     * Read at each use, so after an account switch the keys and the request follow the new
     * account.
     */
    private static String currentUid() {
        return IMSDK.getService(IMLoginService.class).currentAccount();
    }

    /**
     * Keys are prefixed with the account id where they are used, so cached data is per user, e.g.
     * account "u1" gives "u1message_center_info".
     */
    public static final String MESSAGE_INFO_KEY = "message_center_info";
    public static final String MESSAGE_TOP_KEY = "message_center_top";

    /**
     * 获取消息中心信息
     */
    public static void getMessageCenterInfo(final Context context, boolean cache, final IMResultCallBack imResultCallBack) {
        AppMethodBeat.i(14478);
        // The account of this request: its answer is cached for it even if another logs in meanwhile.
        final String currentUid = currentUid();
        // Cached rows are parsed with firstParse false, so they carry no unread counts, and are
        // delivered at once. If nothing is stored or the text is not a JSON array, the exception
        // is caught and only the network result follows. An empty cached array makes the parser
        // return null, so no cached callback fires either.
        if (cache) {
            String cachedMsg = String.valueOf(SharedPreferencesUtil
                    .get(BaseContextUtil.getApplicationContext(), currentUid + MESSAGE_INFO_KEY, ""));
            try {
                JSONArray array = new JSONArray(cachedMsg);
                List<ChatListModel> models = parseMessageCenterInfo(context, false, array);
                if (models != null && imResultCallBack != null) {
                    imResultCallBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, models, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request body: the account id, the APP channel and an option flag of 1.
        HashMap<String, Object> param = new HashMap<>();
        param.put("UID", currentUid);
        param.put("ChannelType", "APP");
        param.put("Option", 1);

        // 15000 is passed as the request timeout. The answer comes back on the anonymous callback
        // below.
        IMHttpClientManager.instance().asyncPostRequest("", param, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, JSONObject jsonObject, Exception exception) {
                AppMethodBeat.i(14468);
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && jsonObject != null) {
                    JSONArray configList = jsonObject.optJSONArray("ConfigList");
                    JSONArray array = jsonObject.optJSONArray("MessageList");
                    // Each array overwrites its cache only when present, so a response missing one
                    // part keeps the earlier stored copy of that part.
                    if (array != null) {
                        SharedPreferencesUtil.put(BaseContextUtil.getApplicationContext(), currentUid + MESSAGE_INFO_KEY, array.toString());
                    }
                    if (configList != null) {
                        SharedPreferencesUtil.put(BaseContextUtil.getApplicationContext(), currentUid + MESSAGE_TOP_KEY, configList.toString());
                    }
                    // The fresh parse sets unread counts. A missing or empty MessageList makes the
                    // parser return null, which is reported as FAILED with no exception even
                    // though the request itself succeeded.
                    List<ChatListModel> resultList = parseMessageCenterInfo(context, true, array);
                    if (imResultCallBack != null) {
                        imResultCallBack.onResult(resultList == null ? IMResultCallBack.ErrorCode.FAILED : IMResultCallBack.ErrorCode.SUCCESS, resultList, null);
                    }
                } else {
                    if (imResultCallBack != null) {
                        // A failed request or an empty body is passed on with the request's
                        // exception.
                        imResultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, exception);
                    }
                }
                AppMethodBeat.o(14468);
            }
        }, 15000);
        AppMethodBeat.o(14478);
    }

    //空实现
    public static void deleteMessageCenterInfo(int maxTime, String msgId, IMResultCallBack imResultCallBack) {


    }

    //清理本地缓存的消息中心信息
    private static void deleteLocalCache(int msgId) {
        // Removes the first cached entry whose MsgServiceID equals msgId and writes the shorter
        // array back. Nothing is written when no entry matches, and an unreadable cache is only
        // logged.
        AppMethodBeat.i(14473);
        String currentUid = currentUid();
        String cachedMsg = String.valueOf(SharedPreferencesUtil
                .get(BaseContextUtil.getApplicationContext(), currentUid + MESSAGE_INFO_KEY, ""));
        try {
            JSONArray array = new JSONArray(cachedMsg);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        int currentId = object.optInt("MsgServiceID");
                        // The loop breaks right after the removal, so indices shifted by remove
                        // are never read.
                        if (currentId == msgId) {
                            //找到该条删除
                            array.remove(i);
                            SharedPreferencesUtil.put(IMSDK.getContext(), currentUid + MESSAGE_INFO_KEY, array.toString());
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(14473);
    }

    /**
     * 解析消息中心的信息
     */
    private static List<ChatListModel> parseMessageCenterInfo(Context context, boolean firstParse, JSONArray array) {
        AppMethodBeat.i(14484);
        // Null or empty input gives null rather than an empty list, and callers treat that as no
        // data.
        if (array == null || array.length() <= 0) {
            AppMethodBeat.o(14484);
            return null;
        }
        List<ChatListModel> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a non-object entry. The optInt call that follows
                // then throws, the catch ends the loop, and the rows built so far are returned.
                JSONObject object = array.optJSONObject(i);
                ChatListModel model = new ChatListModel();
                model.setType("message_center");//消息中心
                // The numeric MsgServiceID becomes the partner id as a string, for example 12
                // becomes "12". Pinned IDs are matched against this value.
                model.setPartnerId(String.valueOf(object.optInt("MsgServiceID")));
                model.setServiceTitle(object.optString("MsgServiceTitle"));
                model.setTitle(object.optString("MsgServiceTitle"));
                // Unread counts come only from a fresh server parse; cached rows keep the model's
                // default.
                if (firstParse) {
                    model.setUnReadCount(object.optInt("NewCount"));
                }
                model.setAvatarUrl(object.optString("MsgServiceIcon"));
                JSONArray itemsArray = object.optJSONArray("Items");
                // Only the first item fills the preview fields. A row without items keeps just its
                // title and icon.
                if (itemsArray != null && itemsArray.length() > 0) {
                    final JSONObject itemObject = itemsArray.optJSONObject(0);
                    if (itemObject != null) {
                        model.setBatchCode(itemObject.optString("BatchCode"));
                        model.setRequestID(itemObject.optString("RequestID"));
                        model.setBizType(itemObject.optString("MsgType"));
                        model.setLinkUrl(itemObject.optString("RedirectUrl"));
                        model.setMsgID(itemObject.optLong("MsgID", 0));
                        model.setMessage(itemObject.optString("Content"));
                        // The raw PostTime is stored unchanged, while the last activity time gets
                        // the extracted value.
                        String postTime = itemObject.optString("PostTime", "0");
                        model.setPostTime(postTime);
                        // Extracts the text between "(" and the first "-" or else "+", e.g.
                        // "/Date(1500000000000-0800)/" or "/Date(1500000000000+0800)/" gives
                        // "1500000000000"; other formats pass through unchanged.
                        if (!TextUtils.isEmpty(postTime) && postTime.contains("(") && (postTime.contains("-") || postTime.contains("+"))) {
                            postTime = postTime.substring(postTime.indexOf("(") + 1, postTime.contains("-") ? postTime.indexOf("-") : postTime.indexOf("+"));
                        }

                        model.setLastActivityTime(postTime);
                    }
                }

                model.setTrace_code("");
                resultList.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(14484);
        return resultList;
    }

    /**
     * 解析消息中心置顶的更新
     */
    public synchronized static void parseTopMessageID(List<ChatListModel> allDatas) {
        AppMethodBeat.i(14488);
        // IDs of the rows now shown, used to drop pins whose service is not in the list.
        List<String> allMessage = new ArrayList<>();
        if (allDatas != null && allDatas.size() > 0) {
            for (ChatListModel data : allDatas) {
                if (data != null) {
                    allMessage.add(data.getPartnerId());
                }
            }
        }
        String cachedMsg = String.valueOf(SharedPreferencesUtil
                .get(BaseContextUtil.getApplicationContext(), currentUid() + MESSAGE_TOP_KEY, ""));
        // Pins added last time are removed from the shared set before rebuilding, so a pin the
        // server no longer sends disappears. Other values in Constants.mTops stay in place.
        Constants.mTops.removeAll(mTopMessageID);
        mTopMessageID.clear();
        try {
            final JSONArray array = new JSONArray(cachedMsg);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject object = array.optJSONObject(i);
                    // Only config entries of category top_messages, in any letter case, are read.
                    // Their ConfigContent holds a JSON array encoded as a string.
                    if (object != null && "top_messages".equalsIgnoreCase(object.optString("ConfigCategory"))) {
                        String topArray = object.optString("ConfigContent");
                        if (!TextUtils.isEmpty(topArray)) {
                            JSONArray tops = new JSONArray(topArray);
                            if (tops.length() == 0) {
                                continue;
                            }
                            for (int j = 0; j < tops.length(); j++) {
                                JSONObject top = tops.optJSONObject(j);
                                if (top != null) {
                                    String serviceId = top.optString("MsgServiceID");
                                    if (!TextUtils.isEmpty(serviceId)) {
                                        // Example: rows with IDs "3" and "7" and pins for "7" and
                                        // "9" leave only "7" in both lists.
                                        if (allMessage.contains(serviceId)) {
                                            //只有当消息存在的情况下，才认为是有效置顶
                                            mTopMessageID.add(serviceId);
                                            Constants.mTops.add(serviceId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The old pins were removed before parsing, so after an error only the IDs added
            // before it remain, possibly none.
            e.printStackTrace();
        }
        AppMethodBeat.o(14488);
    }

    //空实现
    public static void saveCurrentActivityTime(String className) {
       return;
    }
}
