package com.ctrip.minotro.aphone;

import android.app.Application;

import com.ctrip.minotro.common.LaunchInit;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.reactnative.modules.NativeCRNSSEClientModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The CRN SSE client module (a page's createSSE + open) over the app's SSE client, against a local server
 * (127.0.0.1, a free port): what the page is sent for each server event, and for a failing server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CRNSSEClientTest {

    private ServerSocket server;
    /**
     * Both lists are synchronized because the server thread and the module's threads write to them
     * while the test thread reads.
     */
    private final List<String> request = Collections.synchronizedList(new ArrayList<>());
    /**
     * A LinkedHashMap keeps the events in the order they arrived, which the test asserts; an event
     * name seen twice keeps its first position but holds the later data.
     */
    private final Map<String, ReadableMap> events = Collections.synchronizedMap(new LinkedHashMap<>());
    private NativeCRNSSEClientModule module;

    /** The app as started past the privacy notice (its HTTP and foundation set up), and a page's module. */
    @Before
    public void startApp() throws IOException {
        Application app = AppStart.startProcess();
        Storage.setPrivacyShown(app, true);
        LaunchInit.getInstance().init2();
        module = new NativeCRNSSEClientModule(new ReactApplicationContext(app) {
            @Override
            public void emitDeviceEvent(String eventName, Object data) {
                // Events are recorded here instead of being sent to a JS runtime.
                events.put(eventName, (ReadableMap) data);
            }
        });
        // Port 0 takes any free port, with a backlog of 1, bound to the loopback address only.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void stopServer() throws IOException {
        // Closing also ends a server thread still waiting in accept; that thread then leaves
        // through the IOException.
        server.close();
    }

    /** Answers one request with the given response, keeping the request's lines (headers, then the body). */
    private void serveOnce(final String response) {
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                int length = 0;
                // Header lines run up to the first blank line; "content-length:" is 15 characters,
                // so "Content-Length: 16" gives 16.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    request.add(line);
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                // Content-Length counts bytes but the body is read as chars; the two agree for the
                // ASCII bodies sent here.
                char[] body = new char[length];
                for (int n = 0; n < length; ) {
                    int read = in.read(body, n, length - n);
                    if (read < 0) {
                        break;
                    }
                    n += read;
                }
                request.add(new String(body));
                // With "Connection: close", the stream ends when the socket closes, and the page
                // is then sent close.
                socket.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
                socket.getOutputStream().flush();
            } catch (IOException ignored) {
                // the server was closed
            }
        }).start();
    }

    /** The page's calls: createSSE for the url, then open; waits for the stream's last event. */
    private void openStream(String last) throws InterruptedException {
        WritableMap data = Arguments.createMap();
        data.putString("_guid", "g1");
        data.putInt("timeout", 5000);
        data.putString("body", "{\"hotelId\":1001}");
        module.createSSE("http://127.0.0.1:" + server.getLocalPort() + "/restapi/soa2/123/roomPrices", data);
        WritableMap open = Arguments.createMap();
        open.putString("_guid", "g1");
        open.putString("method", "open");
        module.callNativeSSE(open);
        // Waits up to 100 × 50 ms = 5 s for the last event; the asserts then report whatever
        // arrived.
        for (int i = 0; i < 100 && !events.containsKey(last); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void openPostsThePagesBodyAndHandsEachServerEventToThePage() throws Exception {
        serveOnce("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream\r\nConnection: close\r\n\r\n"
                + "id: 7\nevent: price\ndata: {\"room\":\"A\",\"price\":120}\n\n"
                + "data: sold out\n\n");
        openStream("sse_g1_close");

        assertEquals("POST /restapi/soa2/123/roomPrices HTTP/1.1", request.get(0));
        assertTrue(request.contains("Accept: text/event-stream"));
        // The body is the last entry kept, after the headers.
        assertEquals("{\"hotelId\":1001}", request.get(request.size() - 1));

        // Each key is sse_<guid>_<event name>; an event with no name becomes "message", open comes
        // first and close last.
        assertEquals(new ArrayList<>(java.util.Arrays.asList("sse_g1_open", "sse_g1_price", "sse_g1_message", "sse_g1_close")),
                new ArrayList<>(events.keySet()));
        assertEquals(200, events.get("sse_g1_open").getInt("statusCode"));
        ReadableMap price = events.get("sse_g1_price");
        // The event id is handed over as a string.
        assertEquals("7", price.getString("id"));
        assertEquals("network", price.getString("loadType"));
        assertEquals("A", price.getMap("dataObj").getString("room"));
        assertEquals(120, price.getMap("dataObj").getInt("price"));
        ReadableMap message = events.get("sse_g1_message"); // an event without a name; data that is no JSON
        assertEquals("sold out", message.getString("data"));
        // Data that is not JSON stays in data, and dataObj is an empty map.
        assertTrue(message.getMap("dataObj").toHashMap().isEmpty());
    }

    @Test
    public void aServerErrorIsHandedToThePageAsAnErrorEvent() throws Exception {
        serveOnce("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
        openStream("sse_g1_error");

        // A 500 produces only an error event: no open and no close.
        assertEquals(Collections.singletonList("sse_g1_error"), new ArrayList<>(events.keySet()));
        assertEquals(500, events.get("sse_g1_error").getInt("errorCode"));
    }
}
