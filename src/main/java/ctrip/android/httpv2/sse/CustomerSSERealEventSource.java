/*
 * Implements OkHttp's EventSource on top of a RealCall. connect creates the call and enqueues it
 * with this object as its Callback. onResponse then passes the response to processResponse, which
 * checks the status and content type and opens the stream. ServerSentEventReader parses the stream
 * into onEvent calls, each forwarded to the EventSourceListener. The listener receives either
 * onFailure, or onOpen followed by events and then onClosed or onFailure. The call field is set
 * only by connect, so cancel and processResponse need connect to have run first.
 */
package ctrip.android.httpv2.sse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.sse.ServerSentEventReader;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

@ProguardKeep
public class CustomerSSERealEventSource
        implements EventSource, ServerSentEventReader.Callback, Callback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Request request;

    private EventSourceListener listener;

    /**
     * Kept as RealCall rather than Call so processResponse can call timeoutEarlyExit on it.
     */
    private RealCall call;

    public CustomerSSERealEventSource(Request request, EventSourceListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** True if the response's content type is {@code text/event-stream}. */
    private boolean isEventStream(ResponseBody body) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false,
                17997, new Class[]{ResponseBody.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares type and subtype only, so a parameter such as a charset still matches. A null
        // body or a missing content type gives false.
        return body != null && body.contentType() != null
                && "text".equals(body.contentType().type())
                && "event-stream".equals(body.contentType().subtype());
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 17999, new Class[]{}).isSupported) {
            return;
        }
        // call is null until connect runs.
        call.cancel();
    }

    @Override
    public Request request() {
        return request;
    }

    public void connect(OkHttpClient client) {
        if (PatchProxy.proxy(new Object[]{client},
                this, changeQuickRedirect, false, 17994, new Class[]{OkHttpClient.class}).isSupported) {
            return;
        }
        // newBuilder().build() gives a client with the same settings as the one passed in; nothing
        // is changed on it here.
        client = client.newBuilder()
                .build();
        call = (RealCall) client.newCall(request);
        // enqueue returns at once, and the outcome arrives later on an OkHttp dispatcher thread
        // through onFailure or onResponse of this object.
        call.enqueue(this);
    }

    @Override
    public void onEvent(String id, String type, String data) {
        if (PatchProxy.proxy(new Object[]{id, type, data}, this, changeQuickRedirect,
                false, 18000, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        listener.onEvent(this, id, type, data);
    }

    /**
     * Retry intervals sent by the server are ignored.
     */
    @Override
    public void onRetryChange(long timeMs) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false,
                17998, new Class[]{Call.class, IOException.class}).isSupported) {
            return;
        }

        // Transport errors reach the listener with a null response, because no response was
        // received.
        listener.onFailure(this, e, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (PatchProxy.proxy(new Object[]{call, response},
                this, changeQuickRedirect, false, 17995, new Class[]{Call.class, Response.class}).isSupported) {
            return;
        }
        processResponse(response);
    }

    public void processResponse(Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this,
                changeQuickRedirect, false, 17996, new Class[]{Response.class}).isSupported) {
            return;
        }
        // Closes the response, and with it the body and its stream, on every path out, after the
        // listener's final callback has returned.
        try (response) {
            // A non-2xx status is reported with a null throwable and the unread response.
            if (!response.isSuccessful()) {
                listener.onFailure(this, null, response);
                return;
            }

            ResponseBody body = response.body();
            // For a body of type application/json, for example, the failure message includes that
            // content type and no events are read.
            if (!isEventStream(body)) {
                listener.onFailure(this,
                        new IllegalStateException("Invalid content-type: " + body.contentType()), response);
                return;
            }

            // This is a long-lived response. Cancel full-call timeouts.
            call.timeoutEarlyExit();

            // Replace the body with a complete one with a no-op timeout for the EventSource.
            Response eventResponse = response.newBuilder()
                    .body(Util.EMPTY_RESPONSE)
                    .build();

            // Reads from the original body's source, while listeners get eventResponse, whose body
            // is empty, so only this reader consumes the stream.
            ServerSentEventReader reader = new ServerSentEventReader(body.source(), this);
            try {
                listener.onOpen(this, eventResponse);
                // Each processNextEvent call parses one event and calls onEvent for it. The loop
                // ends when the stream is exhausted.
                while (reader.processNextEvent()) {
                }
            } catch (Exception e) {
                // Catches read errors and also exceptions thrown by the listener's own onOpen or
                // onEvent. In both cases onClosed is skipped.
                listener.onFailure(this, e, eventResponse);
                return;
            }

            // Reached only when the stream ended without an exception.
            listener.onClosed(this);
        }
    }
}
