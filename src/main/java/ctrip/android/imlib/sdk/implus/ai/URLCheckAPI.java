/*
 * Sends a session id, a type and extra JSON to the server's checkFloatAvailability endpoint and
 * reports the answer back on the UI thread. checkUrl wraps its arguments in a URLCheckRequest,
 * sends it through the shared IMHttpClientManager, and lets the client decode the body into
 * URLCheckResponse. The response handler folds the transport status and the isAvailable flag into
 * one ErrorCode, keeps the server's toast text, and passes both to the caller's IMResultCallBack.
 * Each method first asks PatchProxy whether a Robust patch handles the call, and returns early if
 * it does.
 */
package ctrip.android.imlib.sdk.implus.ai;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

public class URLCheckAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class URLCheckRequest extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sessionId;
        public String type;
        public JSONObject ext;

        public URLCheckRequest(String sessionId, String type, JSONObject ext) {
            AppMethodBeat.i(13918);
            this.sessionId = sessionId;
            this.type = type;
            this.ext = ext;
            // Headers come from the client manager's fastjson head builder and are set once here,
            // so every request of this type carries them.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
            AppMethodBeat.o(13918);
        }

        @Override
        public String path() {
            return "13500/checkFloatAvailability.json";
        }

        /**
         * No full URL is given here, so path() is the only address this request supplies.
         */
        @Override
        public String url() {
            return null;
        }
    }

    public static class URLCheckResponse extends IMHttpResponse {
        public Status status;
        public boolean isAvailable;
        public String toastMessage;
    }

    /**
     * Returns at once. The result arrives later through back, which may be null; in that case the
     * answer is dropped.
     */
    public static void checkUrl(String sessionId, String type, JSONObject ext, final IMResultCallBack<String> back) {
        if (PatchProxy.proxy(new Object[]{sessionId, type, ext, back}, null, changeQuickRedirect, true, 20673, new Class[]{String.class, String.class, JSONObject.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13921);
        URLCheckRequest request = new URLCheckRequest(sessionId, type, ext);
        IMHttpClientManager.instance().sendRequest(
                request,
                URLCheckResponse.class, (code, msg, e) -> {
                    if (PatchProxy.proxy(new Object[]{back, code, msg, e}, null, changeQuickRedirect, true, 20674, new Class[]{IMResultCallBack.class, IMResultCallBack.ErrorCode.class, URLCheckResponse.class, Exception.class}).isSupported) {
                        return;
                    }
                    // Starts from FAILED, so a transport error, a non-success code or a missing
                    // body all report FAILED with no toast.
                    IMResultCallBack.ErrorCode err = IMResultCallBack.ErrorCode.FAILED;
                    String toastMessage = null;
                    // Example: code SUCCESS with isAvailable false and a toast gives FAILED plus
                    // that toast, so the caller can still show the server's text. Only SUCCESS
                    // with isAvailable true gives SUCCESS.
                    if (code == IMResultCallBack.ErrorCode.SUCCESS && msg != null) {
                        err = msg.isAvailable ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED;
                        toastMessage = msg.toastMessage;
                    }
                    // Copies into final locals because err and toastMessage are reassigned above,
                    // and the Runnable can only capture effectively final values.
                    final IMResultCallBack.ErrorCode finalErr = err;
                    final String finalToast = toastMessage;
                    // The thread of the HTTP callback is not relied on; delivery always goes
                    // through runOnUiThread, so callers can touch views.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20675, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(13915);
                            if (back != null) {
                                // The toast is passed in the second slot, and the third argument
                                // is always null.
                                back.onResult(finalErr, finalToast, null);
                            }
                            AppMethodBeat.o(13915);
                        }
                    });

                });
        AppMethodBeat.o(13921);
    }
}
