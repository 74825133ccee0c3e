package com.android.common.shotfeedback.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;

/**
 * 外部接口
 */
public class FeedbackExternalApiProvider {
    /**
     * When a patch installed here reports isSupported, its result is returned and the body below
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取用户id
     * @return ID
     */
    public static String getUidForFeedbackParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4017, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10360);
        // The user id is fetched through the Bus under this key. The handler must return a String
        // or null, or the cast fails.
        String userId = (String) Bus.callData(null, "feedbackInfo/getUserId");
        AppMethodBeat.o(10360);
        return userId;
    }

    /**
     * The app's id, sent with each feedback.
     */
    public static String getAppId() {
        return AppInfoConfig.getAppId();
    }

    /**
     * The client (inner) version, as the HTTP client sends it in x-ctx-clientVersion.
     */
    public static String getClientVersion() {
        return AppInfoConfig.getAppInnerVersionCode();
    }

    /**
     * Opens a link (survey, customer service, custom entry) through the router; title may be null.
     */
    public static void openUrl(Context context, String url, String title) {
        CTRouter.openUri(context, url, title);
    }
}
