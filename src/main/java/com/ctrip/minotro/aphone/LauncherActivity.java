/*
 * Startup screen that decides where the app goes when it is opened. onCreate hands the launch
 * intent to tester hooks, finishes a duplicate launcher instance, and then runs init either at
 * once or only after the privacy dialog is accepted. init reports the referrer, resets stored
 * flags, copies the saved token and hotel code into fields, and handles deep links. It then
 * preloads three tab React Native instances and schedules routeByLoginState. That method uses
 * hasLoginRecord, which reads those fields, to open the main screen, verify a community account or
 * fall back to login.
 */
package com.ctrip.minotro.aphone;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignRequest;
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignResponse;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.hui.utils.HUIStatusBarHelper;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.home.helper.CanaryManager;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.minotro.common.LaunchInit;
import com.ctrip.minotro.common.constant.MainTabCRNURL;
import com.ctrip.minotro.common.device.AIDeviceInfoManager;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKRefactorUtil;
import com.minotro.common.widget.dialog.BaseRunnable;
import com.minotro.common.widget.dialog.DialogUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.bus.Bus;
import ctrip.android.minotro.crn.activity.CtripBootActivity;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.business.CTUsageStatistics;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Route(path = "/launch/launch")
public class LauncherActivity extends FEbkBaseActivity {

    /**
     * Token copied from storage in init; stays null until init runs, which makes hasLoginRecord
     * return false.
     */
    private String savedAccount;
    /**
     * Chosen hotel code copied in init; hasLoginRecord needs it to be non-blank.
     */
    private String savedHotelId;

    /**
     * Clears the stored login state first, so the login screen starts from a logged-out state.
     */
    private void goToLogin() {
        AppMethodBeat.i(4605);
        Storage.logout(getApplicationContext());
        EbkActivityFactory.openLoginActivity(this);
        AppMethodBeat.o(4605);
    }

    /**
     * Order matters: savedAccount and savedHotelId must be assigned before routeByLoginState runs,
     * because hasLoginRecord reads them.
     */
    private void init() {
        AppMethodBeat.i(4509);
        LaunchInit.getInstance().init2();
        PooledWebViewActivity.clearPooledCookie();
        try {
            reportLaunchReferrer();
            Storage.setSwitchedHotelAll(getApplicationContext(), false);

            Storage.putBoolean(getApplicationContext(), "apk_isDownloading", false);

            savedAccount = Storage.getToken(getApplicationContext());
            savedHotelId = CrnStorage.getChooseHotelCode();
            // For these account types the hotel code becomes String.valueOf(-1), which is "-1";
            // that is non-blank, so the hotel check in hasLoginRecord passes even with no chosen
            // hotel.
            if (Storage.isCompanyTypeH() || Storage.isCrnFlagA()) {
                savedHotelId = String.valueOf(-1);
            }

            handleExternalIntent();

            // 预加载各 Tab 的 CRN 实例
            boolean isRefactor = EBKRefactorUtil.isRefactorEnabled();

            // Each of the three preloads picks the refactor URL or the standard tab URL from the
            // same isRefactor flag.
            CRNInstanceManager.preloadReactInstanceBusiness(
                    new CRNURL(isRefactor ? MainTabCRNURL.XTARO_HOME_TAB_URL : MainTabCRNURL.HOME_TAB_URL));

            CRNInstanceManager.preloadReactInstanceBusiness(new CRNURL(
                    isRefactor ? "/rn_xtaro_ebk_order/main.js?CRNModuleName=xtaro-htl-ebk-order&CRNType=1&isHideNavBar=YES&pageName=orderListPage" : MainTabCRNURL.ORDER_TAB_URL));

            CRNInstanceManager.preloadReactInstanceBusiness(
                    new CRNURL(isRefactor ? "/rn_xtaro_ebk_roomInfo/main.js?CRNModuleName=xtaro-htl-ebk-roomInfo&CRNType=1&isHideNavBar=YES&pageName=calendar" : MainTabCRNURL.ROOM_INFO_TAB_URL));

            // Routing is posted to the UI thread with a 10 ms delay; it runs after the stored
            // values above are read.
            EbkThreadHelper.runOnUiThread(this::routeByLoginState, 10L);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4509);
    }

