/*
 * Starts activities for a result and routes each result back to a callback registered at start
 * time. A start call asks the Register singleton for a fresh random request code, stores the
 * callback together with the caller's chosen code under that key, and launches the intent with the
 * random code. The hosting activity must forward its results to dispatchActivityResult, which
 * looks the code up, calls the callback with the caller's code and drops the entry. Codes not
 * registered here return false, so the host can handle them itself.
 */
package com.ctrip.ebooking.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

import java.util.Random;

/**
 * StartActivity with a callback so the caller activity will know the result.<br>
 *
 */

@SuppressWarnings("unused")
public class ActivityStarter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "ActivityStarter";

    private ActivityStarter() {

    }

    /**
     * Returns true only when requestCode was issued by Register, and the callback gets the
     * caller's own code, not the random one. Example: startActivityForResultWithCode(a, i, 7, cb)
     * registers key 4213, so dispatchActivityResult(4213, RESULT_OK, data) calls
     * cb.onActivityResult(7, RESULT_OK, data) and removes 4213; a second dispatch of 4213 then
     * returns false.
     */
    public static boolean dispatchActivityResult(final int requestCode, int resultCode, Intent data){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestCode),new Integer(resultCode),data}, null, changeQuickRedirect, true, 10435, new Class[]{Integer.TYPE,Integer.TYPE,Intent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(5088);
        Register register = Register.getInstance();
        if (register.hasCallback(requestCode)){
            Pair<OnActivityResultCallback, Integer> callback = register.getCallback(requestCode);
            callback.first.onActivityResult(callback.second, resultCode, data);
            register.removeCallback(requestCode);
            AppMethodBeat.o(5088);
            return true;
        }
        AppMethodBeat.o(5088);
        return false;
    }

    /**
     * Despite its name, resultCode is not an activity result: it is stored with the callback and
     * handed back as the requestCode argument of onActivityResult. The trace exit is recorded
     * before throwing, so the enter and exit calls stay paired.
     */
    public static void startActivityForResultWithCode(Activity activity, Intent intent, int resultCode,
                                              OnActivityResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, intent, new Integer(resultCode), callback}, null, changeQuickRedirect, true, 10434, new Class[]{Activity.class, Intent.class, Integer.TYPE, OnActivityResultCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5078);
        if (callback == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("callback can not be null");
            AppMethodBeat.o(5078);
            throw illegalArgumentException;
        }
        // The returned key, not resultCode, is the code the launched activity's result will carry.
        int requestCode = Register.getInstance().addCallback(callback, resultCode);
        activity.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(5078);
    }

    /**
     * Passes 0 as the caller's code, so the callback receives 0 as its requestCode.
     */
    public static void startActivityForResult(Activity activity, Intent intent, OnActivityResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, intent, callback}, null, changeQuickRedirect, true, 10433, new Class[]{Activity.class, Intent.class, OnActivityResultCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5071);
        startActivityForResultWithCode(activity, intent, 0, callback);
        AppMethodBeat.o(5071);
    }


    public interface OnActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Process-wide table of pending callbacks keyed by the random request code; each value pairs
     * the callback with the caller's code.
     */
    public static class Register {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static Register instance = null;
        private SparseArray<Pair<OnActivityResultCallback, Integer>> callbacks;

        private Register() {
            AppMethodBeat.i(5061);
            callbacks = new SparseArray<>();
            AppMethodBeat.o(5061);
        }

        /**
         * Created lazily on first use, and synchronized on the class so that concurrent first
         * calls get the same instance.
         */
        static synchronized Register getInstance() {
            Register register;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10436, new Class[0]);
            if (result.isSupported) {
                return (Register) result.result;
            }
            AppMethodBeat.i(5065);
            if (instance == null)
                instance = new Register();
            register = instance;
            AppMethodBeat.o(5065);
            return register;
        }

        /**
         * Picks a code not already in the table and stores the pair under it; because this method
         * is synchronized, two concurrent registrations cannot pick the same code.
         */
        synchronized int addCallback(OnActivityResultCallback callback, int resultCode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, new Integer(resultCode)}, this, changeQuickRedirect, false, 10437, new Class[]{OnActivityResultCallback.class, Integer.TYPE});
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(5076);
            int key = generateRequestCode();
            callbacks.put(key, new Pair<>(callback, resultCode));

            // A third pending entry triggers the warning: it is logged as an error and, in a test
            // environment, also shown in a long toast. The entry is stored either way.
            if (callbacks.size() > 2) {

                LogUtil.e(LOG_TAG, String.format("ActivityStarter has %d callbacks, make sure it's not leaking.", callbacks.size()));

                if (Env.isTestEnv()) {
                    Toast.makeText(FoundationContextHolder.getContext(),
                            String.format("ActivityStarter has %d callbacks, make sure it's not leaking.", callbacks.size()),
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
            AppMethodBeat.o(5076);
            return key;
        }

        void removeCallback(int requestCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10440, new Class[]{Integer.TYPE}).isSupported) {
                return;
            }
            AppMethodBeat.i(5096);
            callbacks.remove(requestCode);
            AppMethodBeat.o(5096);
        }

        /**
         * Returns null when the code is not registered, which is why dispatchActivityResult checks
         * hasCallback first.
         */
        Pair<OnActivityResultCallback, Integer> getCallback(int requestCode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10439, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return (Pair) result.result;
            }
            AppMethodBeat.i(5091);
            Pair<OnActivityResultCallback, Integer> pair = callbacks.get(requestCode);
            AppMethodBeat.o(5091);
            return pair;
        }

        boolean hasCallback(int requestCode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10438, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            AppMethodBeat.i(5084);
            if (callbacks.indexOfKey(requestCode) < 0) {
                AppMethodBeat.o(5084);
                return false;
            }
            AppMethodBeat.o(5084);
            return true;
        }

        /**
         * The first candidate is drawn from 0..99999, and only 32767 of those 100000 values lie in
         * range (fewer if some are already in use). Each retry draws from the whole int range
         * instead, and the loop ends on the first candidate that isValidRequestCode accepts.
         */
        Integer generateRequestCode() {
            int rand;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10441, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(5102);
            Random random = new Random();
            int offset = random.nextInt(100000);

            // Request code must be greater than zero, less or equal than 32767
            while (!isValidRequestCode(offset)){
                offset = random.nextInt();
            }
            rand = offset;
            AppMethodBeat.o(5102);
            return rand;
        }

        /**
         * A code is valid when it lies in 1..32767 and is not already registered, which keeps keys
         * unique so put in addCallback never overwrites a pending callback. Example: 0 and 40000
         * fail the range tests, and 1200 fails while 1200 is pending.
         */
        boolean isValidRequestCode(int randomOffset){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(randomOffset)}, this, changeQuickRedirect, false, 10442, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            AppMethodBeat.i(5108);
            if (randomOffset <= 0){
                AppMethodBeat.o(5108);
                return false;
            }else if (randomOffset > 32767){
                AppMethodBeat.o(5108);
                return false;
            }else if (hasCallback(randomOffset)){
                AppMethodBeat.o(5108);
                return false;
            }
            AppMethodBeat.o(5108);
            return true;
        }
    }
}
