package ctrip.android.http;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;

/**
 * Sends an SOA request model ({@link BaseHTTPRequest}: its fields are the body, its path or url the
 * service) through CTHTTPClient and hands back the response parsed into the given class.
 */
public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 INSTANCE = new SOAHTTPHelperV2();

    /**
     * Maps the tag returned by sendRequest to the request in flight, so cancelRequest can find it.
     * An entry leaves on answer, error or cancel.
     */
    private final Map<String, CTHTTPRequest<?>> pending = new ConcurrentHashMap<>();

    public interface HttpCallback<T> {
        void onSuccess(T response);

        void onFailed(BaseHTTPRequest request, Exception exception);
    }

    public static SOAHTTPHelperV2 getInstance() {
        return INSTANCE;
    }

    /** Sends the request; the answer arrives on the callback. Returns the tag to cancel it with. */
    public <T> String sendRequest(final BaseHTTPRequest request, Class<T> responseClass, final HttpCallback<T> callback) {
        // A non-empty full url takes precedence over the path.
        String address = !TextUtils.isEmpty(request.getUrl()) ? request.getUrl() : request.getPath();
        CTHTTPRequest<T> httpRequest = CTHTTPRequest.buildHTTPRequest(address, request, responseClass);
        // A timeout of 0 or less keeps the request's own default.
        if (request.timeout > 0) {
            httpRequest.timeout(request.timeout);
        }
        final String tag = httpRequest.getRequestTag();
        // Registered before sending, so a cancel made right after sendRequest returns can find the
        // request.
        pending.put(tag, httpRequest);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<T>() {
            @Override
            public void onResponse(CTHTTPResponse<T> response) {
                // Removed even when there is no callback, so the map does not grow.
                pending.remove(tag);
                if (callback == null) {
                    return;
                }
                // A response without a parsed bean counts as a failure.
                if (response == null || response.responseBean == null) {
                    callback.onFailed(request, new Exception("empty response"));
                } else {
                    callback.onSuccess(response.responseBean);
                }
            }

            @Override
            public void onError(CTHTTPError<T> error) {
                pending.remove(tag);
                if (callback != null) {
                    // Uses the client's exception when there is one; otherwise builds one, adding
                    // the status when an error object exists.
                    Exception exception = error != null && error.exception != null ? error.exception
                            : new Exception("request failed" + (error != null ? ", status " + error.statusCode : ""));
                    callback.onFailed(request, exception);
                }
            }
        });
        return tag;
    }

    public void cancelRequest(String tag) {
        if (tag == null) {
            return;
        }
        CTHTTPRequest<?> request = pending.remove(tag);
        if (request != null) {
            CTHTTPClient.getInstance().cancelRequest(request);
        }
    }
}
