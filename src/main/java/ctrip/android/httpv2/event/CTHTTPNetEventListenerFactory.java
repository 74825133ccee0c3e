package ctrip.android.httpv2.event;

import java.net.InetAddress;
import java.util.List;

import ctrip.foundation.util.LogUtil;
import okhttp3.Call;
import okhttp3.EventListener;

/** Gives each call an event listener that logs its DNS, connection and end (debug log). */
public class CTHTTPNetEventListenerFactory implements EventListener.Factory {
    private static final String TAG = "CTHTTPNetEvent";

    @Override
    public EventListener create(Call call) {
        // Times run from when OkHttp creates the call and asks for its listener, not from when it
        // starts executing.
        final long startNanos = System.nanoTime();
        // The URL is read once here and reused in every log line of this call.
        final String url = call.request().url().toString();
        return new EventListener() {
            @Override
            public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                LogUtil.d(TAG, "dns " + domainName + " " + elapsed() + "ms");
            }

            @Override
            public void callEnd(Call call) {
                LogUtil.d(TAG, "end " + url + " " + elapsed() + "ms");
            }

            @Override
            public void callFailed(Call call, java.io.IOException ioe) {
                LogUtil.d(TAG, "failed " + url + " " + elapsed() + "ms: " + ioe);
            }

            private long elapsed() {
                // nanoTime is monotonic, so wall-clock changes don't skew durations. Dividing by
                // 1,000,000 turns ns into ms.
                return (System.nanoTime() - startNanos) / 1_000_000L;
            }
        };
    }
}
