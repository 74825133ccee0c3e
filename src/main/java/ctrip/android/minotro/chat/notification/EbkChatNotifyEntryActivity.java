/*
 * Short-lived activity opened from a chat notification. It decodes the message and session from
 * the intent bundle, opens the chat detail screen and finishes itself. handleIntent ends with
 * finish for every intent. A Runnable posted 800 ms after each resume also finishes the activity
 * if it is still alive, and finish and onDestroy remove that Runnable so it cannot run later.
 */
package ctrip.android.minotro.chat.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.app.StatusBarCompat;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import com.chat.ui.EbkChatBaseActivity;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMMessage;

public class EbkChatNotifyEntryActivity extends EbkChatBaseActivity implements Runnable {
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarPrimaryColor(this, R.color.transparent);
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 800ms 后自动关闭
        mHandler.postDelayed(this, 800);
    }

    @Override
    public void run() {
        if (!isFinishingOrDestroyed()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(getIntent());
    }

    @Override
    public void finish() {
        mHandler.removeCallbacks(this);
        super.finish();
        // 关闭时不使用过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(this);
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        if (null == intent) return;
        String action = intent.getAction();
        // A missing extras bundle becomes an empty one, so every read below yields null instead of
        // throwing.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // A switch on a String throws NullPointerException for null, so the action must be
        // non-null here.
        switch (StringUtils.changeNull(action)) {
            case EbkChatNotificationHelper.CHAT_NOTIFICATION_ACTION: {
                IMMessage msg = (IMMessage) JSONUtils.fromJson(bundle.getString(EbkChatNotificationHelper.CHAT_MESSAGE_MODEL),
                        new TypeToken<IMMessage>() {
                        }.getType());
                String ebkSessionInfo = bundle.getString(EbkChatNotificationHelper.CHAT_EBKSESSIONINFO);
                String ebkChatBizType = bundle.getString(EbkChatNotificationHelper.CHAT_EBKCHATBIZTYPE);
                ImSessionInfo imSessionInfo = (ImSessionInfo) JSONUtils.fromJson(ebkSessionInfo,
                        new TypeToken<ImSessionInfo>() {
                        }.getType());
                // A missing or undecodable message ends here without opening the chat; the early
                // return keeps finish from being called twice.
                if (msg == null) {
                    finish();
                    return;
                }
                // The conversation type follows the message, falling back to GROUP_CHAT when absent.
                EbkChatHelper.startChatDetail(this, msg.getPartnerJId(), imSessionInfo != null ? imSessionInfo.groupId : null,
                        msg.getConversationType() != null ? msg.getConversationType() : ConversationType.GROUP_CHAT,
                        imSessionInfo, ebkChatBizType, false, null, null);
            }
            break;
            default:
                break;
        }
        finish();
    }
}
