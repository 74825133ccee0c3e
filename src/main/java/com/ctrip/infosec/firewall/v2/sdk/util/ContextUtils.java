/*
 * Finds the app's Application and an Activity by reflecting into the framework's hidden
 * ActivityThread class. Reflection failures are printed as stack traces and not passed on.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 获取Context、Activity等工具类
 */
@Deprecated
public class ContextUtils {

    private static Activity getActivity() throws Exception{
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        Method activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
        activityThreadMethod.setAccessible(true);
        Object activityThread = activityThreadMethod.invoke((Object)null);
        // mActivities is read as a map of activity records. Each record's activity field is
        // checked in the map's iteration order, and the first Activity found is returned, which
        // need not be the one in front.
        Field field = activityThreadClass.getDeclaredField("mActivities");
        field.setAccessible(true);
        Object value = field.get(activityThread);
        if (value instanceof Map) {
            Map activities = (Map) value;
            for(Object activityRecord : activities.values()){
                Class activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Object activity=activityField.get(activityRecord);
                if (activity instanceof Activity) {
                    return (Activity)activity;
                }
            }
        }
        // Also null when the field is not a map or no record holds an Activity.
        return null;
    }
    public static Activity getCurrentActivity() {
        Activity activity=null;
        try {
            // Any reflection failure is printed and turns into a null result.
            activity=getActivity();
        }catch (Exception e){
            e.printStackTrace();
        }
        return activity;
    }

    private static Application getApplication() throws Exception{
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        // currentApplication is a static method, so it is invoked with a null receiver and no
        // arguments.
        Method method = activityThreadClass.getMethod("currentApplication");
        return (Application) method.invoke(null, (Object[]) null);
    }

    public static Context getCurrentApplicationContext() {
        Application application = null;

        try {
            application=getApplication();
        }catch (Exception e){
            e.printStackTrace();
        }

        return application.getApplicationContext();
    }
}
