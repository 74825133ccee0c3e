/*
 * Dispatches doDataJob by key to EBKBusManager. The asynchronous and URL entry points are empty,
 * so only doDataJob calls have any effect.
 */
package com.ctrip.minotro.aphone.cttest.bus;

import android.content.Context;

import com.ctrip.minotro.aphone.cttest.EBKBusManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.BusObject;
import ctrip.foundation.util.LogUtil;

import java.util.Map;

/**
 * Bus object for auto tests: resets the environment or logs out.
 */
public class EBKAutoTestBusObject extends BusObject {

    public static final String BUS_KEY = "ebkAutoTest";

    public EBKAutoTestBusObject(String busKey) {
        super(busKey);
    }

    /**
     * Both keys carry the BUS_KEY prefix, giving ebkAutoTest/resetEnv and ebkAutoTest/logout.
     */
    public static final String KEY_RESET_ENV = BUS_KEY + "/resetEnv";
    public static final String KEY_LOGOUT = BUS_KEY + "/logout";

    @Override
    public void doAsyncDataJob(Context context, String key, AsyncCallResultListener listener, Object... args) {
    }

    @Override
    public Object doDataJob(Context context, String key, Object... args) {
        AppMethodBeat.i(4640);
        LogUtil.d(BUS_KEY + " doDataJob:" + key);
        // The reset key needs at least one argument and casts the first one to a Map; with no
        // arguments, args[0] throws. Unrecognised keys do nothing, and null is returned in every
        // case.
        if (KEY_RESET_ENV.equals(key)) {
            EBKBusManager.autoTest((Map)args[0]);
        } else if (KEY_LOGOUT.equals(key)) {
            EBKBusManager.logout();
        }
        AppMethodBeat.o(4640);
        return null;
    }

    @Override
    public Object doURLJob(Context context, String key) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String key, AsyncCallResultListener listener) {
    }
}