    /**
     * Sends the saved community mobile and token for verification; the callback chooses between
     * the community home and login.
     */
    private void checkCommunitySign() {
        AppMethodBeat.i(4556);
        String token = Storage.getCToken(this);
        String mobile = Storage.getCMobile(this);
        EbkSender.qacommunityVerifySign(this,
                new QacommunityVerifySignRequest(mobile, token),
                new EbkSenderCallback<QacommunityVerifySignResponse>() {
                    @Override
                    public boolean onSuccess(Context activity, @NonNull QacommunityVerifySignResponse response) {
                        // handleVerifySign always returns false, so false is what the sender
                        // receives.
                        return handleVerifySign(activity, response);
                    }

                    public boolean handleVerifySign(Context activity, @NonNull QacommunityVerifySignResponse response) {
                        AppMethodBeat.i(4470);
                        // A user id above zero means the sign is valid. Otherwise both stored
                        // credentials are cleared, so hasUserToken is false on the next launch.
                        if (response.getUserId() > 0L) {
                            EbkActivityFactory.openHTLCommunityHome(LauncherActivity.this);
                            LauncherActivity.this.finish();
                        } else {
                            Storage.setCToken(LauncherActivity.this.getApplicationContext(), null);
                            Storage.setCMobile(LauncherActivity.this.getApplicationContext(), null);
                            LauncherActivity.this.goToLogin();
                        }
                        AppMethodBeat.o(4470);
                        return false;
                    }
                });
        AppMethodBeat.o(4556);
    }

    /**
     * goToMainActivity starts activities and finishes this one, so it is posted to the UI thread.
     */
    private void goHomeOnUiThread(Intent intent) {
        AppMethodBeat.i(4633);
        runOnUiThread(() -> goToMainActivity(intent));
        AppMethodBeat.o(4633);
    }

