/*
 * Answers bus data jobs for the feedback module. A user-id request returns the stored huid as a
 * string, and a feedback-page request shares the image file at the path given as the first
 * argument. Each patched method first asks the Robust PatchProxy whether a hot patch handles the
 * call; if so, it returns the patch's result without running the body. URL jobs return null and
 * asynchronous jobs do nothing, so their result listeners are never called.
 */
package com.ctrip.minotro.ctfeedback;

import android.content.Context;

import com.android.common.utils.StringUtils;
import com.ctrip.ebooking.aphone.ui.video.MediaUploader;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.BusObject;
import ctrip.foundation.FoundationContextHolder;

/**
 * @description：自定义Bus
 */
public class CTFeedbackLoginBus extends BusObject {
    /**
     * Static redirect handed to PatchProxy at the start of each patched method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTFeedbackLoginBus(String busName) {
        super(busName);
    }

    @Override
    public Object doDataJob(Context context, String jobId, Object... args) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, jobId, args}, this, changeQuickRedirect, false,
                12167, new Class[]{Context.class, String.class, Object[].class});
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        AppMethodBeat.i(5939);
        String CRN = "";
        if (CTFeedbackLoginConstants.FEEDBACK_GETUSERID.equals(jobId)) {
            CRN = String.valueOf(Storage.getHuid());
            AppMethodBeat.o(5939);
            return CRN;
        } else if (CTFeedbackLoginConstants.FEEDBACK_TURN_FEEDBACKPAGE.equals(jobId)) {
            try {
                // A missing first argument, or one that is not a String, throws here and is caught
                // below. The job returns an empty string either way.
                String path = (String) args[0];
                System.out.println("CTFeedbackLoginBus filePath = " + path);
                MediaUploader.shareImageFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(5939);
            return "";
        }
        // Any other job id returns null.
        AppMethodBeat.o(5939);
        return null;
    }

    private boolean hasLoginRecord() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12168, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        AppMethodBeat.i(5968);
        String mToken = Storage.getToken(FoundationContextHolder.context);
        boolean bLoginStatus = Storage.isLoggedIn(FoundationContextHolder.context);
        boolean result = false;
        // Counts as logged in only when a non-blank token exists and the stored login flag is set;
        // either one alone gives false.
        if (!StringUtils.isNullOrWhiteSpace(mToken) && bLoginStatus) {
            result = true;
        }
        AppMethodBeat.o(5968);
        return result;
    }

    @Override
    public Object doURLJob(Context context, String jobId) {
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String jobId, BusObject.AsyncCallResultListener resultListener, Object... args) {
    }

    @Override
    public void doAsyncURLJob(Context context, String jobId, BusObject.AsyncCallResultListener resultListener) {
    }

}
