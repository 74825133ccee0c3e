/*
 * Asks the bus for "myctrip/choose_region" and passes the answer to a listener the caller
 * supplies. start stores the listener in a static field and launches this activity; onCreate makes
 * the asynchronous bus call. Its callback forwards the link and params to the stored listener,
 * clears the field and finishes. The back key and back press finish without calling the listener.
 * Because the listener sits in one static field, a second start before the first answer replaces
 * the first listener.
 */
package ctrip.android.reactnative.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;

public class ReactFragmentHolderActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    static BusObject.AsyncCallResultListener getAsyncCallResultListener() {
        return asyncCallResultListener;
    }

    static void setAsyncCallResultListener(BusObject.AsyncCallResultListener asyncCallResultListener) {
        ReactFragmentHolderActivity.asyncCallResultListener = asyncCallResultListener;
    }

    /**
     * Shared between start, which writes it, and the callback built in onCreate, which reads it
     * through the static getter; the Intent carries no data.
     */
    private static BusObject.AsyncCallResultListener asyncCallResultListener;

    public static void start(
            Activity activity,
            BusObject.AsyncCallResultListener listener
    ) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped; the same
        // check opens every method here.
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 25706,
                new Class[]{Activity.class, BusObject.AsyncCallResultListener.class}).isSupported) {
            return;
        }
        // With no activity, nothing is stored and nothing starts, so the listener is never called.
        if (activity == null) {
            return;
        }
        // Must be stored before startActivity, since onCreate's callback finds the listener only
        // through this field.
        asyncCallResultListener = listener;
        activity.startActivity(new Intent(activity, ReactFragmentHolderActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25707,
                new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Bus.asyncCallData(this, "myctrip/choose_region", new BusObject.AsyncCallResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void asyncCallResult(String link, Object... params) {
                if (PatchProxy.proxy(new Object[]{link, params}, this, changeQuickRedirect, false, 25710,
                        new Class[]{String.class, Object[].class}).isSupported) {
                    return;
                }
                // Skipped if the listener was never set or was already cleared, for example when
                // the activity is recreated without going through start.
                BusObject.AsyncCallResultListener listener = getAsyncCallResultListener();
                if (listener != null) {
                    listener.asyncCallResult(link, params);
                }
                // Cleared after delivery, so a later callback without a new start reaches no
                // listener.
                setAsyncCallResultListener(null);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect,
                false, 25709, new Class[]{int.class, KeyEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Finishing here leaves the stored listener uncalled; the key still goes on to the
        // superclass, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25708, new Class[0]).isSupported) {
            return;
        }
        // The stored listener is not called and stays in the static field until a later start
        // replaces it.
        finish();
    }
}
