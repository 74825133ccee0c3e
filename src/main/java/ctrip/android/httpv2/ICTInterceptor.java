package ctrip.android.httpv2;

/**
 * May take a request over before CTHTTPClient sends it (returns true when it did).
 */
public interface ICTInterceptor {
    <M> boolean sendRequest(CTHTTPRequest<M> request, CTHTTPCallback<M> callback);
}
