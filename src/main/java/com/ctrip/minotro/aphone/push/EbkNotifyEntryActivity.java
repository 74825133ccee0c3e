/*
 * Trampoline activity that handles a tap on a push notification, or an external wake-up intent,
 * then closes itself. Unless the privacy prompt still has to be shown, it logs and traces the
 * click and routes on the intent action. Push clicks go to EbkPushHander's business handler. Every
 * other action goes through a login, network and running-app check before the login screen, the
 * home screen, auto-login handling or LauncherActivity takes over. A one-second timer posted on
 * each resume finishes the activity if no branch already did, and destruction cancels all
 * notifications.
 */
package com.ctrip.minotro.aphone.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.app.StatusBarCompat;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.aphone.LauncherActivity;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.utils.DeviceUtil;
import ctrip.android.pushsdkv2.utils.PushUtil;
import ctrip.business.CTUsageStatistics;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Runnable so the activity itself can be posted to mHandler as the delayed self-finish
 * task.
 */
public class EbkNotifyEntryActivity extends AppCompatActivity implements Runnable {

    /**
     * Created without a looper argument while the activity is constructed, so it uses that
     * thread's looper and run() executes there.
     */
    private Handler mHandler = new Handler();

    @Override
    public void finish() {
        AppMethodBeat.i(4311);
        super.finish();
        // Passing zero for both animations removes the exit transition, so the short-lived screen
        // closes without a visible animation.
        overridePendingTransition(0, 0);
        AppMethodBeat.o(4311);
    }

    public boolean isFinishingOrDestroyed() {

        AppMethodBeat.i(4299);
        boolean b = (isFinishing() || isDestroyed());
        AppMethodBeat.o(4299);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppMethodBeat.i(4280);
        super.onCreate(savedInstanceState);

        // Until the privacy prompt has been shown, everything is handed to LauncherActivity, and
        // the return skips all push tracing and routing.
        if (!Storage.isPrivacyShown(this)) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
            AppMethodBeat.o(4280);
            return;
        }

