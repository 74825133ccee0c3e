package com.android.common.shotfeedback.feedback.model;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackActivity;
import com.android.common.shotfeedback.feedback.view.CtripCommonFeedBackGuideActivity;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.base.component.CtripBaseFragment;
import ctrip.foundation.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 类功能：公用frameWork入口类
 */
public class CommonFeedBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonFeedBack() {
    }

    /**
     * 统一开始入口方法
     *
     * @param context Context
     * @param model   数据
     */
    public static void start(Context context, CommonFeedbackModel model) {
        // When a hot patch is installed for this method, the patched code runs instead and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, model}, null, changeQuickRedirect, true, 3912, new Class[]{Context.class, CommonFeedbackModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || model == null) {
            return;
        }
        // model.pageId must not be null here, or trim() throws; the default value and the first
        // constructor leave it as set by the caller.
        if (model.pageId.trim().equals("")) {
            model.pageId = getPageID(context);
        }
        Intent intent;
        // Any survey link, customer service link or custom entry sends the user to the guide page
        // first; with none of these, the form page opens directly.
        if (StringUtil.isNotEmpty(model.questionInVest) || StringUtil.isNotEmpty(model.customerService) || (model.customEntries != null && model.customEntries.size() != 0)) {
            intent = new Intent(context, CtripCommonFeedBackGuideActivity.class);
        } else {
            intent = new Intent(context, CtripCommonFeedBackActivity.class);
        }
        intent.putExtra(CtripCommonFeedBackActivity.MODEL_TAG, model);
        // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for this call on Android,
        // and that flag is not added here.
        context.startActivity(intent);
    }

    /**
     * 获取统一页面信息
     */
    private static String getPageID(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3913, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = "";
        try {
            Map currentPage = UBTMobileAgent.getInstance().getCurrentPage();
            if (currentPage != null && currentPage.get("page") != null) {
                url = (String) currentPage.get("page");
            }
            // An empty page id or "0" falls back to the activity name, or to the loaded URL of the
            // top fragment when that fragment is an H5Fragment.
            if (StringUtil.emptyOrNull(url) || url.equals("0")) {
                // A Context that is not a CtripBaseActivity has no fragment stack to look at, so
                // the empty or "0" value is returned as it is.
                if (!(context instanceof CtripBaseActivity)) {
                    return url;
                }
                CtripBaseActivity ctripBaseActivity = (CtripBaseActivity) context;
                url = ctripBaseActivity.getClass().getCanonicalName();
                List<Fragment> fragments = null;
                try {
                    fragments = ctripBaseActivity.getSupportFragmentManager().getFragments();
                } catch (Exception e) {
                }
                if (fragments != null && fragments.size() > 0) {
                    // The last fragment in the list is taken as the one that is visible.
                    Fragment fragment = fragments.get(fragments.size() - 1);
                    if (fragment instanceof H5Fragment) {
                        url = ((H5Fragment) fragment).getLoadURL();
                    } else if (fragment instanceof CtripBaseFragment) {
                        url = ctripBaseActivity.getClass().getCanonicalName();
                    }
                }
            }
        } catch (Exception e) {
        }
        return url;
    }

    @Deprecated
    public static CommonFeedBack build() {
        return new CommonFeedBack();
    }

}
