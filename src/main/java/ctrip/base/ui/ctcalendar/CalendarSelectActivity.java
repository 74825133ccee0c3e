/*
 * Hosts a calendar view fragment and returns the picked date or dates to the caller as an activity
 * result. onCreate unpacks the calendar model from a CtripBussinessExchangeModel in the intent,
 * builds the fragment class the model names by reflection, and attaches the activity as the
 * matching selection listener. If no fragment results, it logs the errotag progress marker and
 * finishes. Two CtripEventCenter events show and hide a full-screen OverlayDialogFragment for a
 * given URL; they are registered in onCreate and unregistered in finish. onResume logs the open
 * latency once, and onDestroy recycles the fragment's bitmaps.
 */
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.StyleRes;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pageid.UbtPage;
import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.util.CtripCalendarLogUtil;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@UIWatchIgnore
public class CalendarSelectActivity extends CtripBaseActivity implements
        CtripCalendarViewBase.OnCalendarDoubleSelectListener, CtripCalendarViewBase.OnCalendarSingleSelectListener,
        CtripCalendarViewBase.OnCalendarIntervalSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key in the exchange model's extra bundle under which onCreate expects the
     * CtripCalendarModel.
     */
    public static final String KEY_CALENDAR_MODEL = "key_CtripCalendarModel";
    /**
     * Boolean in the same bundle; true selects the floating presentation and its slide-up/down
     * exit transition.
     */
    public static final String KEY_CALENDAR_OPEN_TYPE = "key_calendar_open_type";
    public static final String KEY_CALENDAR_JUMPFIRST = "key_calendar_jumpfirst";


    private CtripCalendarViewBase baseFragment;
    /**
     * Set in onCreate and reset to 0 after the first onResume log, so the latency is reported
     * once.
     */
    private long callTime;
    private boolean hasOnResume;


    boolean isOpenViewCalendar = false; //调出UI样式的日历

    /**
     * Progress marker for the onCreate lookup, logged only when no fragment is created: -4 extras
     * present, -1 builder found, -2 model key present, -3 model non-null, -5 or -6 reflection
     * failed.
     */
    private int errotag = 0;


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30082, new Class[0]).isSupported) {
            return;
        }
        // overridePendingTransition applies to this finish only when it is called right after it,
        // which is why it follows super.finish.
        super.finish();
        if (baseFragment != null) {
            baseFragment.finishAnimation();
        }
        if (isOpenViewCalendar) {
            overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
        }
        // Releases the registrations made in onCreate, so they stay active until the activity
        // finishes.
        CtripEventCenter.getInstance().unregister(this, "CTCalendarTopViewShow");
        CtripEventCenter.getInstance().unregister(this, "CTCalendarTopViewDismiss");
    }

    private void initFragment(Bundle bundle, CtripCalendarModel calendarModel, boolean isSingle) {
        if (PatchProxy.proxy(new Object[]{bundle, calendarModel, new Byte(isSingle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30078, new Class[]{Bundle.class, CtripCalendarModel.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (calendarModel == null) {
            return;
        }

        // The model names the view class to create; when it gives none, the single-date view is
        // used.
        Class<? extends CtripCalendarViewBase> calendarViewClass = (Class<? extends CtripCalendarViewBase>) calendarModel.getCalendarFragment();
        if (calendarViewClass == null) {
            calendarViewClass = CtripCalendarViewForSingle.class;
        }
        try {
            // newInstance needs an accessible no-argument constructor; only the two reflection
            // exceptions are caught and recorded in errotag, leaving baseFragment null.
            baseFragment = calendarViewClass.newInstance();
            // The fragment gets the activity's full intent extras, not just the inner bundle that
            // held the model.
            baseFragment.setArguments(bundle);
            baseFragment.setOpenViewCalendar(isOpenViewCalendar);
            // Interval views take priority; otherwise isSingle picks the listener, and because
            // onCreate always passes true, every other view gets the single-date listener.
            if (baseFragment instanceof CtripCalendarViewForInterval)
                baseFragment.setCalendarIntervalSelectListener(this);
            else if (isSingle) {
                baseFragment.setCalendarSingleSelectListener(this);
            } else {
                baseFragment.setCalendarDoubleSelectListener(this);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            errotag = -5;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            errotag = -6;
        }
    }

    @Override
    public UbtPage.UbtPageType getUbtPageType() {
        return UbtPage.UbtPageType.VIEW;
    }

    @Override
    public void onCalendarDoubleSelected(Calendar fromDate, Calendar toDate) {
        if (PatchProxy.proxy(new Object[]{fromDate, toDate}, this, changeQuickRedirect, false, 30081, new Class[]{Calendar.class, Calendar.class}).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // Both dates go back under separate keys with RESULT_OK before the activity closes.
        intent.putExtra("key_calendar_depart_date", fromDate);
        intent.putExtra("key_calendar_arrive_date", toDate);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCalendarSingleSelected(Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 30080, new Class[]{Calendar.class}).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_calendar_single_date", calendar);
        setResult(Activity.RESULT_OK, intent);
        // The result is set either way; the activity stays open only when a fragment exists and
        // its isUnSelectedClose flag is true.
        if (!(baseFragment != null && baseFragment.isUnSelectedClose)) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30073, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        isSlideSwitch = false; //日期控件关闭Activity时不支持滑动
        // Start time for the open-latency log written in onResume.
        callTime = System.currentTimeMillis();
        CtripBussinessExchangeModel.BussinessSendModelBuilder intentSBuilder = null;
        CtripBussinessExchangeModel intentModel = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            errotag = -4;
            intentSBuilder = getIntent().getExtras().getParcelable("CtripBussinessExchangeModel");
        }
        if (intentSBuilder != null) {
            intentModel = intentSBuilder.create();
            errotag = -1;
            Bundle localBundle = intentModel.getExtraBundle();
            // Both the bundle and its model entry must be present; otherwise errotag stays at -1
            // and no fragment is built.
            if (localBundle != null && localBundle.get(KEY_CALENDAR_MODEL) != null) {
                errotag = -2;
                CtripCalendarModel calendarModel = (CtripCalendarModel) localBundle.get(KEY_CALENDAR_MODEL);
                isOpenViewCalendar = localBundle.getBoolean(KEY_CALENDAR_OPEN_TYPE, false);
                if (calendarModel != null) {
                    errotag = -3;
                    initFragment(getIntent().getExtras(), calendarModel, true);
                }
            }
        }

        // Example: the bundle holds a model, but the class it names cannot be instantiated;
        // errotag becomes -5 or -6, baseFragment stays null, and the activity logs and finishes.
        if (baseFragment == null || getSupportFragmentManager() == null) {
            onFragmentIsEmpty();
        } else {
            // Otherwise the fragment is placed under its own tag name.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), baseFragment, baseFragment.getTagName());
        }

        CtripEventCenter.getInstance().register(this, "CTCalendarTopViewShow", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String callbackJsonType, JSONObject response) {
                if (PatchProxy.proxy(new Object[]{callbackJsonType, response}, this, changeQuickRedirect, false, 30086, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                // optString returns an empty string when crnUrl is missing, so the isEmpty check
                // covers both an absent key and an empty value.
                String crnUrl = response.optString("crnUrl");
                if (!crnUrl.isEmpty()) showOverlay(crnUrl);
                else {
                    Log.e("DialogError", "CRN URL is empty or null");
                }
            }
        });
        CtripEventCenter.getInstance().register(this, "CTCalendarTopViewDismiss", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String callbackJsonType, JSONObject response) {
                if (PatchProxy.proxy(new Object[]{callbackJsonType, response}, this, changeQuickRedirect, false, 30087, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                hideOverlay();
            }
        });
    }

    // Fragment 管理
    private OverlayDialogFragment dialogFragment;

    // 显示全屏覆盖层
    private void showOverlay(String crnUrl) {
        if (PatchProxy.proxy(new Object[]{crnUrl}, this, changeQuickRedirect, false, 30074, new Class[]{String.class}).isSupported) {
            return;
        }
        // No overlay is started for an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        try {
            // The fragment is built now but shown on a later main-loop pass; each call replaces
            // dialogFragment, so hideOverlay reaches only the most recent overlay.
            dialogFragment = OverlayDialogFragment.newInstance(crnUrl);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (PatchProxy.proxy(new Object[0], CalendarSelectActivity.this, changeQuickRedirect, false, 30085, new Class[0]).isSupported) {
                    return;
                }
                dialogFragment.show(getSupportFragmentManager(), "overlay_dialog");
            });
        } catch (Exception e) {
            Log.e("DialogError", "显示覆盖层失败", e);
        }
    }

    // 隐藏覆盖层
    private void hideOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30075, new Class[0]).isSupported) {
            return;
        }
        // Dismisses only an overlay that is currently added; the reference is cleared after the
        // attempt even if dismiss throws.
        if (dialogFragment != null && dialogFragment.isAdded()) {
            try {
                dialogFragment.dismiss();
            } catch (Exception e) {
                Log.e("DialogError", "隐藏覆盖层失败", e);
            }
            dialogFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30079, new Class[0]).isSupported) {
            return;
        }
        super.onDestroy();
        if (baseFragment != null) {
            // Each of the fragment's four bitmaps is recycled only when present and not yet
            // recycled, so an already recycled bitmap is skipped.
            if (baseFragment.getSelectBitmap() != null && !baseFragment.getSelectBitmap().isRecycled()) {
                baseFragment.getSelectBitmap().recycle();
            }
            if (baseFragment.getDuringBitmap() != null && !baseFragment.getDuringBitmap().isRecycled()) {
                baseFragment.getDuringBitmap().recycle();
            }
            if (baseFragment.getNormalBitmap() != null && !baseFragment.getNormalBitmap().isRecycled()) {
                baseFragment.getNormalBitmap().recycle();
            }
            if (baseFragment.getSelectBackBitmap() != null && !baseFragment.getSelectBackBitmap().isRecycled()) {
                baseFragment.getSelectBackBitmap().recycle();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 30084, new Class[]{Integer.TYPE, KeyEvent.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The back key marks the fragment's dismiss type as physical before the default key
        // handling runs.
        if (baseFragment != null && keyCode == KeyEvent.KEYCODE_BACK) {
            baseFragment.setDismissType(CtripCalendarViewBase.DISMISSTYPE_PHYSICS);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftDateSelected(CtripCalendarSelectModel model) {

    }

    @Override
    public void onRightDataSelected(CtripCalendarSelectModel model) {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30083, new Class[0]).isSupported) {
            return;
        }
        super.onResume();
        // Only the first resume logs. Example: created at t and first resumed at t+350 ms, it logs
        // 0.35 seconds, then callTime is reset to 0.
        if (!hasOnResume) {
            hasOnResume = true;
            if (callTime > 0) {
                // The mode is pageFloat for the floating presentation; otherwise it is the
                // full-screen page constant.
                CtripCalendarLogUtil.logOpenCalendarCallTime((System.currentTimeMillis() - callTime) / 1000f, isOpenViewCalendar ? "pageFloat" : CtripCalendarConst.CALENDAR_MODE_PAGE_FULL_SCREEN);
                callTime = 0;
            }
        }
    }

    @Override
    public void setTheme(@StyleRes int resid) {
        if (PatchProxy.proxy(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 30077, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        super.setTheme(resid);
    }

    private void onFragmentIsEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30076, new Class[0]).isSupported) {
            return;
        }
        // Reports errotag so the log shows how far onCreate got before the fragment was found
        // missing, then closes the activity.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("errotag", errotag);
        UBTLogUtil.logTrace("o_platform_calendar_fragment_empty", logMap);
        finish();
    }
}
