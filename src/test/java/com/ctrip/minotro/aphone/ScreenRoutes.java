package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPResponse;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens as the app does, in a process started for a logged-in user ({@link AppStart#startLoggedIn}); the
 * server's answers are registered beforehand and handed over by CTHTTPClient's interceptor.
 */
public final class ScreenRoutes {
    /**
     * Keyed by service method. The map is static, so it outlives a test unless startApp clears it.
     */
    private static final Map<String, Object> answers = new HashMap<>();

    private ScreenRoutes() {
    }

    public static Application startApp() {
        // Otherwise answers registered by an earlier test in this JVM would answer this test's
        // requests.
        answers.clear();
        return AppStart.startLoggedIn(new ctrip.android.httpv2.ICTInterceptor() {
            @Override
            @SuppressWarnings("unchecked")
            public <M> boolean sendRequest(ctrip.android.httpv2.CTHTTPRequest<M> request, ctrip.android.httpv2.CTHTTPCallback<M> callback) {
                // HashMap order is not fixed. If two keys both occur in a URL (for example "/get"
                // inside "/getList"), either one may answer.
                for (Map.Entry<String, Object> answer : answers.entrySet()) {
                    if (request.getUrl().contains("/" + answer.getKey())) {
                        CTHTTPResponse<M> response = new CTHTTPResponse<>();
                        response.statusCode = 200;
                        // Unchecked: the body registered must be of the type the request's
                        // callback expects. Otherwise a ClassCastException appears where the
                        // screen reads it.
                        response.responseBean = (M) answer.getValue();
                        try {
                            callback.onResponse(response);
                        } catch (org.json.JSONException e) {
                            // sendRequest cannot throw the checked JSONException, so it is
                            // rethrown unchecked.
                            throw new IllegalStateException(e);
                        }
                        return true;
                    }
                }
                // Returning true still marks the request as taken, so nothing goes out and the
                // screen's callback is never called.
                return true; // no server here: the request stays unanswered
            }
        });
    }

    /**
     * The server's answer to the service method (the last part of the request's path); the service's
     * ResponseStatus says Success (the body's own resultStatus tells the rest).
     */
    public static void answer(String method, Object body) {
        // Only a missing responseStatus is filled in. A status the test set itself is kept, and
        // other body types are stored as given.
        if (body instanceof com.Hotel.EBooking.sender.model.CTEbkBaseResponse && ((com.Hotel.EBooking.sender.model.CTEbkBaseResponse) body).responseStatus == null) {
            ((com.Hotel.EBooking.sender.model.CTEbkBaseResponse) body).responseStatus = new com.Hotel.EBooking.sender.model.BaijiCommonTypes.ResponseStatusType();
            ((com.Hotel.EBooking.sender.model.CTEbkBaseResponse) body).responseStatus.ack = com.Hotel.EBooking.sender.model.BaijiCommonTypes.ACK_Success;
        }
        answers.put(method, body);
    }

    /** Navigates to the ARouter path from the application, as the home page's entries do, and starts the screen. */
    public static Activity route(String path) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        AppStart.idle();
        // getNextStartedActivity is null when the route started nothing. start then fails with a
        // NullPointerException.
        return start(shadowOf(app).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            // The intent must name its component explicitly. asSubclass throws ClassCastException
            // for a class that is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppStart.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the last toast shown (ToastUtils shows it on the main thread, in its own view). */
    public static String lastToast() {
        AppStart.idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast made without a custom view keeps its text in the shadow. A toast with a view
        // holds its text in the first TextView inside that view.
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.view.View text = Screens.find(toast.getView(), view -> view instanceof android.widget.TextView);
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    public static void idle() {
        AppStart.idle();
    }
}
