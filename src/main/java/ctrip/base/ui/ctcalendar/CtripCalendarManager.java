/*
 * Opens the calendar for an Activity or Fragment caller. goCalendar first sends the call's
 * configuration to two trace events. It then packs the CtripCalendarModel and its open-mode flags
 * into a Bundle inside a CtripBussinessExchangeModel, and picks CalendarSelectActivity for layer
 * mode or CalendarPageSelectActivity for page mode. goNext reads the flags back out of that model
 * and takes one of three routes: a dialog through CtripCalendarDialogManager when both the layer
 * and dialog flags are set, a fragment added to a container when the class is a Fragment, or an
 * Activity started with or without a result code. A caller fragment, when present, is preferred
 * over the activity for starting and for finding the host.
 */
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.calendar.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CtripCalendarManager {
    /**
     * Request codes a caller can set as the model's calendar type; any positive type becomes the
     * startActivityForResult code.
     */
    public static final int GET_DOUBLE_CALENDAR = 12293;
    public static final int GET_SINGLE_CALENDAR = 12292;
    public static final String KEY_CALENDAR_ARRIVE_DATE = "key_calendar_arrive_date";
    public static final String KEY_CALENDAR_DEPART_DATE = "key_calendar_depart_date";
    public static final String KEY_CALENDAR_MODEL = "key_calendar_model";
    public static final String KEY_CALENDAR_OPEN_TYPE_DIALOG = "key_calendar_open_type_dialog";
    public static final String KEY_CALENDAR_SINGLE_DATE = "key_calendar_single_date";
    /**
     * goNext writes these same strings as literals, so renaming a constant here does not change
     * the bundle keys.
     */
    public static final String CTRIP_BASE_EXCHANGEMODEL = "CtripBaseExchangeModel";
    public static final String CTRIP_BUSSINESS_EXCHANGEMODEL = "CtripBussinessExchangeModel";
    public static final String COMMON_BUSSINESS_ERROR_DIALOG = "error dialog";
    public static final String COMMON_BUSSINESS_ERROR_DIALOG_WITH_CALL = "error dialog with call";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void goCalendar(Activity activity, CtripCalendarModel ctripCalendarModel) {
        if (PatchProxy.proxy(new Object[]{activity, ctripCalendarModel}, null, changeQuickRedirect, true, 30137, new Class[]{Activity.class, CtripCalendarModel.class}).isSupported) {
            return;
        }
        goCalendarImpl(activity, ctripCalendarModel);
    }

    public static void goCalendar(Fragment fragment, CtripCalendarModel ctripCalendarModel) {
        if (PatchProxy.proxy(new Object[]{fragment, ctripCalendarModel}, null, changeQuickRedirect, true, 30138, new Class[]{Fragment.class, CtripCalendarModel.class}).isSupported) {
            return;
        }
        goCalendarImpl(fragment, ctripCalendarModel);
    }

    private static void goCalendarImpl(Object host, CtripCalendarModel ctripCalendarModel) {
        // Returns without logging or launching when either argument is null, so a null host or
        // model fails silently.
        if (PatchProxy.proxy(new Object[]{host, ctripCalendarModel}, null, changeQuickRedirect, true, 30139, new Class[]{Object.class, CtripCalendarModel.class}).isSupported || host == null || ctripCalendarModel == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("biztype", ctripCalendarModel.getBizType());
        // The mode value mirrors the class choice below: layer opens CalendarSelectActivity and
        // page opens CalendarPageSelectActivity.
        if (ctripCalendarModel.getIsOpenCalendarView()) {
            hashMap.put("mode", "layer");
        } else {
            hashMap.put("mode", "page");
        }
        hashMap.put("isOpenViewDialog", Boolean.valueOf(ctripCalendarModel.getIsOpenViewDialog()));
        hashMap.put("scroll", "v");
        hashMap.put("isFromFragment", Boolean.valueOf(host instanceof Fragment));
        hashMap.put("context_class", host.getClass().getCanonicalName());
        hashMap.put("configuration", CalendarUtils.getConfigurationString(ctripCalendarModel));
        // The same map is sent under two trace keys, so any change to its fields reaches both
        // events.
        UBTLogUtil.logTrace("o_platform_calendar_call", hashMap);
        UBTLogUtil.logTrace("o_bbz_calendar_call_pv", hashMap);
        int calendarType = ctripCalendarModel.getCalendarType();
        // Non-positive types collapse to -1, which goNext treats as "no result wanted". Type 0
        // becomes -1 and launches with startActivity, while type 12292 launches with
        // startActivityForResult(intent, 12292).
        if (calendarType <= 0) {
            calendarType = -1;
        }
        Bundle bundle = new Bundle();
        // The model travels as a Serializable in the extra bundle, next to the two open-mode flags
        // that goNext reads back to choose its route.
        bundle.putSerializable("key_CtripCalendarModel", ctripCalendarModel);
        bundle.putBoolean("key_calendar_open_type", ctripCalendarModel.getIsOpenCalendarView());
        bundle.putBoolean(KEY_CALENDAR_OPEN_TYPE_DIALOG, ctripCalendarModel.getIsOpenViewDialog());
        bundle.putBoolean("key_calendar_jumpfirst", false);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
        bussinessSendModelBuilder.setRequestCode(calendarType).setExtraData(bundle);
        // For hosts from the two goCalendar overloads, exactly one of fragment and activity is
        // non-null, depending on the host's type.
        Fragment fragment = host instanceof Fragment ? (Fragment) host : null;
        Class cls = ctripCalendarModel.getIsOpenCalendarView() ? CalendarSelectActivity.class : CalendarPageSelectActivity.class;
        Activity activity = null;
        if (host instanceof Activity) {
            activity = (Activity) host;
        }
        // No CacheBean and no target fragment are passed, so goNext skips the page-exchange model
        // and setTargetFragment.
        goNext(cls, null, bussinessSendModelBuilder.create(), null, activity, fragment);
    }

    /**
     * targetFragment is only a target for a fragment-class destination; callerFragment is the caller
     * and is preferred over activity when launching or resolving the host.
     */
    private static void goNext(Class cls, CacheBean cacheBean, CtripBussinessExchangeModel ctripBussinessExchangeModel, Fragment targetFragment, Activity activity, Fragment callerFragment) {
        boolean isOpenDialog;
        boolean isOpenView;
        if (PatchProxy.proxy(new Object[]{cls, cacheBean, ctripBussinessExchangeModel, targetFragment, activity, callerFragment}, null, changeQuickRedirect, true, 30140, new Class[]{Class.class, CacheBean.class, CtripBussinessExchangeModel.class, Fragment.class, Activity.class, Fragment.class}).isSupported) {
            return;
        }
        if (cls == null) {
            LogUtil.e("goNext class not exist===NULL");
            return;
        }
        // This outer bundle, not the extra bundle, is what reaches the dialog arguments, the
        // fragment arguments or the intent extras. The model's builder is stored in it under
        // "CtripBussinessExchangeModel".
        Bundle bundle = new Bundle();
        if (cacheBean != null) {
            CtripPageExchangeModel ctripPageExchangeModel = new CtripPageExchangeModel();
            ctripPageExchangeModel.setViewData(cacheBean);
            bundle.putParcelable("CtripBaseExchangeModel", ctripPageExchangeModel);
        }
        if (ctripBussinessExchangeModel != null) {
            bundle.putParcelable("CtripBussinessExchangeModel", ctripBussinessExchangeModel.builder);
            // Both flags default to false when there is no exchange model or no extra bundle,
            // which sends the call down the fragment or activity routes.
            if (ctripBussinessExchangeModel.getExtraBundle() != null) {
                isOpenView = ctripBussinessExchangeModel.getExtraBundle().getBoolean("key_calendar_open_type", false);
                isOpenDialog = ctripBussinessExchangeModel.getExtraBundle().getBoolean(KEY_CALENDAR_OPEN_TYPE_DIALOG, false);
            } else {
                isOpenView = false;
                isOpenDialog = false;
            }
        } else {
            isOpenDialog = false;
            isOpenView = false;
        }
        // The dialog route needs both the layer flag and the dialog flag. The caller fragment's
        // activity replaces the activity argument and is null if the fragment is detached; the
        // dialog manager then logs "activity is null".
        if (isOpenView && isOpenDialog) {
            // Layer mode shown as a dialog on top of the hosting activity
            if (callerFragment != null) {
                activity = callerFragment.getActivity();
            }
            CtripCalendarDialogManager.goCalendarDialog(activity, bundle);
        } else if (Fragment.class.isAssignableFrom(cls) || android.app.Fragment.class.isAssignableFrom(cls)) {
            try {
                CtripBaseFragment ctripBaseFragment = (CtripBaseFragment) Fragment.instantiate(FoundationContextHolder.context, cls.getName());
                ctripBaseFragment.setArguments(bundle);
                if (targetFragment != null) {
                    ctripBaseFragment.setTargetFragment(targetFragment, -1);
                }
                String tagName = ctripBaseFragment.getTagName();
                // A fragment without a tag name is not added. Only the activity argument is
                // consulted, so the fragment is added only when that argument is a
                // FragmentActivity. A fragment id of -1 selects the window's android.R.id.content
                // as the container.
                if (StringUtil.emptyOrNull(tagName)) {
                    LogUtil.e("***Fragment tag Error***");
                } else if (activity instanceof FragmentActivity) {
                    if (ctripBussinessExchangeModel != null && ctripBussinessExchangeModel.getFragmentId() != -1) {
                        CtripFragmentExchangeController.addFragment(((FragmentActivity) activity).getSupportFragmentManager(), ctripBaseFragment, ctripBussinessExchangeModel.getFragmentId(), tagName);
                    } else {
                        CtripFragmentExchangeController.addFragment(((FragmentActivity) activity).getSupportFragmentManager(), ctripBaseFragment, android.R.id.content, tagName);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (Activity.class.isAssignableFrom(cls)) {
            Intent intent = new Intent(FoundationContextHolder.context, cls);
            // Copies the layer flag to the top level of the intent extras, next to the builder
            // parcel.
            bundle.putBoolean("key_calendar_open_type", isOpenView);
            intent.putExtras(bundle);
            // For a layer launch from a CtripBaseActivity the default transition is switched off,
            // and the push-up animation is applied after the start instead.
            if (isOpenView && activity != null && (activity instanceof CtripBaseActivity)) {
                ((CtripBaseActivity) activity).ignoreDefaultAnim(true);
            }
            try {
                if (ctripBussinessExchangeModel != null) {
                    // A flags value of 0 leaves the intent's default flags untouched.
                    if (ctripBussinessExchangeModel.getFlags() != 0) {
                        intent.setFlags(ctripBussinessExchangeModel.getFlags());
                    }
                    // Request code -1 starts the activity without expecting a result; any other
                    // code uses startActivityForResult, so the result is delivered back to the
                    // caller.
                    if (ctripBussinessExchangeModel.getRequestCode() == -1) {
                        if (callerFragment != null) {
                            // A fragment caller is skipped when its activity is gone or finishing,
                            // or the fragment is being removed; an activity caller is skipped when
                            // it is null, finishing or destroyed.
                            if (callerFragment.getActivity() == null || callerFragment.getActivity().isFinishing() || callerFragment.isRemoving()) {
                                return;
                            }
                            callerFragment.startActivity(intent);
                            if (!isOpenView) {
                                return;
                            }
                            // overridePendingTransition has to follow startActivity directly to
                            // affect this transition, and only layer launches use the push
                            // animation.
                            callerFragment.getActivity().overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                            return;
                        } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        } else {
                            activity.startActivity(intent);
                            if (!isOpenView) {
                                return;
                            }
                            activity.overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                            return;
                        }
                    } else if (callerFragment != null) {
                        if (callerFragment.getActivity() == null || callerFragment.getActivity().isFinishing() || callerFragment.isRemoving()) {
                            return;
                        }
                        callerFragment.startActivityForResult(intent, ctripBussinessExchangeModel.getRequestCode());
                        if (!isOpenView) {
                            return;
                        }
                        callerFragment.getActivity().overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                        return;
                    } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    } else {
                        activity.startActivityForResult(intent, ctripBussinessExchangeModel.getRequestCode());
                        if (!isOpenView) {
                            return;
                        }
                        activity.overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                        return;
                    }
                }
                // Reached only when there is no exchange model; here only null checks guard the
                // launch, and no result code is used.
                if (callerFragment != null) {
                    if (callerFragment.getActivity() == null) {
                        return;
                    }
                    callerFragment.startActivity(intent);
                    if (!isOpenView) {
                        return;
                    }
                    callerFragment.getActivity().overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                    return;
                } else if (activity == null) {
                    return;
                } else {
                    activity.startActivity(intent);
                    if (!isOpenView) {
                        return;
                    }
                    activity.overridePendingTransition(R.anim.common_calendar_push_up_in, R.anim.common_calendar_push_down_out);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("goNext Activity not exist===" + cls.getName());
                return;
            }
        }
    }
}