        StatusBarCompat.setStatusBarPrimaryColor(this, R.color.transparent);
        PushUtil.tracePushAnalysis(PushUtil.getPushMessage(getIntent()));
        handleIntent(getIntent());
        EBKTrace.tracePageLoad(this.getClass());
        AppMethodBeat.o(4280);
    }

    @Override
    public void onResume() {

        AppMethodBeat.i(4283);
        super.onResume();
        // Fallback close: one second after each resume, run() finishes the activity if no routing
        // branch has done so already.
        mHandler.postDelayed(this, 1000);
        AppMethodBeat.o(4283);
    }


    @Override
    public void run() {
        AppMethodBeat.i(4292);
        // Skips finish when a routing branch has already finished this activity or it is being
        // destroyed.
        if (!isFinishingOrDestroyed()) {
            this.finish();
        }
        AppMethodBeat.o(4292);
    }

    @Override
    public void onDestroy() {

        AppMethodBeat.i(4315);
        // Drops any pending self-finish post so run() cannot fire against a destroyed activity.
        mHandler.removeCallbacks(this);
        super.onDestroy();

        //取消push消消息栏
        EbkNotificationHelper.cancelAll();
        AppMethodBeat.o(4315);
    }

    @Override
    public void onNewIntent(Intent intent) {

        AppMethodBeat.i(4302);
        super.onNewIntent(intent);
        // A reused instance handles each later notification tap the same way onCreate handles the
        // first.
        handleIntent(intent);
        AppMethodBeat.o(4302);
    }

    private void handleIntent(Intent intent) {

        AppMethodBeat.i(4335);
        if (intent == null)  {
            AppMethodBeat.o(4335);
            return;
        }

        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // An empty bundle keeps the getString call below from failing on null extras, and contents
        // is then simply null.
        if(bundle == null) {
            bundle = new Bundle();
        }

        String contents = bundle.getString("EbkPush_extra_content");

        // The launch log and the click trace are sent for every action, before any routing.
        sendNotifyLaunchLog(contents);
        Map<String, String> extendMap = new HashMap<String, String>();
        if (contents != null) {
            extendMap.put("content", contents);
        }

        UBTMobileAgent.getInstance().trace("ebk_notify_click", extendMap, null);
        Logger.d("action=%s, contents=%s", action, contents);
        // The action goes through StringUtils.changeNull first because a switch on a null String
        // throws.
        switch (StringUtils.changeNull(action)) {
            // The test action is only logged and traced, and the activity stays until the
            // one-second timer closes it.
            case "EbkPush_action_notification_Test":
                break;
            case "push_db_action_notification_click":

                //点击推送通知
                handleCtripPush(intent);
                break;

            // The SDK push action and any unrecognised action share the external wake-up path.
            case "com.ctrip.minotro.pushsdk.PUSHACTION":
            default:
                handleExternalWakeUp(intent);
                break;
        }

        AppMethodBeat.o(4335);
    }

    private void handleCtripPush(Intent intent) {

        AppMethodBeat.i(4350);
        if (intent == null) {
            AppMethodBeat.o(4350);
            return;
        }

        // The business payload is read from a different extra than the content that was logged
        // above.
        String pushContent = intent.getStringExtra("rush_extra_content_json");
        EbkPushHander.handleBusiness(pushContent, this, false);
        AppMethodBeat.o(4350);
    }

    private void handleExternalWakeUp(Intent intent) {

        AppMethodBeat.i(4377);
        if (intent.getData() == null) {
            intent.setData(Uri.parse("ebk://push?push_payload_key=" + Uri.encode(intent.getStringExtra("push_payload_key"))));
        }
        else  {

            // On vivo devices, if the data URI has a blank push_payload_key, all extras serialised
            // as JSON become that key.
            if (DeviceUtil.isViVoDevice(this) &&
                StringUtils.isNullOrWhiteSpace(intent.getData().getQueryParameter("push_payload_key"))) {

                    intent.setData(Uri.parse("ebk://push?push_payload_key=" + Uri.encode(JSONUtils.getJson(intent.getExtras()))));
                }
        }


        // Checked in order: no stored login record, then no network, then whether EBKMainActivity
        // is in the activity stack.
        if (!hasLoginRecord())  {
            goToLogin();
        }
        else if(!NetWorkUtils.isNetworkAvailable(getApplicationContext())){
            // When offline, the push is not processed and only the home screen is shown.
            goHome(true);
        }
        else {

            if(ActivityStack.Instance().exist4Class(EBKMainActivity.class)){

                EbkPushHander.handleAutoLogin(intent, this, false);
            }
            else {

                // When the main screen is not in the stack, LauncherActivity receives the push URI
                // to handle during startup.
                goLauncherActivity(true, intent.getData());
            }
        }
        AppMethodBeat.o(4377);
    }

    private void goLauncherActivity(boolean isFinish, Uri data) {

        AppMethodBeat.i(4403);
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.setData(data);
        this.startActivity(intent);
        if(isFinish){
            this.finish();
        }
        AppMethodBeat.o(4403);
    }

    //跳转Home界面
    public void goHome(boolean isFinish){

        AppMethodBeat.i(4383);
        runOnUiThread(()->{

            // If the main screen is already in the stack, only this activity is finished, so
            // nothing new is started.
            if(ActivityStack.Instance().exist4Class(EBKMainActivity.class)){
                if(isFinish){
                    this.finish();
                }
                Logger.d(ActivityStack.Instance().all());
            }else {
                Intent mainIntent = new Intent(this, EBKMainActivity.class);
                this.startActivity(mainIntent);
                if(isFinish){
                    this.finish();
                }
            }
        });

        AppMethodBeat.o(4383);
    }

    public boolean hasLoginRecord() {

        AppMethodBeat.i(4395);
        String cacheToken = Storage.getToken(getApplicationContext());
        boolean tokenPresent = Storage.isLoggedIn(getApplicationContext());
        // Both are required. For example, a cached token "abc" with isLoggedIn false gives false.
        boolean isLogged = !StringUtils.isNullOrWhiteSpace(cacheToken) && tokenPresent;
        AppMethodBeat.o(4395);
        return isLogged;
    }
    //跳到登陆界面
    private void goToLogin(){

        AppMethodBeat.i(4340);
        // The stored session is cleared through Storage.logout before the login screen is opened.
        Storage.logout(getApplicationContext());
        EbkActivityFactory.openLoginActivity(this);
        AppMethodBeat.o(4340);
    }

    /**
     * 发送打开push通知日志
     */
    private void sendNotifyLaunchLog(String pushKeyContent) {

        AppMethodBeat.i(4415);
        try {
            final String DEFAULT_NOTIFICATION_VALUE = "notification";
            String referre = "";
            if(getReferrer() != null){
                referre = getReferrer().toString();
                LogUtil.d("CTUsageStatistics", "getLaunchRefer is:" + referre + ";getpackageName:" + getPackageName());
                if (!TextUtils.isEmpty(getPackageName()) && referre.indexOf(getPackageName()) == -1 && referre.indexOf("//") != -1) {
                    String[] referres = referre.split("//");
                    if (referres != null && referres.length >= 2) {
                        referre = referres[1];
                    }
                }
            }
            CTUsageStatistics.getInstance().sendLaunch(DEFAULT_NOTIFICATION_VALUE, pushKeyContent, referre);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4415);
    }
}
