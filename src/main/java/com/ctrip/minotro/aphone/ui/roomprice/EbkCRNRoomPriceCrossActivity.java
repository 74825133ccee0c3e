/*
 * Hosts a CRN page in a full-screen, top-aligned window with a transparent, dimmed background.
 * onCreate inflates the layout and calls renderUI. renderUI builds a CRN client for the
 * ebk_RoomInfo module and the CrossDataChartPage page, turns it into a source URL, and passes that
 * URL to a newly added CRNBaseFragment. The activity listens to that fragment: when the React view
 * is displayed it clears the loading layout, a load error closes the activity, and the back key is
 * sent into the fragment's own navigation. Each method first asks PatchProxy whether the call is
 * supported; if it is, the method returns at once, with the proxy's result when it has one.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.crn.sender.EbkCRNClient;
import com.ctrip.minotro.crn.sender.EbkCRNConfig;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNHelper;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.views.CtripLoadingLayout;

public class EbkCRNRoomPriceCrossActivity extends CtripBaseActivity implements CRNBaseFragment.OnLoadRNErrorListener, CRNBaseFragment.OnReactViewDisplayListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page's fragment, replaced on every renderUI call. While it is set, back presses go to it
     * instead of closing the activity.
     */
    private CRNBaseFragment crnFragment;
    private RelativeLayout container;
    /**
     * Only read by the display and error callbacks, each of which checks it for null and skips its
     * loading-layout step when it is null.
     */
    private CtripLoadingLayout loadingLayout;

    private void playSlideOutAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }});
        findViewById(com.Hotel.MinoTro.R.id.fragment_container).startAnimation(animation);
    }

    /**
     * Touch coordinates compared by isTap. A touch counts as a tap only when it moved less than
     * the touch slop on both axes.
     */
    float downX, downY, currentX, currentY;

    private boolean isTap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13094, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: with a slop of 16 px, a move of 10 px in x and 20 px in y is not a tap, because
        // the y check fails.
        int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        return Math.abs(currentY - downY) < touchSlop && Math.abs(currentX - downX) < touchSlop;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Called after super.finish so that the closing transition uses the slide animations
        // instead of the default transition.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13086, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.Hotel.MinoTro.R.layout.ebk_crn_date_picker_activity_layout);
        container = findViewById(com.Hotel.MinoTro.R.id.mContainer);
        // renderUI runs after setContentView because it adds the fragment into fragment_container,
        // which comes from this layout.
        renderUI();
        getWindow().setGravity(Gravity.TOP);
        // FLAG_DIM_BEHIND darkens whatever lies behind this window, and color 0 makes the window's
        // own background fully transparent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window is sized to the full screen width and height reported by HUIDisplayHelper.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = HUIDisplayHelper.getScreenWidth(getApplicationContext());
        layoutParams.height = HUIDisplayHelper.getScreenHeight(getApplicationContext());
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onErrorBrokeCallback(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), message}, this, changeQuickRedirect, false, 13090, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.getErrorViewVisible();
        }
        // On a CRN load error, the event center registration under this id and tag is removed, and
        // then the activity closes.
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        EbkCRNRoomPriceCrossActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13093, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Back is consumed and passed to the fragment's goBack, so navigation happens inside the
        // CRN page. Back reaches the default handling only when no fragment exists. Menu is always
        // consumed and does nothing.
        if (KeyEvent.KEYCODE_BACK == keyCode && crnFragment != null) {
            crnFragment.goBack();
            return true;
        }
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reactViewDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once the React view is on screen, the loading indicator's progress is removed.
        if (loadingLayout != null) {
            loadingLayout.removeProcess();
        }
    }

    public void renderUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkCRNConfig config = new EbkCRNConfig();
        config.CRNModuleName = "ebk_RoomInfo";
        // The client carries the base URL, a common request, the config and the page name.
        // createCRNUrl then combines the common params built from the config and base URL with the
        // page, request and appended params into one source URL.
        EbkCRNClient.Builder builder = new EbkCRNClient.Builder().crnBaseUrl(EbkCRNContactValues.EBK_CRN_ROOMINFO_URL).req(new EbkCRNJumpHelper.CRNCommonRequest()).ebkCrnConfig(config);
        builder.pagUrl("CrossDataChartPage");
        EbkCRNClient reactClient = builder.build();
        String sourceUrl = EbkCRNHelper.createCRNUrl(EbkCRNHelper.createCRNCommonParams(reactClient.ebkCrnConfig(), reactClient.crnBaseUrl()), reactClient.pagUrl(), reactClient.req(), reactClient.appendParams());

        String className = CRNBaseFragment.class.getName();
        // A fragment the manager already holds under this tag, for example after recreation, is
        // removed, so the container never holds two CRN fragments.
        crnFragment = (CRNBaseFragment) getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        if (crnFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(crnFragment).commit();
            crnFragment = null;
        }
        crnFragment = new CRNBaseFragment();
        crnFragment.setLoadRNErrorListener(this);
        crnFragment.setReactViewDisplayListener(this);
        try {
            Bundle args = new Bundle();
            // The URL is placed in the fragment's arguments under the CRNURLKey key before the
            // fragment is added.
            args.putString("CRNURLKey", sourceUrl);
            crnFragment.setArguments(args);
        } catch (Exception e) {
        }
        // Adding the fragment with className as its tag is what lets the lookup above find and
        // remove it on a later call.
        getSupportFragmentManager().beginTransaction().add(com.Hotel.MinoTro.R.id.fragment_container, crnFragment, className).commit();
    }
}
