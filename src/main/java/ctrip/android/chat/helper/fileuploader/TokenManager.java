/*
 * Builds credentials for chat file uploads. getAuthorization assembles a header value locally from
 * a fresh random id, the current minute, the channel and the encoded file extension. getToken
 * sends a TokenRequest with the channel and component to a fixed service path through the IM HTTP
 * client and passes only the parsed token string, with the error code and exception, to the
 * caller's callback.
 */
package ctrip.android.chat.helper.fileuploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.utils.Base64Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class TokenManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAuthorization(String channel, String fileExtName) {
        Object[] objArr = {channel, fileExtName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect2, true, 15975, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(7285);
        // The value is the fixed scheme word, then 32 hex characters of a UUID with its hyphens
        // removed, then the time as yyyyMMddHHmm in the default time zone, then the channel and
        // the Base64 of fileExtName, joined by slashes; a time of 09:05 ends the timestamp in
        // 0905.
        String authorization = "Nephele " + UUID.randomUUID().toString().replace("-", "") + "/" + new SimpleDateFormat("yyyyMMddHHmm").format(Calendar.getInstance().getTime()) + "/" + channel + "/" + Base64Util.encodeStr(fileExtName);
        AppMethodBeat.o(7285);
        return authorization;
    }

    public static void getToken(String channel, String component, final IMResultCallBack<String> imResultCallBack) {
        if (PatchProxy.proxy(new Object[]{channel, component, imResultCallBack}, (Object) null, changeQuickRedirect, true, 15974, new Class[]{String.class, String.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7277);
        // The raw callback type is used, so the response class is passed separately, and the cast
        // in the untyped onResult relies on the client handing back a TokenResponse or null.
        IMHttpClientManager.instance().sendRequest(new TokenRequest(channel, component), TokenResponse.class, new IMResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Untyped entry point; forwards to the TokenResponse overload.
            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception exception) {
                if (PatchProxy.proxy(new Object[]{errorCode, result, exception}, this, changeQuickRedirect, false, 15977, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                onResult(errorCode, (TokenResponse) result, exception);
            }

            public void onResult(ErrorCode errorCode, TokenResponse tokenResponse, Exception exception) {
                if (PatchProxy.proxy(new Object[]{errorCode, tokenResponse, exception}, this, changeQuickRedirect, false, 15976, new Class[]{ErrorCode.class, TokenResponse.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7275);
                // When the caller passed no callback, the response is dropped.
                if (imResultCallBack != null) {
                    // The code reports the errorCode the request returned; a failed request
                    // also shows up as a null token plus the exception.
                    String token = null;
                    if (tokenResponse != null) {
                        token = tokenResponse.token;
                    }
                    imResultCallBack.onResult(errorCode, token, exception);
                }
                AppMethodBeat.o(7275);
            }
        });
        AppMethodBeat.o(7277);
    }

    public static class TokenRequest extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channel;
        /**
         * getToken's component argument is stored in this field.
         */
        public String type;

        public TokenRequest(String channel, String type) {
            AppMethodBeat.i(7264);
            this.channel = channel;
            this.type = type;
            // The header is built once, when the request is constructed, from the client's fast
            // JSON head with a null argument.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
            AppMethodBeat.o(7264);
        }

        @Override
        public String url() {
            // No full URL is given here; path below supplies the service path.
            return null;
        }

        @Override
        public String path() {
            return "16037/uploadTokenCreate.json";
        }
    }

    public static class TokenResponse extends IMHttpResponse {
        /**
         * This is the only field the token callback reads from the reply.
         */
        public String token;
    }
}
