/*
 * Collects the app's live Activity objects by reflecting into the framework's hidden
 * ActivityThread. It fetches the current thread instance, reads its private mActivities map, and
 * pulls the activity field out of every record in that map. Any reflective failure is printed and
 * swallowed, so callers always get a list back, which may be empty or hold only the records read
 * before the failure.
 */
package com.android.common.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*反射获取所有Activity*/
    public static List<Activity> getAllActivitys() {
        // The Robust patch hook runs first; when a patch claims the call, its result replaces the
        // whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4235, new Class[0]);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Matrix trace marker; the matching o(16830) must run before the single return below.
        AppMethodBeat.i(16830);
        List<Activity> mList = new ArrayList<>();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object currentActivityThread = method.invoke(null);
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(currentActivityThread);
            for (Object entry : mActivities.entrySet()) {
                Object value = ((Map.Entry) entry).getValue();
                Field activityField = value.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                mList.add((Activity) activityField.get(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16830);
        return mList;
    }
}
