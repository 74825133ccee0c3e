/*
 * Shows a React Native page inside a CRNBaseFragment, in a full-screen window that is anchored to
 * the bottom and dims what lies behind it. onCreate picks the bundle URL, adds the fragment
 * through renderUI, and registers an event-center callback that closes the activity. The same
 * event key and tag are unregistered in that callback, on a load error and in onDestroy, so each
 * way out drops the registration. Back presses go to the fragment instead of closing the window.
 * On destroy, the seconds since creation are logged as a metric for hotel types 1 and 2.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.ebk.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.android.reactnative.views.CtripLoadingLayout;

import org.json.JSONObject;

/**
 * CRN 日期选择 Actvity
 *
 */
public class EbkCRNDatePickerActivity extends CtripBaseActivity implements CRNBaseFragment.OnLoadRNErrorListener,
        CRNBaseFragment.OnReactViewDisplayListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CtripLoadingLayout loadingLayout;
    private RelativeLayout container;
    private CRNBaseFragment fragment;

    /**
     * Default page. onCreate replaces it when the intent carries a non-empty "target" extra, and
     * renderUI passes it to the fragment under "CRNURLKey".
     */
    String rnUrl = "/rn_ebkOthers/main.js?CRNModuleName=ebk_Others&CRNType=1&inavbarhidden=1&ishidenavbar=yes&initial_page=OrderCalendarPage";

    // 打点数据
    private long startTime = 0;
    /**
     * Read from the "hotelType" extra. Only 1 and 2 pick a metric key in onDestroy; any other
     * value, including the default 0, logs nothing.
     */
    private int hotelType = 0;

    /**
     * Touch coordinates compared by isTapGesture.
     */
    float downX;
    float downY;
    float upX;
    float upY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; the same check opens each method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11485, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.Hotel.MinoTro.R.layout.ebk_crn_date_picker_activity_layout);
        // A null or empty extra keeps the default page URL.
        String targetRNUrl = getIntent().getStringExtra("target");
        if (!TextUtils.isEmpty(targetRNUrl)) {
            rnUrl = targetRNUrl;
        }
        container = (RelativeLayout) findViewById(com.Hotel.MinoTro.R.id.mContainer);
        renderUI();

        // The callback may arrive off the main thread, so unregistering and finishing are posted
        // with runOnUiThread. Unregistering first drops this activity's callback from the event
        // center before the window closes.
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String eventKey, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{eventKey, jsonObject}, this, changeQuickRedirect, false, 11494, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11495, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
                        finish();
                    }
                });
            }
        });

        hotelType = getIntent().getIntExtra("hotelType", 0);

        // Start of the timed span. onDestroy divides the elapsed milliseconds by 1000, so 4500 ms
        // is logged as 4.5.
        startTime = System.currentTimeMillis();

        // Bottom gravity, the dim flag and a transparent background make only the fragment's views
        // draw over a dimmed backdrop.
        getWindow().setGravity(Gravity.BOTTOM);
        // 背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //消除边框
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置窗体大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height are set to the full screen size, so the window covers the whole
        // display.
        params.width = HUIDisplayHelper.getScreenWidth(getApplicationContext());
        params.height = HUIDisplayHelper.getScreenHeight(getApplicationContext());
        getWindow().setAttributes(params);
    }

    // 底部加载 CRNBaseFragment
    public void renderUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lookup uses the same class-name tag as the add below. A fragment left from an
        // earlier instance is found and removed before being added again, so the container never
        // holds two copies.
        fragment = (CRNBaseFragment) getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // Listeners are set on both a new and a reused fragment, since a restored one does not
        // keep them.
        if (fragment == null) {
            fragment = new CRNBaseFragment();
        }
        fragment.setLoadRNErrorListener(this);
        fragment.setReactViewDisplayListener(this);
        // Any exception from setting the arguments is swallowed, and the fragment is still added.
        try {
            Bundle inBundle = new Bundle();
            inBundle.putString("CRNURLKey", rnUrl);
            fragment.setArguments(inBundle);
        } catch (Exception ex) {

        }

        // commit schedules the transaction, so the fragment is attached after onCreate returns,
        // not at once.
        getSupportFragmentManager().beginTransaction()
                .add(com.Hotel.MinoTro.R.id.fragment_container, fragment, CRNBaseFragment.class.getName())
                .commit();
    }

    // 退出相关 /////////////////////////////////////////////////////////////////////////////////////////
    private void slideOutFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener methods are empty, so the slide-out only animates fragment_container and
        // does not finish the activity.
        Animation slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        View contentView = findViewById(com.Hotel.MinoTro.R.id.fragment_container);
        contentView.startAnimation(slideOutAnimation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 11492, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returning true consumes the back key so the activity does not close on its own; the
        // React Native page decides through goBack. The menu key is swallowed. Other keys, and
        // back while fragment is null, fall through to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && fragment != null) {
            fragment.goBack();
            return true;
        } else if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Called after super.finish so this transition applies to the exit: this window slides
        // down and the screen below slides in.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    // 判断按下与抬起的位移是否在点击阈值内
    private boolean isTapGesture() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11493, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A tap needs movement strictly under the touch slop on both axes. With a slop of 8 px,
        // moves of 5 px count as a tap; a move of exactly 8 px does not.
        int tapThreshold = ViewConfiguration.get(this).getScaledTouchSlop();
        return Math.abs(upY - downY) < tapThreshold && Math.abs(upX - downX) < tapThreshold;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hotel types 1 and 2 log to separate metric keys.
        if (hotelType == 1) {
            CtripActionLogUtil.logMetrics("101153", (System.currentTimeMillis() - startTime) / 1000d, null);
        } else if (hotelType == 2) {
            CtripActionLogUtil.logMetrics("101154", (System.currentTimeMillis() - startTime) / 1000d, null);
        }

        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        super.onDestroy();

    }

    @Override
    public void onErrorBrokeCallback(int errorCode, String errMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMessage}, this, changeQuickRedirect, false, 11489, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null && loadingLayout.getErrorViewVisible()) {
            // nothing to do for now
        }
        // A load error closes the window, after removing the event registration.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        finish();
    }

    @Override
    public void reactViewDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            // Once the React view is shown, the loading indicator is removed, if one exists.
            loadingLayout.removeProcess();
        }
    }
}
