package ctrip.android.imlib.sdk.listener;

import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;

import java.util.List;

import org.json.JSONException;

/**
 * IM 会话相关监听通知
 */
public interface IMChatManagerListener {

    /**
     * 收到新消息回调
     */
    void onReceiveMessage(List<IMMessage> recvMessages) throws JSONException;

    /**
     * 收到撤回消息通知
     */
    void onRecvRevokeMessageNotification(IMRevokeMessageNotification notification) throws JSONException;

    /**
     * 同步消息状态， 消息同步完成 以及同步消息回调
     */
    void onMessageSyncStatusChange(int status, boolean isFinished) throws JSONException;


    /**
     * recv some type message
     */
    void onReceiveTypingMessage(int messageType, String threadId, String info) throws JSONException;

    /**
     * 已读回执回调事件通知
     */
    void onReceiveMessageReceipt(String threadId, String visible, long lastKey) throws JSONException;
}
