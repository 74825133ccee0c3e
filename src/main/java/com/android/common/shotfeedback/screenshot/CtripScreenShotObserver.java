/*
 * Detects new screenshots and shows a sliding feedback panel over the current activity. A media
 * change reaches onChange, and showScreenShotDialog reads the newest image row. The row must name
 * a screenshot, have a nonzero size, have been taken within the last 10 seconds, and differ from
 * the last handled one; if so, showDialog is posted to mHandler. openScreenshot instead captures
 * the activity's decor view and saves it on a background thread, then MyHandler calls showDialog.
 * showDialog adds a CtripScreenShotView to the content root, slides it in once its image loads,
 * and schedules dismissDialog, which fades the panel out and removes it. The last-shot path and
 * time and the close-click count are static, so every instance shares them.
 */
package com.android.common.shotfeedback.screenshot;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.util.FeedbackConfig;
import com.android.common.shotfeedback.util.FeedbackExternalApiProvider;
import com.android.common.shotfeedback.util.FeedbackImageLoder;
import com.android.common.shotfeedback.util.FeedbackLogUtil;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.abtest.CtripABTestingManager.CtripABTestResultModel;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager.CtripMobileConfigModel;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.base.component.CtripBaseFragment;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Built with a null Handler, so onChange runs on whatever thread delivers the change; view work is
 * posted to mHandler instead of running there.
 */
