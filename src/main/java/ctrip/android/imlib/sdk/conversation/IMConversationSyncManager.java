/*
 * Keeps the local chat database in step with the server in two phases: a paged pull of the
 * conversation list, then batched bulk pulls of the newest messages of every active stored
 * conversation. A run starts on a background worker through syncAllConversationsInfoAndMessages,
 * passes the isCanSync throttle, is marked running by startSync, and recurses through
 * getLatestConversationsWithLastMessageTime until the server reports no more pages, persisting the
 * page cursor in the sync-flag store. Message sync then sends one request per batch of ten
 * conversations and feeds every reply to parseMessages, which merges server messages with stored
 * rows, applies receipts and local-id mappings and updates the conversation row. Static counters
 * and flags (syncTasks, syncStatus, lastSyncTime, sessionRetryMap) are shared by all calls;
 * startSync sets them to running and stopSync returns them to idle. A single-conversation message
 * pull and a conversation-info refresh reuse the same stores and parsing.
 */
package ctrip.android.imlib.sdk.conversation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.db.entity.Conversation;
import ctrip.android.imlib.sdk.db.entity.GroupInfo;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.db.entity.SyncFlag;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatSyncFlagStore;
import ctrip.android.imlib.sdk.db.store.CTChatUserInfoDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.support.IMAudioDownloader;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMConversationSyncManager extends IMManager {

    private final static String TAG = "IMConversationSyncManager";
    /**
     * Key under which the conversation-list page cursor (the server's lastMessageTime) is saved in
     * CTChatSyncFlagStore, so the next run resumes from the last completed page instead of from
     * the start.
     */
    private static final String SYNC_COLUMN_NAME = "LAST_CONVERSATIONS_SYNC_TIME";
    private static IMLogger logger = IMLogger.getLogger(IMConversationSyncManager.class);
    /**
     * Keyed by sync tag. The failure branch of the conversation-list request puts 1 for its tag,
     * stopSync removes the tag, and clearSyncTasks empties the map; being public and static, every
     * caller sees the same map.
     */
    public static HashMap<String, Object> sessionRetryMap = new HashMap<>();
    private static HashMap<String, Object> messageRetryMap = new HashMap<>();
    private String ownerId;
    /**
     * Upper bound on conversations per bulk message request;
     * syncLatestMessagesForConversationListV2 cuts the list into slices of this size, and a slice
     * of exactly this size makes it request the remainder afterwards.
     */
    private static final int kSyncConversationsMessagePageSize = 10;
    @SuppressLint("StaticFieldLeak")
    private static IMConversationSyncManager inst = new IMConversationSyncManager();
    private boolean covSyncing = false;
    /**
     * Number of started runs: startSync increments it, stopSync and clearSyncTasks set it back to
     * 0, and isSyncing treats any value above 0 as running.
     */
    private static int syncTasks = 0;
    /**
     * 0 while a run is active (set by startSync) and 1 when idle (set by stopSync and
     * clearSyncTasks); stopSync checks it so the idle transition and its event happen only once
     * per run.
     */
    private static int syncStatus;
    /**
     * Wall-clock milliseconds of the last startSync; isCanSync measures the throttle window from
     * this moment, so the window counts from the start of a run, not its end.
     */
    private static long lastSyncTime = 0;
    private static final long MIN_SYNC_TIME = 30 * 1000;//最小会话同步时间间隔，30s
    /**
     * Page size sent in every message criterion; a reply holding exactly this many messages is
     * read as haveRest. Declared long, so the int array length is widened for that comparison.
     */
    private static final long COMMON_PAGE_SIZE = 100;


    /**
     * 拉取会话列表，完成后同步各会话的消息
     *
     * @param callBack
     */

    private void getLatestConversationsWithLastMessageTime(final String lastMessageTime, final IMCovSyncType syncType, final String syncTag, final IMResultCallBack callBack, final boolean isRetry) {
        // Captures the account that owns this page request; the response handler compares it with
        // the account current at reply time and discards the page if the user switched while the
        // request was in flight.
        final String accountID = IMLoginManager.instance().currentAccount();
        if (TextUtils.isEmpty(ownerId) || !ownerId.equalsIgnoreCase(accountID)) {
            ownerId = accountID;
        }

        // The cursor string is turned into a long by getLastSyncTimestampServer: "-1" is sent as
        // -1, an empty or non-numeric value as 0, and a stored value such as "500" as 500.
        final String strUrl = IMUrlConfig.getLatestConversationsUrl();
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("lastMessageTime", getLastSyncTimestampServer(lastMessageTime));
        // Foreground POST with a 30000 ms timeout. The callback stores every conversation of the
        // page, advances the cursor, recurses while haveRest is true, and in the end hands over to
        // message sync, so the whole conversation phase lives inside this callback chain.
        IMHttpClientManager.instance().asyncPostRequestUtilForeground(strUrl, requestParams, new IMResultCallBack<JSONObject>() {

            @Override
            public void onResult(ErrorCode errorCode, JSONObject result, Exception exception) {

                if (errorCode == ErrorCode.SUCCESS && result != null) {
                    try {
                        final String currentAccount = IMLoginManager.instance().currentAccount();
                        // When the logged-in account no longer matches ownerId, nothing from this
                        // page is written, the run is stopped and the caller receives FAILED.
                        if (!StringUtil.equalsIgnoreCase(ownerId, currentAccount)) {
                            stopSync(syncTag, syncType);
                            // 账号已切换，结束本次同步
                            if (callBack != null) {
                                callBack.onResult(ErrorCode.FAILED, null, null);
                            }
                            return;
                        }

                        boolean haveRest = result.optBoolean("haveRest");
                        JSONArray conversations = result.optJSONArray("conversations");
                        // An empty page with haveRest false means the list is complete: message
                        // sync starts straight away and the callback reports SUCCESS; stopSync is
                        // left to the message phase, which ends with it.
                        if (conversations == null || conversations.length() == 0) {
                            if (!haveRest) {
                                //接口已返回全量，后面可直接同步会话对应的消息
                                pullMessagesByActivityConversationV2(syncTag, syncType);
                                if (callBack != null) {
                                    callBack.onResult(ErrorCode.SUCCESS, null, null);
                                }
                                return;
                            }
                        }
                        int count = conversations.length();
                        List<IMConversation> updateConversations = new ArrayList<>();
                        for (int index = 0; index < count; index++) {
                            JSONObject conversationObject = conversations.getJSONObject(index);
                            if (conversationObject == null) {
                                continue;
                            }

                            int bizType = conversationObject.optInt("bizType", 0);
                            // Conversations whose bizType IMLibUtil.noNeedInsertCov rejects are
                            // skipped entirely: they are neither stored nor included in the change
                            // event below.
                            if (IMLibUtil.noNeedInsertCov(String.valueOf(bizType))) {
                                continue;
                            }
                            String partnerJid = conversationObject.optString("partnerJid", "");
                            String conversationType = conversationObject.optString("type", "");
                            String avatar = conversationObject.optString("avatar", "");
                            String name = conversationObject.optString("name", "");
                            int unreadCount = conversationObject.optInt("unreadCount");
                            long unreadTimeline = conversationObject.optLong("unreadTimeline");
                            boolean isBlock = conversationObject.optBoolean("isBlock", false);
                            long createdAt = conversationObject.optLong("createAt", 0);
                            long lastActivityTimeValue = conversationObject.optLong("lastTimestamp", 0);
                            long lastServerMsgId = conversationObject.optLong("lastMsgId", 0);
                            String lastActivityTime = String.valueOf(lastActivityTimeValue);
                            String lastMessage = conversationObject.optString("lastMessage", "");
                            int lastMessageType = conversationObject.optInt("msgType", 0);

                            //已读标志位
                            if (unreadCount == 0) {
                                CTChatMessageDbStore.instance().updateAllMessageReadedForConversation(partnerJid);
                            }

                            // An existing row is loaded and updated in place, so fields not set
                            // below keep their loaded values; a new row only gets owner and
                            // partner id before the server values are applied.
                            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerJid);
                            if (conversation == null) {
                                conversation = new IMConversation();
                                conversation.setOwnerId(ownerId);
                                conversation.setPartnerId(partnerJid);
                            }
                            conversation.setType(conversationType);
                            conversation.setAvatarUrl(avatar);
                            conversation.setTitle(name);
                            conversation.setIsBlock(isBlock);
                            conversation.setCreateTime(createdAt + "");
                            conversation.setBizType(bizType);
                            conversation.setLastActivityTime(lastActivityTime);
                            conversation.setLastServerMsgId(lastServerMsgId + "");
                            // Each conversation is written as soon as it is parsed, so a failure
                            // later in the page leaves the earlier entries of that page stored.
                            CTChatConversationDbStore.instance().insertConversation(conversation, false);
                            updateConversations.add(conversation);
                            // Group conversations also upsert group name and avatar, and a newly
                            // created group row takes the conversation bizType as its group type;
                            // one-to-one chats upsert the partner's nick and portrait. Other type
                            // strings only update the conversation row.
                            if ("groupchat".equalsIgnoreCase(conversationType)) {
                                GroupInfo groupInfo = CTChatGroupInfoDbStore.instance().getGroupInfoByGroupId(partnerJid);
                                if (groupInfo == null) {
                                    groupInfo = new GroupInfo();
                                    groupInfo.setConversationID(partnerJid);
                                    groupInfo.setGroupType(bizType + "");
                                }
                                groupInfo.setGroupName(name);
                                groupInfo.setGroupAvatar(avatar);
                                CTChatGroupInfoDbStore.instance().insertGroupInfoWithEntity(groupInfo);
                            } else if ("chat".equalsIgnoreCase(conversationType)) {
                                IMUserInfo userInfo = CTChatUserInfoDbStore.instance().userForID(partnerJid);
                                if (userInfo == null) {
                                    userInfo = new IMUserInfo();
                                    userInfo.setUserID(partnerJid);
                                }
                                userInfo.setPortraitUrl(avatar);
                                userInfo.setNick(name);
                                CTChatUserInfoDbStore.instance().insertUserInfo(userInfo);
                            }
                        }
                        //更新会话列表
                        IMConversationManager.instance().triggerConversationChangeEvent(updateConversations);
                        long lastMessageTimeValue = result.optLong("lastMessageTime");
                        //记录页面标志值
                        CTChatSyncFlagStore.instance().insertSyncFlag(SYNC_COLUMN_NAME, lastMessageTimeValue + "");
                        if (haveRest) {
                            //分页取剩余数据
                            getLatestConversationsWithLastMessageTime(lastMessageTimeValue + "", syncType, syncTag, callBack, true);
                            return;
                        }
                        // Last page: the run is marked idle and SUCCESS is reported before message
                        // sync starts, so the caller's success does not wait for any messages to
                        // arrive.
                        stopSync(syncTag, syncType);
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.SUCCESS, null, null);
                        }
                        //接口已返回全量，后面可直接同步会话对应的消息
                        pullMessagesByActivityConversationV2(syncTag, syncType);
                    } catch (Exception e) {
                        //捕获异常后，继续同步后面消息
                        pullMessagesByActivityConversationV2(syncTag, syncType);
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.EXCEPTION, null, null);
                        }
                    }
                } else {
                    //失败时，继续同步后面消息
                    stopSync(syncTag, syncType);
                    pullMessagesByActivityConversationV2(syncTag, syncType);
                    if (!sessionRetryMap.containsKey(syncTag)) {
                        sessionRetryMap.put(syncTag, 1);
                    }

                    if (callBack != null) {
                        callBack.onResult(ErrorCode.FAILED, null, null);
                    }
                }
            }
        }, 30000);
    }

    /**
     * 同步某个会话的消息
     *
     * @param conversationId            会话id
     * @param startMsgId                起始消息id
     * @param endMsgId                  结束消息id
     */
    public static void syncLatestMessagesForOneConversation(final String conversationId, final long startMsgId, final long endMsgId, final IMResultCallBack<List<IMMessage>> callBack, final boolean shouldRefreshWhenFinished) {
        // Pulls one page of up to COMMON_PAGE_SIZE messages for a single stored conversation
        // between startMsgId and endMsgId, stores them through parseMessages and hands the parsed
        // list to the callback, possibly calling itself again with a narrower range. It does not
        // touch syncTasks or syncStatus; any exception thrown before the request is posted reports
        // FAILED and is logged.
        try {


            final IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(conversationId, false);
            LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForOneConversation, sync start/end = " + startMsgId + "/" + endMsgId);
            // An unknown conversation, or one without a partner id, is not treated as an error:
            // the callback gets SUCCESS with null data and no request is sent.
            if (conversation == null || TextUtils.isEmpty(conversation.getPartnerId())) {
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                }
                return;
            }
            // Message-sync events bracket the request: 0 with false here, then 1 with true on the
            // success paths or 1 with false on a failed reply.
            IMChatManager.instance().triggerMessageSyncEvent(0, false);
            // fastjson types build the request body so that requestParams carries a JSON array
            // under latestMsgCriteria; the bulk endpoint takes a list of criteria even for a
            // single conversation.
            com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
            item.put("pageSize", COMMON_PAGE_SIZE);
            item.put("chatType", conversation.getType());
            item.put("endMsgId", endMsgId);
            item.put("partnerJid", conversation.getPartnerId());
            item.put("startMsgId", startMsgId);
            array.add(item);
            final HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("latestMsgCriteria", array);
            // Partner ids that fail StringUtil.isDigitAndLetterMix are not requested; the callback
            // gets FAILED and a dev trace records the rejected id.
            if (!StringUtil.isDigitAndLetterMix(conversation.getPartnerId())) {
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
                }
                Map<String, Object> log = new HashMap<>();
                log.put("o_im_invalid_jid", conversation.getPartnerId());
                IMActionLogUtil.logDevTrace("dev_im_invalid_jid", log);
                return;
            }

            // logForSyncCov writes its trace only while IMConnectManager reports the connection as
            // down, so these stage markers appear only for offline-time pulls.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("syncStatus", "startPull");
            paramsMap.put("request", requestParams);
            logForSyncCov(paramsMap);

            String requestUrl = IMUrlConfig.getConversationLatestMessagesUrlINBulk();
            IMHttpClientManager.instance().asyncPostRequest(requestUrl, requestParams, new IMResultCallBack<JSONObject>() {

                @Override
                public void onResult(ErrorCode errorCode, JSONObject jsonObject, Exception exception) {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("request", requestParams);
                    if (errorCode == ErrorCode.SUCCESS && jsonObject != null) {
                        paramsMap.put("syncStatus", "receiveRes_success");
                        logForSyncCov(paramsMap);

                        LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForOneConversation, back suc");

                        // Three empty outcomes (no convMsgs, a first entry that is not an object,
                        // no messages) end alike: end event with true and SUCCESS with null data.
                        // Only entry 0 is read because the request carried one criterion.
                        JSONArray partnerArray = jsonObject.optJSONArray("convMsgs");
                        if (partnerArray == null || partnerArray.length() == 0) {
                            IMChatManager.instance().triggerMessageSyncEvent(1, true);
                            if (callBack != null) {
                                callBack.onResult(ErrorCode.SUCCESS, null, null);
                            }
                            return;
                        }

                        JSONObject converJsonObject = partnerArray.optJSONObject(0);
                        if (converJsonObject == null) {
                            LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForOneConversation, back suc, converJsonObject null");
                            IMChatManager.instance().triggerMessageSyncEvent(1, true);
                            if (callBack != null) {
                                callBack.onResult(ErrorCode.SUCCESS, null, null);
                            }
                            return;
                        }
                        JSONArray messageArray = converJsonObject.optJSONArray("messages");
                        if (messageArray == null || messageArray.length() <= 0) {
                            LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForOneConversation, back suc, messageArray null");
                            IMChatManager.instance().triggerMessageSyncEvent(1, true);
                            if (callBack != null) {
                                callBack.onResult(ErrorCode.SUCCESS, null, null);
                            }
                            return;
                        }

                        // A full page (100 of 100) is taken to mean older messages remain; 99
                        // messages means the range is exhausted. The flag is only passed on to
                        // parseMessages.
                        final boolean haveRest = messageArray.length() == COMMON_PAGE_SIZE;
                        LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForOneConversation, back suc, messageArray = " + messageArray.length() + ", haveRest " + haveRest);
                        // lastMsgId is the msgId of the final array element, taken through
                        // StringUtil.toLong with "-1" as the default string, and stays -1 when
                        // that element is absent.
                        long lastMsgId = -1;
                        JSONObject lastMessage = messageArray.optJSONObject(messageArray.length() - 1);
                        if (lastMessage != null) {
                            lastMsgId = StringUtil.toLong(lastMessage.optString("msgId", "-1"));
                        }

                        JSONArray adviceMsgs = jsonObject.optJSONArray("adviceMsgs");

                        // Receipts and local-id mappings are parsed before the messages so
                        // parseMessages can stamp receipt status and local ids on each entity
                        // before saving it.
                        HashMap<String, ArrayList> receiptsMessagesMap = parseReceiptsMessages(adviceMsgs);

                        JSONArray localIds = jsonObject.optJSONArray("localIds");

                        HashMap<String, ArrayList> localIdMappingMap = parseLocalIdMappingWithMsgId(localIds);

                        // Passing isSingleHttp true with endMsgId in the lastMessageTime slot
                        // makes parseMessages clear needSync on already stored messages whenever
                        // endMsgId is positive; the parsed list is also what the callback
                        // receives.
                        List<IMMessage> messages = parseMessages(messageArray, receiptsMessagesMap, localIdMappingMap, conversation, true, shouldRefreshWhenFinished, endMsgId, haveRest);

                        IMChatManager.instance().triggerMessageSyncEvent(1, true);
                        paramsMap.put("syncStatus", "parseMsgs_success");
                        logForSyncCov(paramsMap);

                        if (callBack != null) {
                            callBack.onResult(ErrorCode.SUCCESS, messages, null);
                        }

                        // Follow-up pull: if the page had a usable last id that differs from
                        // endMsgId and lies above startMsgId, yet parsing yielded at most one
                        // message, the range is requested again ending at that last id. Example:
                        // start 10, end 200, last id 150, one parsed message with id "200" gives a
                        // new call for 10 to 150. The same callback is reused, so it can be
                        // invoked more than once per original call.
                        if (lastMsgId != -1 && lastMsgId != endMsgId && lastMsgId > startMsgId && (messages == null || messages.size() <= 1)) {
                            IMMessage firstIMMessage = null;
                            if (messages != null && messages.size() > 0) {
                                firstIMMessage = messages.get(0);
                            }

                            // The follow-up is only made when nothing was parsed or the one parsed
                            // message is the endMsgId boundary itself.
                            if (firstIMMessage == null || TextUtils.equals(firstIMMessage.getMessageId(), String.valueOf(endMsgId))) {
                                syncLatestMessagesForOneConversation(conversationId, startMsgId, lastMsgId, callBack, shouldRefreshWhenFinished);
                            }
                        }
                        // 解析用户信息
                        JSONArray userInfos = converJsonObject.optJSONArray("userInfos");
                        parseUserInfos(userInfos, conversation);
                    } else {
                        // Failed reply: end event with false, FAILED to the callback, and an
                        // offline-only trace of the failure.
                        IMChatManager.instance().triggerMessageSyncEvent(1, false);
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.FAILED, null, null);
                        }
                        paramsMap.put("syncStatus", "receiveRes_failed");
                        logForSyncCov(paramsMap);
                    }
                }
            }, 30000);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
            CTChatLogWriteUtil.logExceptions("syncLatestMessagesForOneConversation", e);
        }
    }

    /**
     * Reads the isPresent flag with a null guard; a missing object or an absent flag both give
     * false.
     */
    private static boolean checkPresent(JSONObject object) {
        if (object == null) {
            return false;
        }
        boolean isPresent = object.optBoolean("isPresent");
        return isPresent;
    }

    /**
     * Decides from the raw server JSON whether a message is dropped before any entity is built.
     * Codes 1021, 1022, 1004 and 1005 are always dropped; 1001 to 1003, 1006 and 1007 only when
     * addressed to ownerID and their tip test passes; every other code, and any exception such as
     * a missing messageBody, keeps the message.
     */
    private static boolean isMessageNoNeedToInsert(String ownerID, JSONObject jsonObject) {
        try {
            String msgBody = jsonObject.getString("messageBody");
            int msgType = jsonObject.optInt("msgtype", -1);
            switch (msgType) {
                case 1021:
                case 1022:
                    return true;
                case 1004:
                case 1005:
                    return true;
                case 1001:  // 提示类消息，无需展示时不插入数据库
                case 1002:
                case 1003:
                case 1006:
                case 1007:
                    String sendJID = XmppUtil.parseGroupChatSender(jsonObject.optString("fromJid", ""));
                    String toJID = XmppUtil.parseBareName(jsonObject.optString("toJid", ""));
                    // A message whose toJid bare name is empty or belongs to someone else leaves
                    // the switch and is kept.
                    if (TextUtils.isEmpty(toJID) || !toJID.equalsIgnoreCase(ownerID)) {
                        break;
                    }
                    JSONObject msgBodyObject = new JSONObject(msgBody);
                    String tipMessage = msgBodyObject.optString("tip");
                    boolean isTip = false;
                    // 1001 to 1003 are dropped when tip is empty, 1006 is never dropped, and 1007
                    // is dropped when isPresent is false, or when the current account is the
                    // recipient and action equals "NBZ03".
                    switch (msgType) {
                        case 1001:
                        case 1002:
                        case 1003:
                            if (TextUtils.isEmpty(tipMessage)) {
                                isTip = true;
                            }
                            break;
                        case 1006:
                            break;
                        case 1007:
                            if (!checkPresent(msgBodyObject)) {
                                isTip = true;
                            }
                            if (IMLoginManager.instance().currentAccount().equalsIgnoreCase(XmppUtil.parseBareName(jsonObject.optString("toJid", "")))) {
                                if (TextUtils.equals("NBZ03", msgBodyObject.optString("action"))) {
                                    isTip = true;
                                }
                            }
                            break;
                    }
                    return isTip;
                default:
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Turns one server message into a Message entity, or returns null when the message is filtered
     * out or is a recall notice. originalMessage, the stored row with the same id if any, supplies
     * the body instead of the server's messageBody.
     */
    private static Message messageEntityWithHttpResponse(JSONObject jsonObject, IMConversation conversation, Message originalMessage) {
        if (isMessageNoNeedToInsert(conversation.getOwnerId(), jsonObject)) {
            return null;
        }

        String messageID = jsonObject.optString("msgId", "");
        String msgType = jsonObject.optInt("msgtype", MessageType.UNKNOW.getValue()) + "";
        String revokeType = jsonObject.optString("source");
        String msgBody = originalMessage != null ? originalMessage.getMsgBody() : jsonObject.optString("messageBody", "");
        try {
            // A JSON body may carry btype, which replaces the outer msgtype as the entity type;
            // source read from the body replaces the outer one and becomes empty when the body has
            // none. A body that is not JSON skips all of this and keeps the outer values.
            JSONObject msgBodyObject = new JSONObject(msgBody);
            msgType = msgBodyObject.optString("btype", msgType);
            revokeType = msgBodyObject.optString("source");
            // btype 1009 is handled as a recall notice: the stored message named by
            // recallMessageId gets a status chosen by operator (current account gives SELF_REVOKE,
            // "system" gives SYSTEM_REVOKE plus revokeSource in the subject, anyone else
            // OTHER_REVOKE) and is saved again; the notice itself is never returned for storage.
            if (msgType.equalsIgnoreCase("1009")) {
                String revokeSource = msgBodyObject.optString("operator");
                String originMsgID = msgBodyObject.optString("recallMessageId");
                IMMessage tmpHisMessageEntity = CTChatMessageDbStore.instance().messageForId(originMsgID);
                if (tmpHisMessageEntity != null) {
                    if (revokeSource.equalsIgnoreCase(IMLoginManager.instance().currentAccount())) {
                        tmpHisMessageEntity.setSendStatus(MessageSendStatus.SELF_REVOKE);
                    } else if (revokeSource.equalsIgnoreCase("system")) {
                        tmpHisMessageEntity.setReceivedStatus(MessageReceivedStatus.SYSTEM_REVOKE);
                        tmpHisMessageEntity.appendToSubject("revokeSource", revokeType);
                    } else {
                        tmpHisMessageEntity.setReceivedStatus(MessageReceivedStatus.OTHER_REVOKE);
                    }
                    CTChatMessageDbStore.instance().insertMessage(tmpHisMessageEntity);
                }
                return null;
            }
        } catch (Exception e) {
            // 消息体无法解析时按普通消息处理
        }

        Message he = new Message();
        // parseSystemMessage fills the entity for the system code set and returns true; that
        // entity is returned as is and the normal field mapping below is skipped.
        if (parseSystemMessage(conversation, he, jsonObject)) {
            return he;
        }

        String fromJID = XmppUtil.parseBareName(jsonObject.optString("fromJid", ""));
        String toJID = XmppUtil.parseBareName(jsonObject.optString("toJid", ""));
        // In group chats the sender is taken with parseGroupChatSender instead of the bare name,
        // so direction below is decided by the individual sender rather than the group.
        if ("groupchat".equals(conversation.getType())) {
            fromJID = XmppUtil.parseGroupChatSender(jsonObject.optString("fromJid", ""));
        }
        he.setMsgFrom(fromJID);
        he.setMsgTo(toJID);
        he.setConversationID(conversation.getPartnerId());
        // Integer.parseInt of a missing bizType parses "" and throws NumberFormatException;
        // nothing here catches it, so it leaves parseMessages and reaches that method's caller.
        he.setBizType(Integer.parseInt(jsonObject.optString("bizType", "")));
        boolean isSelf = conversation.getOwnerId().equalsIgnoreCase(fromJID);
        he.setIoType((isSelf ? MessageDirection.SEND : MessageDirection.RECEIVE).getValue());
        boolean isRead = jsonObject.optBoolean("isread", false);

        // Status 2 and 3 map to revoke states and keep the server read flag. Any other status: own
        // messages and read ones become READ with SENT (own) or PLAYED, the rest UNREAD with
        // UNPLAY.
        int status = jsonObject.optInt("status");
        if (status == 2) {//已撤回
            he.setIsRead(isRead ? MessageReceivedStatus.READ.getValue() : MessageReceivedStatus.UNREAD.getValue());
            he.setStatus(isSelf ? MessageStatus.MINEREVOKE.getValue() : MessageStatus.OTHERREVOKE.getValue());
        } else if (status == 3) {//系统撤回
            he.setIsRead(isRead ? MessageReceivedStatus.READ.getValue() : MessageReceivedStatus.UNREAD.getValue());
            he.appendToSubject("revokeSource", revokeType);
            he.setStatus(MessageStatus.SYSTEMREVOKE.getValue());
        } else {
            if (isSelf || isRead) {
                he.setIsRead(MessageReceivedStatus.READ.getValue());
                he.setStatus(isSelf ? MessageSendStatus.SENT.getValue() : MessageStatus.PLAYED.getValue());
            } else {
                he.setIsRead(MessageReceivedStatus.UNREAD.getValue());
                he.setStatus(MessagePlayStatus.UNPLAY.getValue());
            }
        }


        // "-1" marks an entity with no local id; checkMessageHasLocalID replaces it when the reply
        // maps this message id to one.
        he.setLocalID("-1");
        he.setMessageID(messageID);
        he.setMsgBody(msgBody);
        he.setMsgType(msgType);
        he.setThreadID(jsonObject.optString("threadId", ""));
        // When StringUtil.toLong yields a negative value, the JSON value is read again as a long
        // with the current time as default, so a createTime that is absent ends up as now.
        long createTime = StringUtil.toLong(jsonObject.optString("createTime"));
        he.setTimestamp(createTime < 0 ? jsonObject.optLong("createTime", ChatDateUtil.getCurrentCalendar().getTimeInMillis()) : createTime);
        he.setDelFlag(0);
        return he;
    }

    /**
     * Builds the local-id lookup from the localIds array. Items without an object or a partnerJid
     * are skipped; the idInfos objects of all items are gathered into the one list idInfos, and
     * that list is put under every partnerJid seen, later duplicates overwriting the entry with
     * the same list.
     */
    private static HashMap<String, ArrayList> parseLocalIdMappingWithMsgId(JSONArray localIdMappings) {
        HashMap<String, ArrayList> localIdMappingMap = new HashMap<>();
        ArrayList<JSONObject> idInfos = new ArrayList<>();
        if (localIdMappings != null && localIdMappings.length() > 0) {
            for (int index = 0; index < localIdMappings.length(); index++) {
                JSONObject item = localIdMappings.optJSONObject(index);
                if (item == null) {
                    continue;
                }

                String key = item.optString("partnerJid");
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                JSONArray receiptsMessages = item.optJSONArray("idInfos");
                if (receiptsMessages != null && receiptsMessages.length() > 0) {
                    for (int innerIndex = 0; innerIndex < receiptsMessages.length(); innerIndex++) {
                        JSONObject object = receiptsMessages.optJSONObject(innerIndex);
                        if (object != null) {
                            idInfos.add(object);
                        }
                    }
                }
                localIdMappingMap.put(key, idInfos); //本地Id映射
            }
        }
        return localIdMappingMap;
    }

    /**
     * Reads adviceMsgs: per partnerJid it collects the message objects into the shared
     * receiptsMessages list and finds the largest numeric msgId with its createTime. Example: ids
     * "5", "9", "7" with times 50, 90, 70 give max 9 and time 90. Because the search starts at 0
     * with a strict comparison, ids of 0 or below never win.
     */
    private static HashMap<String, ArrayList> parseReceiptsMessages(JSONArray receiptsArray) {

        HashMap<String, ArrayList> receiptsMessageMap = new HashMap<>();
        ArrayList<JSONObject> receiptsMessages = new ArrayList<>();
        if (receiptsArray != null && receiptsArray.length() > 0) {
            for (int index = 0; index < receiptsArray.length(); index++) {
                JSONObject item = receiptsArray.optJSONObject(index);
                if (item == null) {
                    continue;
                }

                String key = item.optString("partnerJid");
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                JSONArray msgArray = item.optJSONArray("messages");
                if (msgArray != null && msgArray.length() > 0) {
                    long maxMessageId = 0;
                    long maxCreateTime = 0;

                    for (int innerIndex = 0; innerIndex < msgArray.length(); innerIndex++) {
                        JSONObject object = msgArray.optJSONObject(innerIndex);
                        if (object != null) {
                            receiptsMessages.add(object);
                        }

                        long messageIdValue = StringUtil.toLong(object.optString("msgId"));
                        if (messageIdValue > maxMessageId) {
                            maxMessageId = messageIdValue;
                            maxCreateTime = object.optLong("createTime");
                        }
                    }

                    //更新已回执消息，默认回执时间为回执消息的创建时间.
                    Message lastHisMessageEntity = CTChatMessageDbStore.instance().latestHisEntityBeforeIDInConversation(String.valueOf(maxMessageId), key);
                    if (lastHisMessageEntity != null) {
                        lastHisMessageEntity.setReceiptStatus(2);
                        lastHisMessageEntity.setReceiptTime(maxCreateTime);
                        CTChatMessageDbStore.instance().insertMessageWithEntity(lastHisMessageEntity);
                    }
                }
                receiptsMessageMap.put(key, receiptsMessages); //回执消息映射
            }
        }
        return receiptsMessageMap;
    }

    /**
     * Runs in two passes: the first converts every server object into an entity, dropping filtered
     * ones, those without an id and those whose stored row has delFlag 1, while remembering stored
     * rows by id; the second merges stored state, sets needSync, applies local ids and receipts,
     * saves each entity and builds the returned IMMessage list. Afterwards it advances the
     * conversation's sync markers, recounts unread messages, saves the conversation and fires a
     * receive event.
     */
    private static List<IMMessage> parseMessages(JSONArray messageArray, HashMap<String, ArrayList> receiptsMessagesMap, HashMap<String, ArrayList> localIdMappingMap,
                                                 IMConversation conversation, boolean isSingleHttp, boolean isMainThread, long lastMessageTime, boolean haveRest) {
        List<IMMessage> messages = new ArrayList<>();
        List<Message> messageEntitys = new ArrayList<>();
        Message tmpHisMessageEntity;
        String messageIdSyncAt;
        HashMap<String, Message> operatedEntitys = new HashMap<>();
        boolean isSymbolFound;

        // Read before parsing, so the comparison at the end uses the value from before this page.
        messageIdSyncAt = conversation.getMsgIdSyncAt();

        // Ends up holding the msgId of the first non-null element in array order (kept even if
        // that message is later dropped); if that element has no msgId it becomes "" and no later
        // element replaces it.
        String lastMessageId = "0";

        LogUtils.d(TAG, "loadMoreChatMessages parseMessages size = " + (messageArray != null ? messageArray.length() : 0));
        for (int index = 0; index < messageArray.length(); index++) {
            JSONObject jsonObject = messageArray.optJSONObject(index);
            if (jsonObject == null) {
                continue;
            }

            if ("0".equalsIgnoreCase(lastMessageId)) {
                lastMessageId = jsonObject.optString("msgId", "");
            }

            String messageID = jsonObject.optString("msgId", "");
            // The stored row with the same id is looked up once and passed to the entity builder
            // so its body is reused; it is also kept in operatedEntitys for the merge in the
            // second pass.
            tmpHisMessageEntity = CTChatMessageDbStore.instance().messageEntiyForId(messageID);
            Message he = messageEntityWithHttpResponse(jsonObject, conversation, tmpHisMessageEntity);
            if (he == null) {
                continue;
            }

            if (TextUtils.isEmpty(he.getMessageID())) {
                continue;
            }
            if (tmpHisMessageEntity != null) {
                // A stored row with delFlag 1 keeps the server copy out of storage and out of the
                // returned list.
                if (tmpHisMessageEntity.getDelFlag() == 1) {
                    continue;
                }
                operatedEntitys.put(he.getMessageID(), tmpHisMessageEntity);
            }
            messageEntitys.add(he);
        }

        int messageCount = messageEntitys.size();
        LogUtils.d(TAG, "loadMoreChatMessages parseMessages entityCount = " + messageCount + ", haveRest = " + haveRest);
        for (int index = 0; index < messageCount; index++) {
            Message messageEntity = messageEntitys.get(index);
            if (messageEntity == null) {
                continue;
            }
            //标志会话消息同步下来后，是否需要和远程部分做同步
            messageEntity.setNeedSync(0);
            messageEntity.setDelFlag(0);

            isSymbolFound = operatedEntitys.get(messageEntity.getMessageID()) != null;
            tmpHisMessageEntity = operatedEntitys.get(messageEntity.getMessageID());

            LogUtils.d(TAG, "loadMoreChatMessages parseMessages " + index + " id=" + messageEntity.getMessageID() + " inDB=" + isSymbolFound);
            // For messages already stored: delFlag and, unless the server reports a revoke, status
            // come from the stored row. Read state: when stored says UNREAD but the server says
            // READ, the server value stays and, for the final entity only,
            // updateMessageReadedForConversation is called with its id; in every other case the
            // stored read state wins.
            if (isSymbolFound) {
                messageEntity.setDelFlag(tmpHisMessageEntity.getDelFlag());
                if (!MessageUtil.isRevokeMessage(messageEntity.getStatus())) {
                    messageEntity.setStatus(tmpHisMessageEntity.getStatus());
                }

                if (tmpHisMessageEntity.getIsRead() == MessageReceivedStatus.UNREAD.getValue() &&
                        messageEntity.getIsRead() == MessageReceivedStatus.READ.getValue()) {
                    if (index == messageCount - 1) {
                        //最后一条已读时，更新会话内消息的已读状态
                        CTChatMessageDbStore.instance().updateMessageReadedForConversation(messageEntity.getConversationID(), messageEntity.getMessageID());
                    }
                } else {
                    messageEntity.setIsRead(tmpHisMessageEntity.getIsRead());
                }

                if (lastMessageTime > 0 && isSingleHttp) {
                    messageEntity.setNeedSync(0);
                }
            }

            //单个接口取处理每个需要对端同步的标志位
            if (index == messageCount - 1) {
                boolean newSyncMsg = IMLibUtil.newSyncMsg();
                if (newSyncMsg) {
                    messageEntity.setNeedSync(1);
                    LogUtils.d(TAG, "loadMoreChatMessages parseMessages entityId = " + messageEntity.getMessageID() + ", needSync = " + messageEntity.getNeedSync());
                } else {
                    messageEntity.setNeedSync(isSymbolFound ? tmpHisMessageEntity.getNeedSync() : 1);
                }

                Map<String, Object> data = new HashMap<>();
                data.put("newSync", String.valueOf(newSyncMsg));
                data.put("step", "parseHttpMessages");
                data.put("needSync", String.valueOf(messageEntity.getNeedSync()));
                data.put("entityCount", String.valueOf(messageCount));
                IMActionLogUtil.logDevTrace("dev_im_newSync_Msg", data);
            }

            //检查本地Id
            checkMessageHasLocalID(messageEntity, localIdMappingMap);

            // If chatMessageFromEntity returns null the entity is neither saved nor returned; the
            // local id has already been applied at this point and the receipt flag is applied only
            // after conversion.
            IMMessage message = CTChatMessageDbStore.instance().chatMessageFromEntity(messageEntity, conversation);
            if (message == null) {
                continue;
            }

            //检查回执消息标示位
            checkMessageHasReceiptsFlag(messageEntity, receiptsMessagesMap);

            // inDb tells listeners whether the message was already in the database before this
            // page arrived.
            message.setInDb(isSymbolFound ? 1 : 0);
            message.setConversationType(StringUtil.equalsIgnoreCase(conversation.getType(), "groupchat") ?
                    ConversationType.GROUP_CHAT : ConversationType.CHAT);
            messages.add(message);
            //相应下来的消息状态，若是SEND，则状态置为SENT
            if (messageEntity.getIoType() == MessageDirection.SEND.getValue() && !MessageUtil.isRevokeMessage(messageEntity.getStatus())) {
                messageEntity.setStatus(MessageStatus.SENT.getValue());
                message.setSendStatus(MessageSendStatus.SENT);
            }
            // Saved only after every merge above, so the row holds read state, delFlag, needSync,
            // local id and receipt together.
            CTChatMessageDbStore.instance().insertMessageWithEntity(messageEntity);

            IMMessageContent content = message.getContent();
            // Audio content triggers a preload of its file right after the message is saved.
            if (content != null && content instanceof IMAudioMessage) {
                IMAudioDownloader.preLoadAudioFile(message, true, (IMAudioMessage) content);
            }
            //塞默认值（会话最后一条消息）
            if (index == 0) {
                conversation.setMsgSyncAt(IMLibUtil.messageTimeStamp(message) + "");
                conversation.setChatMessage(message);
            }
        }

        // msgIdSyncAt moves to lastMessageId when unset, "0", or smaller in string (lexicographic)
        // order; example: stored "100" and page id "120" give "120".compareTo("100") > 0, so "120"
        // is stored.
        if (TextUtils.isEmpty(messageIdSyncAt)
                || (messageIdSyncAt.equalsIgnoreCase("0")
                || lastMessageId.compareTo(messageIdSyncAt) > 0)) {
            logger.e("conversationdid: " + conversation.getPartnerId() + ", set msgidsyncat: " + lastMessageId);
            conversation.setMsgIdSyncAt(lastMessageId);
        }

        // lastServerMsgId follows the same string-order rule, using the value set by the
        // conversation-list phase as its starting point.
        String lastServerMsgId = conversation.getLastServerMsgId();
        if (TextUtils.isEmpty(lastServerMsgId) || (lastServerMsgId.equalsIgnoreCase("0") || lastMessageId.compareTo(lastServerMsgId) > 0)) {
            logger.e("conversationdid: " + conversation.getPartnerId() + ", set lastservermsgid: " + lastMessageId);
            conversation.setLastServerMsgId(lastMessageId);
        }

        // The unread count is recomputed from the store after all inserts, so it reflects this
        // page; the conversation is saved and a receive event fired even when no message survived
        // parsing.
        int unReadMessageCount = CTChatMessageDbStore.instance().unReadCountMessageForConversation(conversation.getPartnerId());
        conversation.setUnReadCount(unReadMessageCount);
        CTChatConversationDbStore.instance().insertConversation(conversation);
        IMChatManager.instance().triggerMessageReceiveEvent(conversation.getPartnerId(), messages);
        return messages;
    }

    /**
     * Builds an entity for the system code set. Codes 1021, 1022, 1004 and 1005 return true with
     * the entity untouched; 1001 to 1003, 1006 and 1007 are filled only when addressed to the
     * current account or sent by "system", otherwise false lets the caller map normally. Any
     * exception, including a non-JSON body or a non-numeric bizType, returns false.
     */
    private static boolean parseSystemMessage(IMConversation conversation, Message messageEntity, JSONObject jsonObject) {
        try {
            String msgContent = jsonObject.getString("messageBody");
            String partnerID = XmppUtil.parseBareName(jsonObject.optString("fromJid", ""));
            int msgType = jsonObject.optInt("msgtype", MessageType.UNKNOW.getValue());

            switch (msgType) {
                case 1021:
                case 1022:
                    return true;
                case 1004:
                case 1005:
                    return true;
                case 1001:
                case 1002:
                case 1003:
                case 1006:
                case 1007:
                    String senderJID = XmppUtil.parseGroupChatSender(jsonObject.optString("fromJid", ""));
                    String toJID = XmppUtil.parseBareName(jsonObject.optString("toJid", ""));
                    String ownerID = IMLoginManager.instance().currentAccount();
                    if ((TextUtils.isEmpty(toJID) || !toJID.equalsIgnoreCase(ownerID)) && !senderJID.equals("system")) {
                        break;
                    }
                    JSONObject msgBodyObject = new JSONObject(msgContent);
                    String tipMessage = msgBodyObject.optString("tip");
                    // 1001 to 1003 with an empty tip return true leaving the entity empty; without
                    // a message id it is then dropped by parseMessages. For 1007 the body stored
                    // becomes the content object's JSON, or the whole body's, when isPresent is
                    // true; otherwise it keeps the tip string.
                    switch (msgType) {
                        case 1001:
                        case 1002:
                        case 1003:
                            if (TextUtils.isEmpty(tipMessage)) {
                                // 无提示内容，不生成消息
                                return true;
                            }
                            break;
                        case 1006:

                            break;
                        case 1007:
                            if (msgBodyObject.has("content")) {
                                JSONObject contentObject = msgBodyObject.getJSONObject("content");
                                if (checkPresent(contentObject)) {
                                    tipMessage = contentObject.toString();
                                }
                            } else {
                                if (checkPresent(msgBodyObject)) {
                                    tipMessage = msgBodyObject.toString();
                                }
                            }
                            break;
                    }
                    boolean isSelf = ownerID.equalsIgnoreCase(senderJID);
                    // The conversation id is taken from the fromJid bare name rather than from the
                    // conversation passed in.
                    messageEntity.setConversationID(partnerID);
                    messageEntity.setBizType(Integer.parseInt(jsonObject.optString("bizType", "")));
                    messageEntity.setIoType((isSelf ? MessageDirection.SEND : MessageDirection.RECEIVE).getValue());
                    // System entities are always stored as read, with SENT for the current
                    // account's own messages and PLAY otherwise; their type is the outer msgtype,
                    // not the body's btype.
                    messageEntity.setIsRead(MessageReceivedStatus.READ.getValue());
                    messageEntity.setStatus(isSelf ? MessageSendStatus.SENT.getValue() : MessagePlayStatus.PLAY.getValue());
                    messageEntity.setLocalID("-1");
                    messageEntity.setMessageID(jsonObject.optString("msgId", ""));
                    messageEntity.setMsgBody(tipMessage);
                    messageEntity.setMsgFrom(senderJID);
                    messageEntity.setMsgTo(toJID);
                    messageEntity.setMsgType("" + jsonObject.optInt("msgtype", MessageType.UNKNOW.getValue()));
                    messageEntity.setThreadID(jsonObject.optString("threadId", ""));
                    // Same createTime fallback as the normal mapping: a negative parsed value
                    // falls back to the JSON long with the current time as default.
                    long createTime = StringUtil.toLong(jsonObject.optString("createTime"));
                    messageEntity.setTimestamp(createTime < 0 ? jsonObject.optLong("createTime", ChatDateUtil.getCurrentCalendar().getTimeInMillis()) : createTime);
                    messageEntity.setDelFlag(0);
                    return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Upserts each user object of a reply into group members (group conversations) or user infos
     * (one-to-one chats); other conversation types write nothing. An empty or missing array
     * returns at once, and any error stops the loop silently, keeping the users already written.
     */
    private static void parseUserInfos(JSONArray userInfos, IMConversation conversation) {
        if (userInfos == null || userInfos.length() == 0) {
            return;
        }
        try {
            final int userCount = userInfos.length();
            for (int i = 0; i < userCount; i++) {
                JSONObject userObject = userInfos.getJSONObject(i);
                String jid = userObject.optString("jid", "");
                String nickname = userObject.optString("nickName", "");
                String portraitUrl = userObject.optString("avatar", "");
                String remarkName = userObject.optString("memoName", "");
                String remarkIntro = userObject.optString("memoNote", "");
                String name = userObject.optString("ctripName", "");
                String gender = userObject.optString("gender", "");
                if ("groupchat".equals(conversation.getType())) {
                    ContactInfo ci;
                    // A stored member keeps its contact info object, a new one gets a fresh
                    // contact with the jid as contact id; member nick, portrait and user name plus
                    // contact memo, avatar, gender and nickName (set from ctripName) are then
                    // overwritten.
                    IMGroupMember member = CTChatGroupMemberDbStore.instance().getGrogupMember(conversation.getPartnerId(), jid);
                    if (member == null) {
                        member = new IMGroupMember();
                        ci = new ContactInfo();
                        ci.setContactId(jid);
                    } else {
                        ci = member.getContactInfo();
                    }
                    member.setGroupId(conversation.getPartnerId());
                    member.setUserId(jid);
                    member.setNick(nickname);
                    member.setPortraitUrl(portraitUrl);
                    member.setUserName(name);
                    ci.setMemoName(remarkName);
                    ci.setMemoNote(remarkIntro);
                    ci.setAvatar(portraitUrl);
                    ci.setNickName(name);
                    ci.setGender(gender);
                    member.setContactInfo(ci);
                    CTChatGroupMemberDbStore.instance().insertGroupMember(member);
                } else if ("chat".equals(conversation.getType())) {
                    // 把昵称、头像更新到数据库
                    IMUserInfo user = CTChatUserInfoDbStore.instance().userForID(jid);
                    ContactInfo ci;
                    if (user == null) {
                        user = new IMUserInfo();
                        ci = new ContactInfo();
                        ci.setContactId(jid);
                    } else {
                        ci = user.getContactInfo();
                    }
                    user.setUserID(jid);
                    user.setNick(nickname);
                    user.setPortraitUrl(portraitUrl);
                    ci.setMemoName(remarkName);
                    if (!TextUtils.isEmpty(remarkIntro)) {
                        ci.setMemoNote(remarkIntro);
                    }
                    ci.setAvatar(portraitUrl);
                    ci.setNickName(nickname);
                    ci.setNickName(name);
                    ci.setGender(gender);
                    user.setContactInfo(ci);
                    CTChatUserInfoDbStore.instance().insertUserInfo(user);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks in the mapping list for the entity's conversation and copies localid from the first
     * object whose tid equals the message id. Example: message id "42" and mapping {tid "42",
     * localid "L1"} give local id "L1"; with no match the entity keeps its current local id.
     */
    private static void checkMessageHasLocalID(Message heMessage, HashMap<String, ArrayList> localIDMappingMap) {
        if ((localIDMappingMap == null)) {
            return;
        }
        String messageId = heMessage.getMessageID();
        if (localIDMappingMap.containsKey(heMessage.getConversationID())) {
            ArrayList<JSONObject> localMappings = localIDMappingMap.get(heMessage.getConversationID());
            int localSize = localMappings.size();
            for (int index = 0; index < localSize; index++) {
                JSONObject receiptObj = localMappings.get(index);
                if (receiptObj == null) {
                    continue;
                }
                final String tid = receiptObj.optString("tid");
                if (messageId.equals(tid)) {
                    heMessage.setLocalID(receiptObj.optString("localid"));
                    break;
                }
            }
        }
    }

    /**
     * Marks the entity receipted (status 2) with the receipt time taken from the createTime of the
     * first receipt object whose msgId equals the message id; no match leaves receipt fields
     * unchanged.
     */
    private static void checkMessageHasReceiptsFlag(Message heMessage, HashMap<String, ArrayList> receiptsMessagesMap) {
        if ((receiptsMessagesMap == null) || (heMessage == null)) {
            return;
        }

        if (receiptsMessagesMap.containsKey(heMessage.getConversationID())) {
            ArrayList<JSONObject> receiptsMessage = receiptsMessagesMap.get(heMessage.getConversationID());
            if ((receiptsMessage == null) || (receiptsMessage.isEmpty())) {
                return;
            }

            String messageId = heMessage.getMessageID();
            int receiptsSize = receiptsMessage.size();

            for (int index = 0; index < receiptsSize; index++) {
                JSONObject receiptObj = receiptsMessage.get(index);
                if (receiptObj == null) {
                    continue;
                }
                final String msgId = receiptObj.optString("msgId");
                if (messageId.equals(msgId)) {
                    heMessage.setReceiptStatus(2);
                    heMessage.setReceiptTime(receiptObj.optLong("createTime"));
                    break;
                }
            }
        }
    }

    /**
     * Returns every active conversation from the store; a null result is treated by the caller
     * like an empty list.
     */
    private List<Conversation> getNeedSyncMsgConversations() {
        logger.d("getNeedSyncMsgConversations");
        List<Conversation> allConversationList = CTChatConversationDbStore.instance().allActiveConversations();
        logger.d("getNeedSyncMsgConversations end & count = %d", allConversationList != null ? allConversationList.size() : 0);
        return allConversationList;
    }

    /**
     * 同步活跃会话的最近消息
     *
     * @param syncTag:         本次会话同步的标识
     */
    private void pullMessagesByActivityConversationV2(final String syncTag, final IMCovSyncType syncType) {
        // Refreshes ownerId, then on a ThreadUtils worker thread batch-syncs every active
        // conversation with isRetry true, so a FAILED batch is retried once; with no active
        // conversations the run is stopped at once.
        final String accountID = IMLoginManager.instance().currentAccount();
        if (TextUtils.isEmpty(ownerId) || !ownerId.equalsIgnoreCase(accountID)) {
            ownerId = accountID;
        }
        ThreadUtils.threadWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(12067);
                List<Conversation> allConversationList = getNeedSyncMsgConversations();
                if (allConversationList != null && allConversationList.size() > 0) {
                    logger.e("start parse & allConversationList count = " + allConversationList.size());
                    syncLatestMessagesForConversationListV2(allConversationList, "retry", syncTag, syncType, true);
                } else {
                    stopSync(syncTag, syncType);
                }
                AppMethodBeat.o(12067);
            }
        });
    }

    /**
     * Sends one bulk request for the first kSyncConversationsMessagePageSize conversations and,
     * after a batch of exactly that size, recurses on the remainder. Example: 23 conversations
     * give batches of 10, 10 and 3, and stopSync follows the smaller last batch. The run also ends
     * when no valid id remains, on a parse error, or on a failed reply, where isRetry permits one
     * repeat of the whole list.
     */
    private void syncLatestMessagesForConversationListV2(final List<Conversation> originalConversations, final String retryTag, final String syncTag, final IMCovSyncType syncType, final boolean isRetry) {
        try {
            if (originalConversations != null && originalConversations.size() > 0) {
                logger.e("start parse & allConversationList count = " + originalConversations.size());
                // 拉取一次消息对应10个会话，拆分成小批次。
                List<Conversation> allConversationList;
                if (originalConversations.size() > kSyncConversationsMessagePageSize) {
                    // subList returns a view of originalConversations; the callback copies
                    // originalConversations into a new list before removeAll, so only that copy is
                    // changed.
                    allConversationList = originalConversations.subList(0, kSyncConversationsMessagePageSize);
                } else {
                    allConversationList = originalConversations;
                }

                IMChatManager.instance().triggerMessageSyncEvent(0, false);
                final long startDateTime = System.currentTimeMillis();
                final HashMap<String, Object> requestParams = new HashMap<>();
                com.alibaba.fastjson.JSONArray criteriaArray = new com.alibaba.fastjson.JSONArray();
                for (Conversation conversation : allConversationList) {
                    if (conversation == null) {
                        continue;
                    }
                    String conversationID = conversation.getConversationID();
                    // A criterion is built only for ids passing isDigitAndLetterMix: chatType 2
                    // becomes "groupchat", anything else "chat", endMsgId is 0 and startMsgId is
                    // msgIdSyncAt when it parses to a non-negative long, else 0. Example: "350"
                    // gives 350 and an empty value gives 0.
                    if (conversationID != null && StringUtil.isDigitAndLetterMix(conversationID)) {
                        String msgIdSyncAt = conversation.getMsgIdSyncAt();
                        long startMsgId = 0;
                        if (!TextUtils.isEmpty(msgIdSyncAt)) {
                            long msgIdValue = StringUtil.toLong(msgIdSyncAt);
                            if (msgIdValue >= 0) {
                                startMsgId = msgIdValue;
                            }
                        }
                        com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                        item.put("pageSize", COMMON_PAGE_SIZE);
                        item.put("chatType", conversation.getChatType() == 2 ? "groupchat" : "chat");
                        item.put("endMsgId", 0);
                        item.put("partnerJid", conversationID);
                        item.put("startMsgId", startMsgId);
                        criteriaArray.add(item);
                        continue;
                    }
                    // 会话id不合法，不参与拉取，仅记录日志
                    Map<String, Object> log = new HashMap<>();
                    log.put("o_im_invalid_jid", conversationID);
                    IMActionLogUtil.logDevTrace("dev_im_invalid_jid", log);
                }
                // When no conversation in this batch had a valid id, the run stops here and
                // conversations beyond this batch are not requested.
                if (criteriaArray.size() == 0) {
                    stopSync(syncTag, syncType);
                    return;
                }
                requestParams.put("latestMsgCriteria", criteriaArray);

                String requestUrl = IMUrlConfig.getConversationLatestMessagesUrlINBulk();
                // Random tag used only to pair the start and end log lines of this batch's
                // parsing.
                final String tag = Math.random() + "";
                final List<Conversation> finalAllConversationList = allConversationList;
                IMHttpClientManager.instance().asyncPostRequestUtilForeground(requestUrl, requestParams, new IMResultCallBack<JSONObject>() {
                    @Override
                    public void onResult(ErrorCode errorCode, JSONObject jsonObject, Exception exception) {
                        AppMethodBeat.i(12082);
                        if (errorCode == ErrorCode.SUCCESS && jsonObject != null) {
                            try {
                                // 在主线程解析时记录日志
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    logger.e("start parse main thread running");
                                }
                                JSONArray partnerArray = jsonObject.optJSONArray("convMsgs");
                                // Empty reply: after a full batch the remaining conversations are
                                // requested next; otherwise, or when none remain, the run stops
                                // with an end event of true.
                                if (partnerArray == null || partnerArray.length() == 0) {
                                    if (finalAllConversationList.size() == kSyncConversationsMessagePageSize) {
                                        //当拉取结果是10个会话的时候，再次拉取剩余会话
                                        List<Conversation> conversations = new ArrayList<>(originalConversations);
                                        conversations.removeAll(finalAllConversationList);
                                        if (conversations.size() > 0) {
                                            syncLatestMessagesForConversationListV2(conversations, retryTag, syncTag, syncType, true);
                                        } else {
                                            stopSync(syncTag, syncType);
                                            IMChatManager.instance().triggerMessageSyncEvent(1, true);
                                        }
                                    } else {
                                        stopSync(syncTag, syncType);
                                        IMChatManager.instance().triggerMessageSyncEvent(1, true);
                                    }
                                    AppMethodBeat.o(12082);
                                    return;
                                }

                                JSONArray adviceMsgs = jsonObject.optJSONArray("adviceMsgs");

                                HashMap<String, ArrayList> receiptsMessagesMap = parseReceiptsMessages(adviceMsgs);

                                JSONArray localIds = jsonObject.optJSONArray("localIds");

                                HashMap<String, ArrayList> localIdMappingMap = parseLocalIdMappingWithMsgId(localIds);

                                final int partnerCount = partnerArray.length();
                                List<IMConversation> imConversations = new ArrayList<>();
                                JSONObject partnerObject = null;
                                logger.e("start parse detail data in & tag = " + tag);
                                for (int index = 0; index < partnerCount; index++) {
                                    partnerObject = partnerArray.getJSONObject(index);
                                    String partnerID = partnerObject.optString("partnerJid", "");
                                    // Every returned partnerJid must be a stored conversation: a
                                    // null conversation makes parseMessages throw, which lands in
                                    // the catch below and ends the run. Entries without messages
                                    // are skipped and are left out of the change event.
                                    IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(partnerID);
                                    JSONArray messageArray = partnerObject.optJSONArray("messages");
                                    if (messageArray == null || messageArray.length() == 0) {
                                        continue;
                                    }

                                    boolean haveRest = messageArray.length() == COMMON_PAGE_SIZE;
                                    LogUtils.d(TAG, "loadMoreChatMessages syncLatestMessagesForConversationListV2, back suc, messageArray = " + messageArray.length() + ", haveRest " + haveRest);

                                    // isSingleHttp false with lastMessageTime -1, so the needSync
                                    // reset for already stored messages does not apply on this
                                    // path.
                                    parseMessages(messageArray, receiptsMessagesMap, localIdMappingMap, conversation, false, true, -1, haveRest);
                                    imConversations.add(conversation);

                                    // 解析用户信息
                                    JSONArray userInfos = partnerObject.optJSONArray("userInfos");
                                    parseUserInfos(userInfos, conversation);
                                }
                                logger.e("start parse detail data end & tag = " + tag);
                                //更新会话列表
                                IMConversationManager.instance().triggerConversationChangeEvent(imConversations);
                                IMChatManager.instance().triggerMessageSyncEvent(1, true);
                                // After a full batch the remainder is requested even when it is
                                // empty; that call takes the final else branch and stops the run.
                                if (finalAllConversationList.size() == kSyncConversationsMessagePageSize) {
                                    //当拉取结果是10个会话的时候，再次拉取剩余会话
                                    List<Conversation> conversations = new ArrayList<>(originalConversations);
                                    conversations.removeAll(finalAllConversationList);
                                    syncLatestMessagesForConversationListV2(conversations, retryTag, syncTag, syncType, true);
                                } else {
                                    stopSync(syncTag, syncType);
                                }
                            } catch (Exception e) {
                                // A parse error stops the run with an end event of false, and the
                                // remaining batches are not requested.
                                CTChatLogWriteUtil.logExceptionMessage(e, "pullAsyncMessagesByConversation");
                                stopSync(syncTag, syncType);
                                IMChatManager.instance().triggerMessageSyncEvent(1, false);
                            }
                        } else {
                            // Failed reply: the run is stopped first; then, only on the first
                            // attempt and only for ErrorCode.FAILED, the whole original list is
                            // retried once with isRetry false. The retry's own stopSync calls find
                            // the run idle and only send finish broadcasts.
                            stopSync(syncTag, syncType);
                            if (isRetry) {
                                if (errorCode == ErrorCode.FAILED) {
                                    //失败时重试一次
                                    syncLatestMessagesForConversationListV2(originalConversations, retryTag, syncTag, syncType, false);
                                }
                            }
                            IMChatManager.instance().triggerMessageSyncEvent(1, false);

                        }
                        AppMethodBeat.o(12082);
                    }
                }, 30000);
            } else {
                stopSync(syncTag, syncType);
            }
        } catch (Exception e) {
            stopSync(syncTag, syncType);
        }
    }

    /**
     * Returns the shared state to idle and empties sessionRetryMap without firing any event;
     * doOnStart calls it.
     */
    private static void clearSyncTasks() {
        syncTasks = 0;
        sessionRetryMap.clear();
        syncStatus = 1;
    }

    /**
     * System broadcast with action CHAT_NOTIFICATION_SYNC, restricted by setPackage to the
     * application's own package and sent through the SDK context.
     */
    private static void sendNotifySync() {
        Intent intent = new Intent();
        intent.setAction("CHAT_NOTIFICATION_SYNC");
        intent.setPackage(BaseContextUtil.getApplicationContext().getPackageName());
        IMSDK.getContext().sendBroadcast(intent);
    }

    /**
     * In-process LocalBroadcastManager broadcast; stopSync sends it on every call, not only on the
     * idle transition.
     */
    private static void sendSyncFinishBroadCast() {
        Intent intent = new Intent("com.ctrip.chat.sync.finish");
        LocalBroadcastManager.getInstance(BaseContextUtil.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Synchronized on the class together with stopSync. Increments syncTasks, stamps lastSyncTime
     * for the throttle, marks the run active and fires the conversation sync event with 0.
     */
    private static synchronized void startSync(String syncTag, IMCovSyncType syncType) {
        AppMethodBeat.i(12202);
        logger.e("im chat list sync start");
        syncTasks++;
        lastSyncTime = System.currentTimeMillis();
        syncStatus = 0;
        IMConversationManager.instance().triggerConversationSyncEvent(0, false);
        AppMethodBeat.o(12202);
    }

    /**
     * Only the first call after a start changes state: it zeroes syncTasks, removes the tag from
     * sessionRetryMap, sets idle and fires the conversation sync event with 1; later calls before
     * the next start only send the finish broadcast. A normal run reaches it from both phases, so
     * one run can send more than one finish broadcast. The result is always true.
     */
    private static synchronized boolean stopSync(String syncTag, IMCovSyncType syncType) {
        AppMethodBeat.i(12204);
        logger.e("im chat list sync stop");
        if (syncStatus != 1) {
            syncTasks = 0;
            try {
                sessionRetryMap.remove(syncTag);
            } catch (Exception e) {
                logger.e("error when stopSync", e);
            } finally {
                syncStatus = 1;
                IMConversationManager.instance().triggerConversationSyncEvent(1, false);
            }
        }
        sendSyncFinishBroadCast();
        AppMethodBeat.o(12204);
        return true;
    }

    /**
     * Public entry point: without login info it returns silently and the callback is never called;
     * otherwise a fresh UUID tag identifies the run and the work moves to ThreadUtils.getCovWork.
     */
    public void syncAllConversationsInfoAndMessages(final IMCovSyncType covSyncType, final IMResultCallBack callback) {
        AppMethodBeat.i(12124);

        if (IMLoginManager.instance().currentLoginInfo() == null) {
            logger.e("syncAllConversationsInfoAndMessages return because logininfo is null");
            AppMethodBeat.o(12124);
            return;
        }
        final String tag = UUID.randomUUID().toString();
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(12054);
                syncAllConversationsInfoAndMessages(covSyncType, tag, callback);
                AppMethodBeat.o(12054);
            }
        });
        AppMethodBeat.o(12124);
    }

    /**
     * Throttled runs return without invoking the callback. Otherwise the run is started and the
     * cursor is chosen: the stored flag value, or when none is stored "0" in the main app and "-1"
     * elsewhere. Example: first run in the main app sends lastMessageTime 0.
     */
    private void syncAllConversationsInfoAndMessages(final IMCovSyncType covSyncType, final String tag, final IMResultCallBack callback) {
        AppMethodBeat.i(12126);
        if (!isCanSync(covSyncType)) {
            AppMethodBeat.o(12126);
            return;
        }
        try {
            // The conversation request is asynchronous, so the surrounding catch only covers setup
            // errors here, and any such error still lets the broadcast below go out.
            startSync(tag, covSyncType);
            SyncFlag sFlag = CTChatSyncFlagStore.instance().syncFlagForName(SYNC_COLUMN_NAME);
            String sTime = IMSDKConfig.isMainApp() ? "0" : "-1";
            sTime = sFlag != null ? sFlag.getSyncFlagValue() : sTime;
            getLatestConversationsWithLastMessageTime(sTime, covSyncType, tag, callback, false);
        } catch (Exception e) {
            // 同步失败时忽略，继续发送同步通知
        }
        // For the five connection and foreground trigger types the notification broadcast goes out
        // right after the request is posted, before any reply arrives.
        if (covSyncType == IMCovSyncType.NET_CONNECTED
                || covSyncType == IMCovSyncType.TCP_CONNECT
                || covSyncType == IMCovSyncType.TCP_CONNECTED
                || covSyncType == IMCovSyncType.SCREEN_ON
                || covSyncType == IMCovSyncType.FOREGROUND) {
            sendNotifySync();
        }
        AppMethodBeat.o(12126);
    }

    /**
     * Within 30 s of the last start it refuses while a run is active, and refuses SCREEN_ON,
     * FOREGROUND and TCP_CONNECT triggers even when idle; other types pass. After 30 s every
     * request passes, even during a run. Example: last start 10 s ago, idle, NET_CONNECTED is
     * allowed while FOREGROUND is refused.
     */
    private static boolean isCanSync(IMCovSyncType syncType) {
        AppMethodBeat.i(12207);
        long offsetTime = System.currentTimeMillis() - lastSyncTime;
        if (offsetTime < MIN_SYNC_TIME) {
            if (isSyncing()) {
                //如果当前在同步，取消这次同步调度
                AppMethodBeat.o(12207);
                return false;
            }
            if (syncType == IMCovSyncType.SCREEN_ON || syncType == IMCovSyncType.FOREGROUND || syncType == IMCovSyncType.TCP_CONNECT) {
                // 不在同步，30s时间间隔内，取消前三种同步方式
                AppMethodBeat.o(12207);
                return false;
            }
        }
        AppMethodBeat.o(12207);
        return true;
    }

    public static IMConversationSyncManager instance() {
        return inst;
    }

    /**
     * Null or empty text gives 0, non-numeric text gives 0, anything else its parsed long,
     * negatives included ("-1" gives -1).
     */
    private static long getLastSyncTimestampServer(String lastSyncTimestamp) {
        AppMethodBeat.i(12133);
        if (!TextUtils.isEmpty(lastSyncTimestamp)) {
            try {
                long result = Long.parseLong(lastSyncTimestamp);
                AppMethodBeat.o(12133);
                return result;
            } catch (Exception e) {
                AppMethodBeat.o(12133);
                return 0;
            }
        }
        AppMethodBeat.o(12133);
        return 0;
    }

    private static boolean isSyncing() {
        return syncTasks > 0;
    }

    /**
     * Writes the dev trace only while IMConnectManager reports no connection; connected sessions
     * skip it.
     */
    private static void logForSyncCov(Map<String, Object> paramsMap) {
        AppMethodBeat.i(12142);
        if (IMConnectManager.instance().isConnected()) {
            AppMethodBeat.o(12142);
            return;
        }
        IMActionLogUtil.logDevTrace("dev_im_sync_one_cov", paramsMap);
        AppMethodBeat.o(12142);
    }

    /**
     * Fetches partner setting and info for one conversation (15000 ms timeout), merges them into
     * the stored or a new conversation, and for one-to-one chats into the user info as well, then
     * saves and passes the conversation to the callback. A null conv reports EXCEPTION at once; a
     * reply without partnerInfo throws inside the try and reports EXCEPTION with that exception.
     */
    public static void updateConversationInfo(final IMConversation conv, final IMResultCallBack<IMConversation> callBack) {
        AppMethodBeat.i(12201);
        if (conv == null) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION, null, null);
            }
            AppMethodBeat.o(12201);
            return;
        }
        String groupSettingInfoURL = IMUrlConfig.getGroupSettingInfoURL();

        HashMap<String, Object> data = new HashMap<>();
        data.put("partnerId", conv.getPartnerId());
        data.put("chatType", StringUtil.toLowerCase(conv.getType()));
        data.put("size", 0);

        IMHttpClientManager.instance().asyncPostRequest(groupSettingInfoURL, data, new IMResultCallBack<JSONObject>() {

            @Override
            public void onResult(ErrorCode errorCode, JSONObject jsonObject, Exception exception) {
                AppMethodBeat.i(12115);
                if (errorCode == ErrorCode.SUCCESS && jsonObject != null) {
                    JSONObject partnerSetting, partnerInfo;
                    try {
                        partnerSetting = jsonObject.optJSONObject("partnerSetting");
                        partnerInfo = jsonObject.optJSONObject("partnerInfo");
                        String name = partnerInfo.optString("name", "");
                        String avatar = partnerInfo.optString("avatar", "");
                        String created = partnerInfo.optString("createTime");
                        IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(conv.getPartnerId(), false);
                        if (conversation == null) {
                            conversation = new IMConversation();
                            conversation.setType(StringUtil.toLowerCase(conv.getType()));
                            conversation.setPartnerId(conv.getPartnerId());
                            conversation.setBizType(conv.getBizType());
                        }
                        // The avatar is always overwritten (empty when absent), title and create
                        // time only with non-empty values, and updateAt is set to the current
                        // time.
                        conversation.setAvatarUrl(avatar);
                        if (!TextUtils.isEmpty(name)) {
                            conversation.setTitle(name);
                        }
                        if (!TextUtils.isEmpty(created)) {
                            conversation.setCreateTime(created);
                        }
                        conversation.setUpdateAt(ChatDateUtil.getCurrentCalendar().getTimeInMillis() + "");
                        if (conv.getType().equalsIgnoreCase("chat")) {
                            // 单聊需要把用户数据更新到dbstore   name通常为nickName
                            IMUserInfo userInfo = CTChatUserInfoDbStore.instance().userForID(conv.getPartnerId());
                            if (userInfo == null) {
                                userInfo = new IMUserInfo();
                                userInfo.setUserID(conv.getPartnerId());
                            }
                            // Missing contact info is created and attached; nick fields change
                            // only for a non-empty name, while portrait, avatar, memoName and
                            // gender are always overwritten.
                            ContactInfo contactInfo = userInfo.getContactInfo();
                            if (contactInfo == null) {
                                contactInfo = new ContactInfo();
                                contactInfo.setContactId(conv.getPartnerId());
                                userInfo.setContactInfo(contactInfo);
                            }
                            if (!TextUtils.isEmpty(name)) {
                                userInfo.setNick(name);
                                contactInfo.setNickName(name);
                            }
                            userInfo.setPortraitUrl(avatar);
                            contactInfo.setAvatar(avatar);
                            contactInfo.setMemoName(partnerInfo.optString("memoName", ""));
                            contactInfo.setGender(partnerInfo.optString("gender", ""));
                            CTChatUserInfoDbStore.instance().insertUserInfo(userInfo);
                        }
                        // The block flag changes only when partnerSetting is present; otherwise
                        // the loaded value is kept.
                        if (partnerSetting != null) {
                            conversation.setIsBlock(partnerSetting.optBoolean("isBlock", false));
                        }
                        CTChatConversationDbStore.instance().insertConversation(conversation, false);
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.SUCCESS, conversation, null);
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.onResult(ErrorCode.EXCEPTION, null, e);
                        }

                    }
                } else {
                    if (callBack != null) {
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                    }
                }
                AppMethodBeat.o(12115);
            }
        }, 15000);
        AppMethodBeat.o(12201);
    }

    /**
     * 0 while a run is active, 1 when idle.
     */
    public int getSyncStatus() {
        return syncStatus;
    }

    @Override
    public void doOnStart() {
        AppMethodBeat.i(12121);
        // Shared static state is reset whenever this manager starts, then the owner is taken from
        // the current login.
        clearSyncTasks();
        this.ownerId = IMLoginManager.instance().currentAccount();
        AppMethodBeat.o(12121);
    }

    @Override
    public void reset() {
        // An empty ownerId is replaced by the current account at the next conversation or message
        // sync.
        this.ownerId = "";
    }

}
