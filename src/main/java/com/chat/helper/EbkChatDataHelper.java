package com.chat.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.imbff.GetMessageListByGroupRequestType;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.GetImScoreOptionsResponse;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.ScoreOption;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.QueryMessageListByGroupIdResponse;
import com.alibaba.fastjson.JSON;
import com.chat.sender.EbkChatSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.android.sender.retrofit2.RetApiException;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Data the chat pages share: the comment score options (fetched from the chat API and kept for
 * the next start), the group info handed to a chat page when it opens, the message being copied,
 * and the member who sent a message.
 */
public class EbkChatDataHelper {

    private static final String PREFS = "ebk_chat_data";
    private static final String KEY_SCORE_OPTIONS = "score_options";

    /**
     * Only ever replaced by a whole non-null list, never changed in place. Readers see the old
     * list or the new one, and getScoreOptions never returns null; before any options arrive it
     * returns the empty list.
     */
    private static volatile List<ScoreOption> scoreOptions = new ArrayList<>();
    /**
     * ConcurrentHashMap rejects null keys and values, hence the null checks in putImGroupInfo and
     * getImGroupInfo.
     */
    private static final Map<String, IMGroupInfo> groupInfos = new ConcurrentHashMap<>();
    /**
     * Holds one message at a time; setting another replaces it.
     */
    private static IMMessage copyMessage;

    /** Reads the score options kept from the last fetch. */
    public static void initScoreOptionsData() {
        Context context = BaseContextUtil.getApplicationContext();
        // Without an application context nothing is read, and the options stay as they are.
        if (context == null) {
            return;
        }
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SCORE_OPTIONS, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<ScoreOption> options = JSON.parseArray(json, ScoreOption.class);
            // A null parse result keeps the current options, the same as an unreadable string
            // does.
            if (options != null) {
                scoreOptions = options;
            }
        } catch (Exception e) {
            // the kept options are unreadable: wait for the next fetch
        }
    }

    /** Fetches the score options from the chat API and keeps them. */
    public static void fetchScoreOptions() {
        // Final so the callback can write the fetched options with the application context.
        final Context context = BaseContextUtil.getApplicationContext();
        if (context == null) {
            return;
        }
        EbkChatSender.instance().getImScoreOptions(context, new EbkSenderCallback<GetImScoreOptionsResponse>() {
            @Override
            public boolean onSuccess(Context ctx, @NonNull GetImScoreOptionsResponse response) {
                // A response without options leaves both the in-memory list and the kept copy
                // unchanged.
                if (response.getScoreOptions() != null) {
                    scoreOptions = response.getScoreOptions();
                    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
                    // apply() writes in the background; initScoreOptionsData reads this value at
                    // the next start.
                    editor.putString(KEY_SCORE_OPTIONS, JSON.toJSONString(scoreOptions)).apply();
                }
                return false;
            }
        });
    }

    public static List<ScoreOption> getScoreOptions() {
        return scoreOptions;
    }

    public static void putImGroupInfo(String chatId, IMGroupInfo groupInfo) {
        // A null id or group is ignored rather than stored.
        if (chatId != null && groupInfo != null) {
            groupInfos.put(chatId, groupInfo);
        }
    }

    public static IMGroupInfo getImGroupInfo(String chatId) {
        return chatId == null ? null : groupInfos.get(chatId);
    }

    public static IMMessage getCopyMessage() {
        return copyMessage;
    }

    public static void setCopyMessage(IMMessage message) {
        copyMessage = message;
    }

    /** Finds the group member who sent the message (from the group's member list on the server). */
    public static void getChatGroupTitle(Activity activity, final IMMessage message, final IMMemberInfoCallback callback) {
        // With no message or no callback, no request is made and nothing is called back.
        if (message == null || callback == null) {
            return;
        }
        GetMessageListByGroupRequestType request = new GetMessageListByGroupRequestType();
        // The message's partner id serves as the group id.
        request.setGroupId(message.getPartnerJId());
        request.setBizType(message.getBizType());
        // Asks for messages up to now; only the members map of the answer is used.
        request.setEndMsgTime(System.currentTimeMillis());
        EbkChatSender.instance().queryMessageListByGroupId(activity, request, new EbkSenderCallback<QueryMessageListByGroupIdResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryMessageListByGroupIdResponse response) {
                Map<String, IMMemberInfo> members = response.getMembers();
                // Members are keyed by sender id. A missing map, a null sender id or an unknown
                // sender all lead to onError.
                IMMemberInfo member = members != null && message.getSenderJId() != null ? members.get(message.getSenderJId()) : null;
                if (member != null) {
                    callback.onResult(member);
                } else {
                    callback.onError("no member " + message.getSenderJId());
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // A null exception gives an empty reason.
                callback.onError(e != null ? e.getMessage() : "");
                return true;
            }
        });
    }
}
