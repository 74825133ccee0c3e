package ctrip.android.httpv2;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The channel requests go out on: makes the call for a built request.
 */
public interface ITripNetworkSender {
    /**
     * Same shape as OkHttp's Call.Factory, so an OkHttpClient's newCall can back this.
     */
    Call newCall(Request request);
}
