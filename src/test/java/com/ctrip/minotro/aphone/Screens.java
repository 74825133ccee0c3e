package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.minotro.common.api.ApiConstantValues;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPException;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.ICTInterceptor;

/**
 * The app as a logged-in user runs it ({@link AppStart#startLoggedIn}), for tests of screens in other packages. The
 * app's servers can't be reached here: the requests that the screens send are kept (through the HTTP client's
 * interceptor) and answered by the test the way the server would.
 */
public final class Screens {

    /** The requests sent so far, oldest first (screens send from their IO threads too). */
    public static final List<CTHTTPRequest<?>> sent = Collections.synchronizedList(new ArrayList<>());
    /** The callback that waits for each request's answer. */
    private static final Map<CTHTTPRequest<?>, CTHTTPCallback<?>> waiting = Collections.synchronizedMap(new IdentityHashMap<>());

    private Screens() {
    }

    /** Starts the app for a logged-in user and returns an activity of the app's to start screens from. */
    public static Activity start() {
        AppStart.startLoggedIn(server());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The server's part for a new process: keeps each request with the callback that waits for its answer. */
    public static ICTInterceptor server() {
        sent.clear();
        waiting.clear();
        return new ICTInterceptor() {
            @Override
            public <M> boolean sendRequest(CTHTTPRequest<M> request, CTHTTPCallback<M> callback) {
                waiting.put(request, callback);
                sent.add(request);
                return true;
            }
        };
    }

    /** Starts the activities that the app asked for and returns the last one. */
    public static Activity follow(Activity from) {
        return AppStart.follow(from);
    }

    public static void idle() {
        AppStart.idle();
    }

    /** The last request sent to a URL that contains the service method's name. */
    public static CTHTTPRequest<?> request(String method) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getUrl().contains(method)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no request " + method + " among " + sent.size());
    }

    /** Answers the last request of the method with the JSON body the server would send. */
    public static void answer(String method, String json) throws Exception {
        answer(request(method), json);
    }

    /** Answers the request with the JSON body the server would send. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void answer(CTHTTPRequest request, String json) throws Exception {
        CTHTTPResponse response = new CTHTTPResponse();
        response.statusCode = 200;
        response.originData = json.getBytes("UTF-8"); // the client keeps the raw body too
        Class<?> type = ReflectionHelpers.getField(request, "responseClass");
        response.responseBean = new Gson().fromJson(json, type);
        ((CTHTTPCallback) waiting.get(request)).onResponse(response);
        AppStart.idle();
    }

    /**
     * Calls a native plugin method as a page's JS does (CRNNativeCall, with the page's activity current) and
     * returns what the page's callback got last, or null when it got nothing.
     */
    public static Object[] callPlugin(Activity page, String plugin, String method, com.facebook.react.bridge.ReadableMap params) {
        List<Object[]> answers = new ArrayList<>();
        callPlugin(page, plugin, method, params, answers);
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    /**
     * As {@link #callPlugin}, for a method that answers the page later (when a screen it opened is done): every
     * answer the page's callback gets is added to {@code answers}.
     */
    public static void callPlugin(Activity page, String plugin, String method, com.facebook.react.bridge.ReadableMap params, List<Object[]> answers) {
        com.facebook.react.bridge.ReactApplicationContext context = new com.facebook.react.bridge.ReactApplicationContext(page);
        context.onHostResume(page);
        new ctrip.android.reactnative.packages.CRNNativeCall(context).callNativeWithCallback(plugin, method, params, answers::add);
        AppStart.idle();
    }

    /** As {@link #callPlugin}, but from a thread of its own, as a page's JS calls native. */
    public static void callPluginFromJsThread(Activity page, String plugin, String method, com.facebook.react.bridge.ReadableMap params, List<Object[]> answers) throws InterruptedException {
        com.facebook.react.bridge.ReactApplicationContext context = new com.facebook.react.bridge.ReactApplicationContext(page);
        context.onHostResume(page);
        Thread js = new Thread(() -> new ctrip.android.reactnative.packages.CRNNativeCall(context).callNativeWithCallback(plugin, method, params, answers::add));
        js.start();
        js.join();
        AppStart.idle();
    }

    /** A finger put on the window's root at the view's middle and moved up by dy px (0: a tap). */
    public static void drag(View root, View at, int dy) {
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        float x = xy[0] + at.getWidth() / 2f, y = xy[1] + at.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dy != 0; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
        AppStart.idle();
    }

    /** Whether the view or one inside it shows the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The view, or the first one inside it, that shows the text; null if none does. */
    public static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The view, or the first one inside it, that is wanted; null if none is. */
    public static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A server on this machine for the screens that send their forms over plain HTTP to ApiConstantValues.API_HOST,
     * which is pointed at it: each request's form (decoded) is added to forms and answered with the answer.
     */
    public static HttpServer apiServer(String answer, List<String> forms) throws IOException {
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            forms.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiConstantValues.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Answers the last request of the method as a request that can't reach the server. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fail(String method) {
        CTHTTPRequest request = request(method);
        CTHTTPError error = new CTHTTPError();
        error.exception = new CTHTTPException(-1, "no route to host", new java.io.IOException("no route to host"));
        ((CTHTTPCallback) waiting.get(request)).onError(error);
        AppStart.idle();
    }
}