public class CtripScreenShotObserver extends ContentObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    //The TAG log settings output to the logcat debugging tool are convenient for debugging problems
    private static final String TAG = "CtripScreenShotObserver";
    /**
     * Sent by openScreenshot's background save; it carries filePath and channel in its Bundle.
     */
    private static final int WHAT_SAVE_FILE_DONE = 1;
    /**
     * Queued with a 3300 ms delay by showDialog and cleared whenever a new panel replaces the old
     * one.
     */
    private static final int MESSAGE_DISMISS_DIALOG = 2;
    private Activity mActivity;
    /**
     * removeDialogView looks the panel up by this id, so the id must be set on every panel that is
     * added.
     */
    private static final int SHOT_VIEW_ID = R.id.ctrip_shot_dialog_view;
    private CtripScreenShotView mView;
    //Path of the last handled screenshot
    private static String sLastShotFilePath = null;
    //Time the last handled screenshot was taken
    private static Long sLastShotFileTime = null;
    //Total number of close button clicks across pages
    private static int totalCountCloseButtonClicked = 0;

    /**
     * Guards openScreenshot so that only one capture is saved at a time. It is set on the caller's
     * thread and cleared on the handler's thread, so it is volatile.
     */
    private volatile boolean isWriting;
    /**
     * Null after the no-argument constructor until openScreenshot creates it.
     */
    private Handler mHandler;
    /**
     * Taken from the activity in showScreenShotDialog only for a CtripBaseActivity, and passed on
     * to the panel.
     */
    private String mPageCode;
    //Screenshot security prompt box
    private Dialog securityAlertDialog;
    //Whether the close button was clicked on the current page
    private boolean isCurrentPageCloseButtonClicked = false;
    /**
     * Columns are read back by name with getColumnIndex, so their order here does not matter.
     */
    private static final String[] MEDIA_PROJECTIONS = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.SIZE,
    };
    /**
     * Set by openScreenshot; while true, showDialog ignores the close-click limits.
     */
    private boolean fromManual = false;
    /**
     * Kept in fields so a new slide-in or fade can cancel the running one on the same view.
     */
    private ObjectAnimator mStartAnim = null;
    private ObjectAnimator mEndAnim = null;

    /**
     * Handles a save-done message by showing the panel and clearing isWriting, and a dismiss
     * message by fading the panel out.
     */
    public class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The implicit Handler constructor binds to the Looper of the creating thread, so it must
         * be created on a thread that has one.
         */
        MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // If a loaded patch reports isSupported, the patch handles the message instead of this
            // body; the same guard opens every method here.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3989, new Class[]{Message.class}).isSupported) {
                return;
            }
            // AppMethodBeat.i and AppMethodBeat.o bracket each method for tracing, which is why
            // every early return calls o first.
            AppMethodBeat.i(10199);
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_SAVE_FILE_DONE:
                    Bundle data = msg.getData();
                    // A missing or empty path skips the panel, but isWriting is still cleared so
                    // that a later manual capture is accepted.
                    if (data != null && StringUtil.isNotEmpty(data.getString("filePath"))) {
                        showDialog(data.getString("filePath"),data.getString("channel"));
                    }
                    isWriting = false;
                    break;
                case MESSAGE_DISMISS_DIALOG:
                    dismissDialog();
                    break;
            }
            AppMethodBeat.o(10199);
        }
    }

    /**
     * The constructor
     *
     * @param activity Activity to obtain the Context
     *                 Context for some Settings obtained
     */
    public CtripScreenShotObserver(Activity activity) {
        // With a null Handler, ContentObserver delivers onChange directly on the notifying thread.
        super(null);
        AppMethodBeat.i(10200);
        mActivity = activity;
        // The handler belongs to the thread running this constructor; showDialog and the
        // animations then run on that thread.
        mHandler = new MyHandler();
        AppMethodBeat.o(10200);
    }

    /**
     * Leaves mActivity and mHandler null. showScreenShotDialog dereferences mActivity outside any
     * try, so this instance needs openScreenshot to run before it can handle a change.
     */
    public CtripScreenShotObserver() {
        super(null);
    }

    /**
     * Reads FeedBackSwitch from the AuditConfig category. Example: content
     * {"FeedBackSwitch":false} gives false. A missing category gives true, and so does content
     * that fails to parse into a boolean, because the catch returns true.
     */
    private boolean screenShotEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3963, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10201);
        CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("AuditConfig");
        if (mobileConfigModelByCategory == null) {
            AppMethodBeat.o(10201);
            return true;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(mobileConfigModelByCategory.configContent);
            boolean enable = jsonObject.getBoolean("FeedBackSwitch");
            AppMethodBeat.o(10201);
            return enable;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(10201);
            return true;
        }
    }

    /**
     * A login is required only when FeedbackConfig.isNeedLogin is true. In that case the result is
     * whether a non-empty EBK_UUTOKEN is stored; in every other case, including an exception, the
     * result is true.
     */
    private boolean isLoginEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3964, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10202);
        try {
            if (FeedbackConfig.isNeedLogin != null && FeedbackConfig.isNeedLogin) {
                boolean ebkLogin = StringUtil.isNotEmpty(CTStorage.getInstance().get("ebk_login", "EBK_UUTOKEN", "", true));
                AppMethodBeat.o(10202);
                return ebkLogin;
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(10202);
        return true;
    }

    /**
     * Returns the pageid array of the screenprompt category. When the category is missing, or
     * parsing throws, the empty array created above is returned.
     */
    private JSONArray getScreenShotSecurityAlertPages() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3965, new Class[0]);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        AppMethodBeat.i(10203);

        JSONArray pageArray = new JSONArray();
        CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("screenprompt");
        if (mobileConfigModelByCategory == null) {
            AppMethodBeat.o(10203);
            return pageArray;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(mobileConfigModelByCategory.configContent);
            JSONArray pageList = jsonObject.getJSONArray("pageid");
            LogUtil.d(TAG, "pageList is:" + pageList);
            pageArray = pageList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(10203);
        return pageArray;
    }

    /**
     * Shows the screenshot security alert dialog; confirming it opens
     * the screenshot feedback window
     *
     * @param pageid Page id written to the trace logs
     * @param path   Screenshot address
     */
    private void showAlertDialog(final String pageid, final String path) {
        if (PatchProxy.proxy(new Object[]{pageid, path}, this, changeQuickRedirect, false, 3966, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10204);
        // A new dialog is built only when none is showing, so repeated calls never stack two
        // alerts.
        if (securityAlertDialog == null || (securityAlertDialog != null && !securityAlertDialog.isShowing())) {
            final Map<String, Object> data = new HashMap<>();
            data.put("page", pageid);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View alertview = LayoutInflater.from(mActivity).inflate(R.layout.common_security_alert_dialog, null);
            TextView okButton = alertview.findViewById(R.id.security_alert_ok);
            AlertDialog alertDialog = builder.create();
            securityAlertDialog = alertDialog;
            // Outside taps do not close the dialog, so the confirm button is the intended way out.
            securityAlertDialog.setCanceledOnTouchOutside(false);
            securityAlertDialog.show();
            // The custom layout is set after show(), because show() is what first creates the
            // dialog's own content.
            securityAlertDialog.getWindow().setContentView(alertview);
            okButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3981, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10191);
                    FeedbackLogUtil.logTrace("c_bbz_safety_popup_confirm", data);
                    securityAlertDialog.dismiss();
                    // Confirming opens the panel with no channel, just like an automatic
                    // detection.
                    showDialog(path, null);
                    AppMethodBeat.o(10191);
                }
            });
            // The exposure trace is logged only when a new dialog was actually shown.
            FeedbackLogUtil.logTrace("o_bbz_safety_popup", data);
        }
        AppMethodBeat.o(10204);
    }

    /**
     * Shows the screenshot feedback window
     *
     * @param filePath Screenshot file path
     * @param channel  Channel logged with the popup, may be null
     */
    private void showDialog(final String filePath, String channel) {
        if (PatchProxy.proxy(new Object[]{filePath, channel}, this, changeQuickRedirect, false, 3970, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10211);
        //Automatic popups stop once the close button was clicked twice in total or on the current page
        if (!fromManual && (totalCountCloseButtonClicked >= 2 || isCurrentPageCloseButtonClicked)) {
            AppMethodBeat.o(10211);
            return;
        }
        // Declared outside the try so that the catch can remove a panel that was only partly set
        // up.
        ViewGroup rootView = null;
        try {
            // Cancelling a running fade fires its end listener at once, which removes the old
            // panel now instead of letting a late end remove the new one.
            if (mEndAnim != null) {
                mEndAnim.cancel();
            }
            // Drops the earlier panel's pending auto-dismiss, which would otherwise close the new
            // panel before its 3300 ms are up.
            mHandler.removeMessages(MESSAGE_DISMISS_DIALOG);
            rootView = (ViewGroup) mActivity.getWindow().findViewById(android.R.id.content);
            removeDialogView(rootView);
            mView = null;
            String url = getPageURL();
            CtripABTestResultModel test50893 = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("170418_oth_shots",null);
            if (test50893 != null) {
                test50893.expVersion = "A";
                SharedPreferenceUtil.putString("Ctrip_ScreenShot_Logo_Pic",test50893.expVersion);
            }
            if (test50893 != null && test50893.expVersion.equals("B")) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3984, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(10194);
                        try {
                            long qrBuildStartTime = System.currentTimeMillis();
                            Bitmap logobitmap = CtripScreenShotUtils.getQRLayoutBitmap(mActivity, url, mPageCode);
                            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
                            LogUtil.d(CtripScreenShotObserver.class.getSimpleName(), "create img cost " + (System.currentTimeMillis() - qrBuildStartTime) + " times.");
                            long startTime = System.currentTimeMillis();
                            Bitmap mosaicBitmap = CtripScreenShotUtils.mosaicBitmap(mActivity, srcBitmap, logobitmap);
                            String mosapicFilePath = filePath.substring(0, filePath.lastIndexOf(".")) + "_ctrip_logo.png";
                            CtripScreenShotUtils.saveBitmapToSDCard(mActivity, mosapicFilePath, mosaicBitmap);
                            LogUtil.d(CtripScreenShotObserver.class.getSimpleName(), "saveimg cost " + (System.currentTimeMillis() - startTime) + " times.");
                        } catch (Exception e) {
                            LogUtil.e(CtripScreenShotObserver.class.getSimpleName(), e);
                        }
                        AppMethodBeat.o(10194);
                    }
                });
            }
            // The page id is passed to the panel; getPageURL above already supplied the URL.
            String pageID = getPageID();
            mView = new CtripScreenShotView(mActivity, filePath, pageID, url, mPageCode);
            // Each close click counts toward the limits checked at the top of showDialog: two
            // clicks in total stop automatic popups on every page, and one click stops them on
            // this page.
            mView.setOnCloseButtonClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3985, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10195);
                    totalCountCloseButtonClicked++;
                    isCurrentPageCloseButtonClicked = true;
                    AppMethodBeat.o(10195);
                }
            });

            // Attaches the user's page-flow information for this activity to the panel.
            mView.setFeedbackPageUrl(CTUserPageFlow.INSTANCE().getPageFlowInfo(mActivity));

            // removeDialogView finds the panel by this id.
            mView.setId(SHOT_VIEW_ID);
            // The slide-in starts only when the image loads. If it never loads, the panel stays
            // shifted off the right edge and is removed by the timed dismiss.
            mView.setBitmapPath(filePath, new FeedbackImageLoder.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@Nullable String path, @Nullable ImageView imageView, @Nullable Drawable placeholder) {
                    if (PatchProxy.proxy(new Object[]{path, imageView, placeholder}, this, changeQuickRedirect, false, 3986, new Class[]{String.class, ImageView.class, Drawable.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10196);
                    showDialogView();
                    AppMethodBeat.o(10196);
                }
            });

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(mView, lp);

            Resources res = mActivity.getResources();
            // Example: a width of 300 px and a right margin of 12 px give 312, which parks the
            // panel just past the right edge. showDialogView animates from the same value to 0.
            int startPos = res.getDimensionPixelSize(R.dimen.shot_dialog_width) + res.getDimensionPixelSize(R.dimen.shot_dialog_right_margin);
            mView.setTranslationX(startPos);

            // The panel's own dismiss request uses the same fade-out as the timer.
            mView.setOnDismissListener(new CtripScreenShotView.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void dismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3987, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10197);
                    dismissDialog();
                    AppMethodBeat.o(10197);
                }
            });
            //Dismiss the popup automatically after 3300ms
            mHandler.sendEmptyMessageDelayed(MESSAGE_DISMISS_DIALOG, 3300L);
            Map<String, Object> transportParams = null;
            // Only openScreenshot supplies a channel; automatic detections log the alert with no
            // parameters.
            if (channel != null) {
                transportParams = new HashMap<>();
                transportParams.put("Channel", channel);
            }

            //begin extra
            Map<String, Object> extra = new HashMap<>();
            extra.put("pageID", pageID);
            extra.put("UID", FeedbackExternalApiProvider.getUidForFeedbackParam());
            extra.put("timestamp", System.currentTimeMillis());
            //end extra
            UBTLogUtil.logDevTrace("o_screenshotV2_call",extra);

            FeedbackLogUtil.logAction("C_Feedback_shot_alert", transportParams);
            // Tells other parts of the app that a screenshot panel was shown.
            CtripEventCenter.getInstance().sendMessage("CtripTakeScreenShot", null);
        } catch (Exception | OutOfMemoryError e) {
            removeDialogView(rootView);
            LogUtil.e(TAG, e);
        }
        AppMethodBeat.o(10211);
    }

    private void removeDialogView(@Nullable ViewGroup rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 3972, new Class[]{ViewGroup.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10216);
        // A null root is allowed, as when showDialog fails before it finds the content view.
        if (rootView == null) {
            AppMethodBeat.o(10216);
            return;
        }
        // findViewById returns the first view with this id, which is the single panel showDialog
        // keeps.
        View shotView = rootView.findViewById(SHOT_VIEW_ID);
        if (shotView != null) {
            LogUtil.e(TAG, "removeDialogView");
            rootView.removeView(shotView);
        }
        AppMethodBeat.o(10216);
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3973, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10218);
        // No panel to dismiss, for example when the timer fires after a manual dismiss has already
        // cleared it.
        if (mView == null) {
            AppMethodBeat.o(10218);
            return;
        }
        // An alpha of 0 means a fade has already finished, so a second request does nothing.
        if (mView.getAlpha() == 0) {
            AppMethodBeat.o(10218);
            return;
        }

        // Cancelling fires that animator's end listener, which removes the panel right away.
        if (mEndAnim != null) {
            mEndAnim.cancel();
        }
        LogUtil.e(TAG, "dismissDialog");
        // The fade lasts 200 ms. Its end handler looks the root up again from the activity window,
        // so it removes whatever panel currently holds SHOT_VIEW_ID.
        mEndAnim = ObjectAnimator.ofFloat(mView, "alpha", 1F, 0F);
        mEndAnim.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3988, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(10198);
                ViewGroup rootView = (ViewGroup) mActivity.getWindow().findViewById(android.R.id.content);
                removeDialogView(rootView);
                AppMethodBeat.o(10198);
            }
        });
        mEndAnim.setDuration(200L);
        mEndAnim.start();
        AppMethodBeat.o(10218);
    }


    private void showDialogView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3971, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10213);
        // The panel can be cleared before its image finishes loading; there is then nothing to
        // slide in.
        if (mView == null) {
            AppMethodBeat.o(10213);
            return;
        }
        if (mStartAnim != null) {
            mStartAnim.cancel();
        }
        LogUtil.e(TAG, "showDialog");
        Resources res = mActivity.getResources();
        // The panel slides from the same off-screen offset used in showDialog to 0 over 300 ms,
        // within the 3300 ms before the auto-dismiss.
        mStartAnim = ObjectAnimator.ofFloat(mView, "translationX", res.getDimensionPixelSize(R.dimen.shot_dialog_width) + res.getDimensionPixelSize(R.dimen.shot_dialog_right_margin), 0);
        mStartAnim.setDuration(300L);
        mStartAnim.start();
        AppMethodBeat.o(10213);
    }

    /**
     * Uses the "page" value of the current UBT page. Example: "0" or an empty value counts as
     * having no page id and triggers the fallback below.
     */
    private String getPageID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3975, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(10229);
        String pageID = "";
        Map<String, String> pageInfoMapNew = UBTMobileAgent.getInstance().getCurrentPage();
        if (pageInfoMapNew != null && pageInfoMapNew.get("page") != null) {
            pageID = pageInfoMapNew.get("page");

        }
        //Without a page id, fall back to the activity class name or the top H5 page's URL
        if (StringUtil.emptyOrNull(pageID) || pageID.equals("0")) {
            if (mActivity instanceof CtripBaseActivity) {
                CtripBaseActivity ctripBaseActivity = (CtripBaseActivity) mActivity;
                // This is the default fallback. It stays in place when the fragment list is empty
                // or its last fragment is neither an H5Fragment nor a CtripBaseFragment.
                pageID = ctripBaseActivity.getClass().getCanonicalName();
                ArrayList<Fragment> fragmentList = null;
                // Any exception here, including a failed cast of the fragment list to ArrayList,
                // leaves the list null, so the activity name is kept.
                try {
                    fragmentList = (ArrayList<Fragment>) ctripBaseActivity.getSupportFragmentManager().getFragments();
                } catch (Exception e) {
                }
                if (fragmentList != null && fragmentList.size() > 0) {
                    // The last fragment in the manager's list is taken as the visible page.
                    Fragment lastFragment = fragmentList.get(fragmentList.size() - 1);
                    if (lastFragment instanceof H5Fragment) {
                        pageID = ((H5Fragment) lastFragment).getLoadURL();
                    } else if (lastFragment instanceof CtripBaseFragment) {
                        pageID = ctripBaseActivity.getClass().getCanonicalName();
                    }
                }
            }
        }
        AppMethodBeat.o(10229);
        return pageID;
    }

    /**
     * First looks up a stored URL under the page id plus "_fburl". Example: page "123" reads key
     * "123_fburl". If nothing is found, the URL comes from the last fragment.
     */
    private String getPageURL() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3974, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(10226);
        String pageURL = "";
        Map<String, String> pageInfoMapNew = UBTMobileAgent.getInstance().getCurrentPage();
        String pageID = "";
        if (pageInfoMapNew != null && pageInfoMapNew.get("page") != null) {
            pageID = pageInfoMapNew.get("page");
        }
        if (StringUtil.isNotEmpty(pageID) && !"0".equals(pageID)) {
            pageURL = CTStorage.getInstance().get("com/android/common/shot", pageID + "_fburl", "");
        }
        if (StringUtil.isEmpty(pageURL)) {
            ArrayList<Fragment> fragmentList = null;
            try {
                // The cast to CtripBaseActivity sits inside the try. For any other activity it
                // throws, the list stays null, and the URL remains empty.
                fragmentList = (ArrayList<Fragment>) ((CtripBaseActivity) mActivity).getSupportFragmentManager().getFragments();
            } catch (Exception e) {
            }
            if (fragmentList != null && fragmentList.size() > 0) {
                Fragment lastFragment = fragmentList.get(fragmentList.size() - 1);
                String fragmentURL = "";
                if (lastFragment instanceof H5Fragment) {
                    fragmentURL = ((H5Fragment) lastFragment).getLoadURL();
                } else if (lastFragment instanceof CtripBaseFragment && pageInfoMapNew != null) {
                    fragmentURL = pageInfoMapNew.get("page");
                }

                if (StringUtil.isNotEmpty(fragmentURL)) {
                    // Only https URLs get the fixed query string appended; any other value leaves
                    // pageURL empty.
                    if (fragmentURL.startsWith("https://")) {
                        pageURL = fragmentURL + "/?sourceid=55554839&allianceid=108972&sid=552774&openapp=3&sepopup=39";
                    }
                }
            }
        }

        AppMethodBeat.o(10226);
        return pageURL;
    }

    /**
     * Displays the feedback window for screenshots
     *
     * @param selfChange Whether it is notified from itself
     * @param uri        The changed Uri
     */
    private void showScreenShotDialog(boolean selfChange, Uri uri) {
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 3968, new Class[]{boolean.class, Uri.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10206);
        // The permission check uses the foreground activity, not mActivity. A null activity or an
        // exception lets detection go on, and only an explicit denial stops it.
        try {
            Activity currentActivity = FoundationContextHolder.getCurrentActivity();
            if (currentActivity != null) {
                int result = PermissionChecker.checkSelfPermission(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result == PackageManager.PERMISSION_DENIED) {
                    //Skip when storage permission is denied
                    AppMethodBeat.o(10206);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        if (!screenShotEnable() || !isLoginEnable()) {
            LogUtil.d("ctrip_resolver", "screenShotDisable");
            AppMethodBeat.o(10206);
            return;
        }
        LogUtil.d("ctrip_resolver", "selfChange = " + selfChange + "  uri = " + uri.toString());
        if (mActivity instanceof CtripBaseActivity) {
            mPageCode = ((CtripBaseActivity) mActivity).getPageCode();
        }
        // Runs outside the try, so mActivity must be set at this point.
        ContentResolver contentResolver = mActivity.getContentResolver();
        Cursor cursor = null;
        Cursor data = null;
        try {
            // Asks for one row, the newest by DATE_ADDED. Bundle arguments to query exist from API
            // 26, which is why older devices put the limit into the sort string below.
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
            String dateAddedColumn = MediaStore.Images.Media.DATE_ADDED;
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{dateAddedColumn});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cursor = contentResolver.query(uri, MEDIA_PROJECTIONS, queryArgs, null);
            } else {
                cursor = CtripScreenShotObserver$_boostWeave.queryContentResolver(contentResolver, uri, MEDIA_PROJECTIONS, null, null, dateAddedColumn + " desc limit 1");
            }
            if (cursor != null && cursor.getCount() > 0) {
                // With at most one row, the last row is also the newest image.
                if (cursor.moveToLast()) {
                    // Get the Path FilePath
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    // get Size FileSize
                    int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
                    // get DATE_TAKEN The unit is millisecond
                    Long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));

                    // Skip images whose file no longer exists
                    if (new File(path).exists()) {
                        String where = MediaStore.Images.ImageColumns.DATA + "=?";
                        // Re-reads the row by its path through the cached proxy. The result can be
                        // null, which ends the check without showing anything.
                        data = CtripScreenShotObserver$_boostWeave.queryContentResolver(contentResolver, uri, null, where, new String[]{path}, null);
                        if (data != null && data.getCount() > 0) {
                            if (data.moveToFirst()) {
                                Long columnDateTaken = data.getLong(data.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                                // Both queries must agree on DATE_TAKEN before the row is treated
                                // as one consistent image.
                                if (columnDateTaken != null && columnDateTaken.equals(dateTaken)) {
                                    //Path must name a screenshot, size must be greater than 0, and the image must be freshly taken
                                    if ((path.contains("Screenshot") || path.contains("截屏")) && size > 0 && isNowImage(columnDateTaken)) {
                                        //Ignore the logo images saved by this class
                                        if (path.contains("_ctrip_logo")) {
                                            AppMethodBeat.o(10206);
                                            return;
                                        }
                                        //Ignore repeated notifications for the same screenshot
                                        if (StringUtil.equals(sLastShotFilePath, path) && dateTaken.equals(sLastShotFileTime)) {
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                            if (data != null) {
                                                data.close();
                                            }
                                            AppMethodBeat.o(10206);
                                            return;
                                        }
                                        // Recorded before posting, so a second change for the same
                                        // path and time returns early at the check above.
                                        sLastShotFilePath = path;
                                        sLastShotFileTime = dateTaken;
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                        if (data != null) {
                                            data.close();
                                        }
                                        if (StringUtil.emptyOrNull(path)) {
                                            AppMethodBeat.o(10206);
                                            return;
                                        }
                                        getPageID();
                                        getScreenShotSecurityAlertPages();
                                        final String file = path;
                                        // Posted so that showDialog touches views on the handler's
                                        // thread, not on the thread that delivered the change.
                                        mHandler.post(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3982, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                AppMethodBeat.i(10192);
                                                showDialog(file, null);
                                                AppMethodBeat.o(10192);
                                            }
                                        });

                                        AppMethodBeat.o(10206);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally closes both cursors on every path out of the try, including the early
            // returns.
            if (cursor != null) {
                cursor.close();
            }
            if (data != null) {
                data.close();
            }
        }
        AppMethodBeat.o(10206);
    }

    /**
     * Whether the image was taken within the last 10 seconds
     *
     * @param datetaken Time the image was taken, in milliseconds
     * @return true if the image is that recent
     */
    public boolean isNowImage(long datetaken) {
        // Example: current time 1,000,000 ms and a taken time of 995,000 give 5,000, so the result
        // is true. A gap of 12,000, or a taken time later than now, gives false. Both bounds, 0
        // and 10,000, count as recent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(datetaken)}, this, changeQuickRedirect, false, 3976, new Class[]{long.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10231);
        long current = System.currentTimeMillis();
        LogUtil.d("dev_test", "" + current);
        long time = current - datetaken;
        if (time >= 0 && time <= 1000 * 10) {
            AppMethodBeat.o(10231);
            return true;
        }
        AppMethodBeat.o(10231);
        return false;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 3967, new Class[]{boolean.class, Uri.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10205);
        // The superclass call comes first, then the detection logic runs on this same callback
        // thread.
        super.onChange(selfChange, uri);
        showScreenShotDialog(selfChange, uri);
        AppMethodBeat.o(10205);
    }

    /**
     * Allow external screenshot calls to open screenshot feedback
     *
     * @param activity Activity whose window is captured
     * @param channel  Channel logged with the popup
     */
    public void openScreenshot(final Activity activity, final String channel) {
        if (PatchProxy.proxy(new Object[]{activity, channel}, this, changeQuickRedirect, false, 3969, new Class[]{Activity.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10207);
        // From now on, showDialog on this instance skips the close-click limits.
        this.fromManual = true;
        this.mActivity = activity;
        // Created lazily for instances built with the no-argument constructor, so it binds to the
        // calling thread's Looper.
        if (this.mHandler == null) {
            this.mHandler = new MyHandler();
        }
        // A capture still being saved makes further calls return without doing anything.
        if (isWriting) {
            AppMethodBeat.o(10207);
            return;
        }
        isWriting = true;
        // The bitmap is taken from the drawing cache before the cache is disabled, since disabling
        // it releases the cached bitmap.
        View view = this.mActivity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3983, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(10193);
                // Saving runs off the calling thread. The path, possibly empty, goes back as a
                // message, and MyHandler checks it before showing the panel.
                String filePath = CtripScreenShotUtils.saveBitmapToSDCard(bitmap);
                Message message = mHandler.obtainMessage();
                message.what = WHAT_SAVE_FILE_DONE;
                Bundle bundle = new Bundle();
                bundle.putString("channel", channel);
                bundle.putString("filePath", filePath);
                message.setData(bundle);
                mHandler.sendMessage(message);
                AppMethodBeat.o(10193);
            }
        });
        AppMethodBeat.o(10207);
    }
}
