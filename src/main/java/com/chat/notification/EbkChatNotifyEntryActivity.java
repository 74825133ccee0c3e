/*
 * Short-lived screen opened from a chat notification: it parses the IMMessage JSON in the intent,
 * opens the matching chat detail page and closes without a transition. onCreate and onNewIntent
 * route through handleIntent, which finishes the screen on every path past its null-intent check.
 * As a fallback, onResume posts the activity itself as a Runnable to finish 800 ms later, and
 * finish and onDestroy cancel that post through the shared Handler. Each method starts with a
 * PatchProxy check that skips the body when a patch handles the call, and brackets its work with
 * AppMethodBeat markers.
 */
package com.chat.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.app.StatusBarCompat;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.chat.EBKIMTraceUtil;
import com.chat.EbkChatHelper;
import com.chat.ui.EbkChatBaseActivity;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class EbkChatNotifyEntryActivity extends EbkChatBaseActivity implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the Looper of the thread that builds the activity, so the delayed run() arrives on
     * that thread; onResume, finish and onDestroy all post or cancel the same Runnable, this.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onNewIntent(final Intent intent) {
        // When PatchProxy reports the call as supported, the patch has handled it and the whole
        // body, the super call included, is skipped.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6277, new Class[]{Intent.class}).isSupported) {
            return;
        }
        // Begin trace marker; every exit of a method must reach the matching AppMethodBeat.o with
        // the same id.
        AppMethodBeat.i(7005);
        super.onNewIntent(intent);
        handleIntent(getIntent());
        AppMethodBeat.o(7005);
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6280, new Class[]{Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7031);

        // A null intent returns without finishing, so the screen then closes only through the
        // fallback posted in onResume.
        if (intent == null) {
            AppMethodBeat.o(7031);
            return;
        }

        final String action = intent.getAction();
        // Missing extras fall back to an empty Bundle, so the getString calls below yield null
        // instead of throwing.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // Switching on a null String would throw NullPointerException, hence changeNull; an action
        // matching neither case reaches the finish() after the switch.
        switch (StringUtils.changeNull(action)) {
            case "EbkChat_Notification_Action":
                try {
                    // Every outcome ends in finish(): a null result finishes and returns right
                    // here, and an exception is printed and falls through to the break.
                    IMMessage chatMessage = JSONUtils.fromJson(extras.getString("EbkChat_ChatMessage"), new TypeToken<IMMessage>() {
                    }.getType());
                    if (chatMessage != null) {
                        // Opens the chat by business type and partner JID; the break leads to the
                        // shared finish() after the switch.
                        EbkChatHelper.startChatDetailPage(chatMessage.getBizType(), chatMessage.getPartnerJId());
                        break;
                    }
                    finish();
                    AppMethodBeat.o(7031);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EbkChat_Notification_On_Line_Action":
                try {
                    final String imMessage = extras.getString("EbkChat_ChatMessage");
                    IMMessage chatMessage = JSONUtils.fromJson(imMessage, new TypeToken<IMMessage>() {
                    }.getType());
                    if (chatMessage == null) {
                        finish();
                        AppMethodBeat.o(7031);
                        return;
                    }
                    // Defaults to false, so a notification without this extra is logged as
                    // online_push_background_click.
                    boolean isForeground = extras.getBoolean("EbkChat_Notification_IsForeground", false);
                    String pushType = isForeground ? "online_push_inapp_click" : "online_push_background_click";

                    // Logging has its own try, so a tracing failure cannot stop the navigation
                    // below it.
                    try {
                        Map<String, Object> properties = new HashMap<>();
                        // Null IDs become empty strings so the trace map holds no nulls; the
                        // groupId entry is the partner JID.
                        properties.put("messageId", chatMessage.getMessageId() != null ? chatMessage.getMessageId() : "");
                        properties.put("groupId", chatMessage.getPartnerJId() != null ? chatMessage.getPartnerJId() : "");
                        // The raw JSON string is logged as received, with "{}" when it is null.
                        if (imMessage != null) {
                            properties.put("pushMessage", imMessage);
                        } else {
                            properties.put("pushMessage", "{}");
                        }
                        EBKIMTraceUtil.logPushNotification(pushType, properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after logging; an exception here is caught by the outer try and the
                    // screen still finishes.
                    EbkChatHelper.startChatDetailPage(chatMessage.getBizType(), chatMessage.getPartnerJId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        finish();
        AppMethodBeat.o(7031);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6278, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7014);
        // Removes every pending post of this Runnable so run() cannot fire after the screen has
        // started closing.
        mHandler.removeCallbacks(this);
        super.finish();
        // Zero enter and exit animations let the screen disappear without a visible transition.
        overridePendingTransition(0, 0);
        AppMethodBeat.o(7014);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6274, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6981);
        super.onCreate(savedInstanceState);
        // A transparent status bar keeps this brief screen from flashing a colored bar.
        StatusBarCompat.setStatusBarPrimaryColor(this, R.color.transparent);
        // Handles the launching intent at once, so on the normal path finish() is called before
        // onCreate returns.
        handleIntent(getIntent());
        EBKTrace.tracePageLoad(this.getClass());
        AppMethodBeat.o(6981);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6279, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7024);
        // Cancels the delayed Runnable so the Handler's queue no longer refers to this activity
        // after destruction.
        mHandler.removeCallbacks(this);
        super.onDestroy();
        AppMethodBeat.o(7024);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6275, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6989);
        super.onResume();
        // Fallback close 800 ms after each resume; repeated resumes post again, but finish and
        // onDestroy remove every pending copy.
        mHandler.postDelayed(this, 800);
        AppMethodBeat.o(6989);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6276, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6997);
        // Skips the call when finish() already ran or the activity is destroyed, so finish is not
        // repeated.
        if (!isFinishingOrDestroyed()) {
            finish();
        }
        AppMethodBeat.o(6997);
    }
}