    /**
     * Checks two deep link sources: the RN_PRIVATE_URL extra and the intent data URI. Returns
     * true, after calling finish, when either one is handled.
     */
    private boolean handleExternalIntent() {
        AppMethodBeat.i(4584);
        boolean gotoMain = false;
        Intent intent = getIntent();
        String privateUrl = intent.getStringExtra("RN_PRIVATE_URL");
        if (!StringUtil.isEmpty(privateUrl)) {
            try {
                // A URL-decoded value is opened in the container only if it is a CRN URL. gotoMain
                // is still set for any non-empty extra, and also when decoding throws.
                privateUrl = URLDecoder.decode(privateUrl, "utf-8");
                if (CtripURLUtil.isCRNURL(privateUrl)) {
                    Bus.callData(this, "reactnative/START_CRN_CONTAINER",
                            privateUrl, null);
                }
            } catch (UnsupportedEncodingException e) {
                SharedPreferenceUtil.putBoolean("crn_is_from_cli",
                        false);
            }
            gotoMain = true;
        }

        Intent in = new Intent(LauncherActivity.this, CtripBootActivity.class);
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            String host = data.getHost();
            if (host != null && scheme != null) {
                // Only this exact scheme and host are forwarded, with their data, to the boot
                // activity.
                if (scheme.equals("ctripebk") && host.equals("wireless")) {
                    in.setData(data);
                    startActivity(in);
                    gotoMain = true;
                }
            }
        }
        if (gotoMain) {
            finish();
        }
        AppMethodBeat.o(4584);
        return gotoMain;
    }

    /**
     * True when a community token is stored, even if no hotel login record exists.
     */
    private boolean hasUserToken() {
        AppMethodBeat.i(4548);
        boolean result = !StringUtils.isEmpty(Storage.getCToken(this));
        AppMethodBeat.o(4548);
        return result;
    }

    /**
     * If a main activity is already on the stack, this one only finishes, so no second main screen
     * is started.
     */
    private void goToMainActivity(Intent intent) {
        if (ActivityStack.Instance().exist4Class(EBKMainActivity.class)) {
            finish();
            return;
        }

        Intent it = new Intent(this, EBKMainActivity.class);
        // Passes the deep link URI on to the main screen when there is one.
        if (intent != null && intent.getData() != null) {
            it.setData(intent.getData());
        }

        EBKRefactorUtil.recordTabClick("HOME");
        startActivity(it);

        // A failed transition animation is printed and ignored; finish still runs.
        try {
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Three-way choice: full login record, then community token only, then login.
     */
    private void routeByLoginState() {
        AppMethodBeat.i(4541);
        if (hasLoginRecord()) {
            // 有用户登录数据，直接跳到主页
            CanaryManager.loadCanaryConfig();
            // When offline, a null intent is passed, so deep link data from the launch intent is
            // not forwarded.
            if (!NetWorkUtils
                    .isNetworkAvailable(getApplicationContext())) {
                goHomeOnUiThread(null);
            } else {
                goHomeOnUiThread(getIntent());
            }
        } else if (hasUserToken()) { //对社区化app 有账户 没有酒店信息 也去社区
            checkCommunitySign();
        } else {
            goToLogin();
        }
        AppMethodBeat.o(4541);
    }

    /**
     * Accepting stores the choice, loads the canary config and runs init. Declining stores false
     * and ends the process with System.exit, so nothing after it runs.
     */
    private void showPrivacyDialog() {
        AppMethodBeat.i(4517);
        DialogUtils.createPrivacyHintDialog(this, new BaseRunnable() {
            @Override
            public void click() {
                AppMethodBeat.i(4453);
                super.click();
                Storage.setPrivacyShown(LauncherActivity.this, true);
                CanaryManager.loadCanaryConfig();
                LauncherActivity.this.init();
                AppMethodBeat.o(4453);
            }
        }, new BaseRunnable() {
            @Override
            public void click() {
                AppMethodBeat.i(4448);
                super.click();
                Storage.setPrivacyShown(LauncherActivity.this, false);
                System.exit(0);
                AppMethodBeat.o(4448);
            }
        });
        AppMethodBeat.o(4517);
    }

    private void reportLaunchReferrer() {
        AppMethodBeat.i(4627);
        try {
            String fromID = "";

            if (getReferrer() != null) {
                String referrer = getReferrer().toString();
                LogUtil.d("CTUsageStatistics", "getLaunchRefer is:" + referrer + ";getpackageName:" + getPackageName());
                if (!TextUtils.isEmpty(getPackageName()) && referrer.indexOf(getPackageName()) == -1 && referrer.indexOf("//") != -1) {
                    String[] refs = referrer.split("//");
                    if (refs != null && refs.length >= 2) {
                        referrer = refs[1];
                    }
                }
                fromID = referrer;
            }

            AIDeviceInfoManager.setReferer(fromID);
            CTUsageStatistics.getInstance().sendLaunch("default", "", fromID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4627);
    }

    /**
     * Empty on purpose of the shown code: back presses are ignored, so the user cannot leave the
     * launch screen with back.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * All four conditions must hold: stored token, hotel code, a positive master hotel id and the
     * logged-in flag. Before init the fields are null, so the result is false.
     */
    public final boolean hasLoginRecord() {
        AppMethodBeat.i(4598);
        boolean result;
        boolean isPresent = Storage.isLoggedIn(getApplicationContext());
        int cmasterId = Storage.getMasterHotelId();
        if (!StringUtils
                .isNullOrWhiteSpace(savedAccount)
                && !StringUtils.isNullOrWhiteSpace(savedHotelId)
                && cmasterId > 0 && isPresent) {
            result = true;
        } else {
            result = false;
        }
        AppMethodBeat.o(4598);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(4483);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity);
        AppBootUtil.setBootIsFromUser(true);

        // The launch intent goes to both tester routes before any setup, so environment settings
        // apply to everything that follows.
        Bus.callData(EbkApplicationImpl.getContext(),
                "tester/configEnv", getIntent());
        Bus.callData(EbkApplicationImpl.getContext(),
                "ebkTester/configEnv", getIntent());

        // A launcher MAIN intent arriving when this is not the task root means the task already
        // exists. This instance finishes, so the startup flow is not repeated.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            AppMethodBeat.o(4483);
            return;
        }

        // The privacy choice is stored only by the dialog buttons; until it is true, the dialog is
        // shown and init waits.
        if (Storage.isPrivacyShown(this)) {
            HUIStatusBarHelper.setStatusBarLightMode(this);
            init();
            EbkUBTAgent.startPageView("10650002018");
        } else {
            showPrivacyDialog();
        }

        AppMethodBeat.o(4483);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(4528);
        super.onDestroy();
        try {
            // The dialog is held in a static field, so it is dismissed and cleared here and does
            // not outlive this activity.
            if (DialogUtils.dialog != null) {
                DialogUtils.dialog.dismiss();
                DialogUtils.dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4528);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(4490);
        super.onResume();
        AppMethodBeat.o(4490);
    }
}
