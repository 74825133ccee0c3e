/*
 * Inspects the response to each POST request for a JSON resultStatus.resultCode of 100 and, when
 * it finds one, posts an EbkChatRefreshTokenEvent on the chat event bus. A URL whose key
 * EbkRetHttpSendHandle reports as present in its send cache skips the check. The body is read from
 * a clone of the fully buffered source, so the response returned to the caller can still be read
 * in full. The request is not retried here; posting the event is the only reaction.
 */
package ctrip.android.minotro.chat.sender;

import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.model.even.EbkChatRefreshTokenEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class EbkTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String reqUrl = request.url().toString();

        request.body();
        // The key is built from a fixed prefix plus the full URL, so two requests to the same URL
        // share one key.
        String cacheKey = "EbkCheckReLoginUrl" + reqUrl;

        Response response = chain.proceed(request);
        if ("POST".equalsIgnoreCase(request.method()) && !EbkRetHttpSendHandle.containsSendCacheKey(cacheKey)) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = EbkLoggingInterceptor.UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(EbkLoggingInterceptor.UTF8);
            }

            // Reading a clone leaves the original buffer untouched for the code that consumes the
            // response later.
            String respJson = buffer.clone().readString(charset);
            if (isTokenExpired(respJson)) {
                Logger.d((Object) "静默自动刷新Token, 然后重新请求数据");
                EbkChatEventBusHelper.post(new EbkChatRefreshTokenEvent());
            }

            // The key is removed after every checked POST, whatever the parse result was.
            EbkRetHttpSendHandle.removeSendCache(cacheKey);
        }

        return response;
    }

    /**
     * Returns true only when the text parses as a JSON object whose resultStatus object has a
     * resultCode of 100. For example, {"resultStatus":{"resultCode":100}} gives true and a
     * resultCode of 0 gives false. Blank text, invalid JSON, or a resultStatus that is not an
     * object all give false, with any exception only logged.
     */
    private boolean isTokenExpired(String respJson) {
        if (RetUtils.isNullOrWhiteSpace(respJson)) {
            return false;
        }

        boolean isTokenExpired = false;

        try {
            JSONObject jsonData = new JSONObject(respJson);
            JSONObject jsonResultStatus = null;
            if (jsonData.has("resultStatus")) {
                jsonResultStatus = jsonData.getJSONObject("resultStatus");
            }
            if (jsonResultStatus != null && jsonResultStatus.has("resultCode")) {
                isTokenExpired = 100 == jsonResultStatus.getInt("resultCode");
            }
        } catch (Exception e) {
            Logger.d(e);
        }

        return isTokenExpired;
    }
}
