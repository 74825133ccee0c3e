/*
 * Hosts the login screen as a LoginCRNFragment and records how long the app took to reach it.
 * onCreate calls ActivityStack to pop everything but this page, registers a local language
 * receiver that restarts the app's launch task, and attaches the fragment; onDestroy unregisters
 * that receiver and dismisses the loading dialog. Boot timing flows through shared fields:
 * launchTime is set in the constructor, firstLaunch gates one-time logs in onCreate, onStart and
 * onResume, resumeTime is stored on the first resume, and the first window focus turns these into
 * boot records plus a delayed boot-success check. Back presses go to JavaScript as a
 * backButtonPressed event.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.StatusBarUtils;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.widget.RetSendLoadingProgressDialog;

import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

@EbkAddTitleBar(false)
@EbkContentViewRes(R.layout.activity_login_rn)
@Route(path = "/login/login")
public class LoginActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BroadcastReceiver languageReceiver;
    private RetSendLoadingProgressDialog loadingDialog;

    /**
     * Wall-clock time at construction; the start point for homeCreateCostTs and
     * AppBootUtil.homeCostTs.
     */
    private long launchTime;


    /**
     * Wall-clock time at the end of the first onResume; recordHomeBootTime measures the first
     * frame from here.
     */
    private long resumeTime;
    /**
     * True until the first onResume completes. The create, start and resume cost logs are written
     * only while it is true, so returning to the page later adds no further logs.
     */
    private boolean firstLaunch;

    public LoginActivity() {
        AppMethodBeat.i(4026);
        launchTime = System.currentTimeMillis();
        firstLaunch = true;
        AppMethodBeat.o(4026);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9111, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4042);
        super.onCreate(savedInstanceState);
        // ActivityStack.popAllExcept is called with this page, so the login screen is meant to be
        // the only entry left on that stack.
        ActivityStack.Instance().popAllExcept(this.getActivity());
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        // Resets the EbkIM_ClientWhitelisting flag to false each time the page is created.
        Storage.putBoolean(getApplicationContext(), "EbkIM_ClientWhitelisting", false);

        //检查通知侦听权限开关
        EbkNotificationHelper.checkNotificationListenerEnabled(this);

        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        registerLanguageReceiver();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A new fragment is built from an empty Bundle on every onCreate and stored in
        // crnFragment, which getCRNURL and getReactInstanceManager read later.
        crnFragment = LoginCRNFragment.newInstance(new Bundle());

        // Each commit uses a new GUID as the fragment tag; commitAllowingStateLoss does not throw
        // if the activity state has already been saved.
        transaction.replace(R.id.login_layout, crnFragment, GUIDUtils.guid());
        transaction.show(crnFragment);
        transaction.commitAllowingStateLoss();
        if (firstLaunch) {
            // Example: constructed at 10000 ms and reaching this line at 10180 ms logs
            // homeCreateCostTs as 180.
            AppBootUtil.addExtraLog("homeCreateCostTs", String.valueOf(System.currentTimeMillis() - launchTime));
        }
        AppMethodBeat.o(4042);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9113, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4057);
        super.initViews();
        AppMethodBeat.o(4057);
    }

    private LoginCRNFragment crnFragment;

    /**
     * Fixed to false and declared final, so no subclass can change the answer.
     */
    @Override
    public final boolean needLogin() {
        return false;
    }

    /**
     * 动态切换语言
     */
    private void registerLanguageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9117, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4095);
        // On a language broadcast the app's own launch intent is resolved and its component
        // restarted through Intent.makeRestartActivityTask, which clears the task and starts that
        // activity as its new root, so every screen is rebuilt. If the package has no launch
        // intent, nothing happens.
        languageReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9126, new Class[]{Context.class, Intent.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4025);
                // 改变语言
                Intent reLaunchIntent = getApplication().getPackageManager()
                        .getLaunchIntentForPackage(getApplication().getPackageName());
                if (reLaunchIntent != null) {
                    reLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ComponentName cn = reLaunchIntent.getComponent();
                    startActivity(Intent.makeRestartActivityTask(cn));
                }
                AppMethodBeat.o(4025);
            }
        };
        IntentFilter languageIntentFilter = new IntentFilter();
        languageIntentFilter.addAction("Action_Update_Language");
        // LocalBroadcastManager keeps delivery in-process: only Action_Update_Language broadcasts
        // sent through the same manager reach this receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(languageReceiver, languageIntentFilter);
        AppMethodBeat.o(4095);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9123, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4131);
        // Boot timing is taken on a focus gain, and only while AppBootUtil.v2_record is false.
        if (!AppBootUtil.v2_record && hasFocus) {
            recordHomeBootTime();
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.o(4131);
    }

    private void recordHomeBootTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9124, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4141);
        // One wall-clock reading serves all durations. Example: launchTime 10000, resumeTime 10400
        // and costTs 10650 give homeCostTs 650 and homeFrameCostTs 250.
        long costTs = System.currentTimeMillis();
        AppBootUtil.homeCostTs = costTs - launchTime;
        long homeFrameCostTs = costTs - resumeTime;
        AppBootUtil.addExtraLog("homeFrameCostTs", String.valueOf(homeFrameCostTs));
        //bootTimeV2
        long bootTimeV2 = costTs - EbkApplicationImpl.getInstance().APP_BIRTH_TIME;
        String bootTime = String.valueOf(SystemClock.elapsedRealtime() - EbkApplicationImpl.getInstance().APP_BIRTH_REAL_TIME);
        AppBootUtil.addDevLog("bootTimeV2", bootTime);
        // v2_record is read before recordBootTimeV2 runs, so whether the boot check is scheduled
        // depends on the state before this record.
        boolean isRecord = AppBootUtil.v2_record;
        LogUtil.d("logAppBoot LoginActivity isRecord:" + isRecord);
        LogUtil.d("logAppBoot LoginActivity costTs:" + bootTimeV2);
        AppBootUtil.recordBootTimeV2(AppBootUtil.FromType.HOME, bootTimeV2, EbkApplicationImpl.getInstance().firstInstall);
        if (!isRecord) {
            scheduleBootCheck(bootTimeV2);
        }
        AppMethodBeat.o(4141);
    }

    /**
     * 稍微推迟进行bootSuccCheck
     * @param bootTimeV2 毫秒
     */
    private void scheduleBootCheck(final long bootTimeV2){
        if (PatchProxy.proxy(new Object[]{bootTimeV2}, this, changeQuickRedirect, false, 9125, new Class[]{long.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4151);
        // The check receives a foreground time that AppBootUtil derives from bootTimeV2.
        long foregroundTime = AppBootUtil.getBootForegroundTime(bootTimeV2);
        // The delay defaults to 5000 ms. If the CTBootSuccCheckConfig model and its JSON both
        // exist, checkTime is read in seconds (default 5) and multiplied by 1000; for example,
        // checkTime 3 gives 3000 ms. A missing model or JSON keeps 5000.
        long checkDelay = 5000;
        long configCheckTime = 5;
        CtripMobileConfigManager.CtripMobileConfigModel appMobileConfigWithCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("CTBootSuccCheckConfig");
        if (appMobileConfigWithCategory != null) {
            JSONObject configJsonObject = appMobileConfigWithCategory.configJSON();
            if (configJsonObject != null) {
                configCheckTime = configJsonObject.optLong("checkTime", 5);
                checkDelay = 1000 * configCheckTime;
            }
        }
        LogUtil.d("AppBootUtil delayCheckTime:" + checkDelay + ", configCheckTime:" + configCheckTime);
        // The callback answers true to isAdHasResult on every call.
        AppBootUtil.checkBootSuccessInfo(foregroundTime, checkDelay, new AppBootUtil.BootSuccessCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAdHasResult() {
                return true;
            }
        });
        AppMethodBeat.o(4151);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9114, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4066);
        // super.onBackPressed is never called, so the system back press does not finish this page
        // by itself. The press is emitted to JavaScript as backButtonPressed; with no React
        // context nothing happens, and any exception is only printed.
        try {
            ReactHostImpl reactInstanceManager = getReactInstanceManager();
            if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
                reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("backButtonPressed", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4066);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 9122, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4128);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(4128);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9112, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4050);
        // Times super.onStart alone; homeStartCostTs is logged only while firstLaunch is still
        // true.
        long startTs = System.currentTimeMillis();
        super.onStart();
        long endTs = System.currentTimeMillis();
        if (firstLaunch) {
            AppBootUtil.addExtraLog("homeStartCostTs", String.valueOf(endTs - startTs));
        }
        AppMethodBeat.o(4050);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9121, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4121);
        long resumeStartTs = System.currentTimeMillis();
        super.onResume();
        long resumeEndTs = System.currentTimeMillis();
        // The first onResume clears firstLaunch, stores resumeTime for recordHomeBootTime and logs
        // how long super.onResume took.
        if (firstLaunch) {
            firstLaunch = false;
            resumeTime = resumeEndTs;
            AppBootUtil.addExtraLog("homeResumeCostTs", String.valueOf(resumeEndTs - resumeStartTs));
        }
        AppMethodBeat.o(4121);
    }
    /**
     * Empty body: a call here neither runs a transition nor finishes the page.
     */
    @Override
    public void supportFinishAfterTransition() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9120, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4115);
        // The dialog and the receiver added in registerLanguageReceiver are released before the
        // base class tears down.
        dismissLoadingDialog();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(languageReceiver);
        super.onDestroy();
        AppMethodBeat.o(4115);
    }


    /**
     * After a login made on this page: the main page opens and the login page closes.
     */
    public void loginSuccessGoMain() {
        // A plain intent with no flags places the main page on the current task before this page
        // finishes.
        startActivity(new Intent(this, EBKMainActivity.class));
        finish();
    }

    public void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9118, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4105);
        // The dialog is created once and reused; later calls show it again only when it is hidden.
        // dismissLoadingDialog keeps the instance, so it can be shown again.
        if (loadingDialog == null) {
            loadingDialog = RetSendLoadingProgressDialog.show(this.getActivity(), null, false);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        AppMethodBeat.o(4105);
    }

    public void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9119, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4110);
        // A null dialog means none was ever shown, and the call does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppMethodBeat.o(4110);
    }


    public CRNURL getCRNURL() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9115, new Class[0]);
        if (proxy.isSupported) {
            return (CRNURL) proxy.result;
        }
        AppMethodBeat.i(4073);
        // Delegates to crnFragment and returns null while the fragment has not been created, as
        // before onCreate; a patch result replaces this when present.
        if (crnFragment != null) {
            CRNURL crnurl = crnFragment.getCRNURL();
            AppMethodBeat.o(4073);
            return crnurl;
        }
        AppMethodBeat.o(4073);
        return null;
    }

    public ReactHostImpl getReactInstanceManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9116, new Class[0]);
        if (proxy.isSupported) {
            return (ReactHostImpl) proxy.result;
        }
        AppMethodBeat.i(4079);
        // A null result here, before the fragment exists, makes onBackPressed skip emitting the
        // back event.
        if (crnFragment != null) {
            ReactHostImpl reactInstanceManager = crnFragment.getReactInstanceManager();
            AppMethodBeat.o(4079);
            return reactInstanceManager;
        }
        AppMethodBeat.o(4079);
        return null;
    }
}
