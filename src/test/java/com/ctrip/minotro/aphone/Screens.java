package com.ctrip.minotro.aphone;

import android.app.Activity;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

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

    /** The requests sent so far, oldest first, with the callbacks that wait for their answers. */
    public static final List<CTHTTPRequest<?>> sent = new ArrayList<>();
    private static final List<CTHTTPCallback<?>> waiting = new ArrayList<>();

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
                sent.add(request);
                waiting.add(callback);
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
        ((CTHTTPCallback) waiting.get(sent.indexOf(request))).onResponse(response);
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

    /** Whether the view or one inside it shows the text. */
    public static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Answers the last request of the method as a request that can't reach the server. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fail(String method) {
        CTHTTPRequest request = request(method);
        CTHTTPError error = new CTHTTPError();
        error.exception = new CTHTTPException(-1, "no route to host", new java.io.IOException("no route to host"));
        ((CTHTTPCallback) waiting.get(sent.indexOf(request))).onError(error);
        AppStart.idle();
    }
}
