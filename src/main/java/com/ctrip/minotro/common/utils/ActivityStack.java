/*
 * Keeps a process-wide list of live activities in creation order, together with the most recently
 * created or resumed one. Both are filled by lifecycle callbacks that register() installs. Queries
 * and the navigation helpers read the list under the class lock, and the helpers pop from its end,
 * the most recent activity, finishing each one. register() must run before anything else, or the
 * list stays empty. Popping relies on removeAndFinish dropping an entry at once instead of waiting
 * for the destroyed callback.
 */
package com.ctrip.minotro.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import cn.hikyson.godeye.core.helper.SimpleActivityLifecycleCallbacks;

import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static final String TAG = "ActivityStack";

    @NonNull
    private static List<Activity> activityStack = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    private static volatile Activity resumedActivity = null;

    /**
     * 判断堆栈中是否存在给定的activity
     *
     * @param clz 给定的activity
     * @return boolean 是否存在给定的activity
     */
    public static synchronized boolean hasActivityOf(Class<?> clz) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断堆栈中给定的activity是否最多只有一个
     *
     * @param clz 给定的activity
     * @return boolean 给定的activity是否最多只有一个
     */
    @Deprecated
    public static boolean isSingleInstance(Class<?> clz) {
        int i = 0;
        // Counts over a copy taken under the lock, so this method needs no lock of its own. For
        // example, a list [A, C, C] gives 2 for C and false.
        for (Activity activity : getActivities()) {
            if (activity.getClass().equals(clz)) {
                i++;
            }
        }

        final boolean b = i <= 1;

        return b;
    }


    public static synchronized boolean isEmpty() {
        return activityStack.size() < 1;
    }

    /**
     * keeps only the visible fragments
     */
    private static <T> List<T> filterVisibleFragments(List<T> allFragments) {
        if (allFragments.isEmpty()) {
            return new ArrayList<>();
        }
        List<T> result = new ArrayList<>(allFragments.size());
        for (T fragment : allFragments) {
            if (isFragmentVisible(fragment)) {
                result.add(fragment);
            }
        }
        return result;
    }

    private static boolean isFragmentVisible(Object fragment) {
        if (fragment instanceof Fragment) {
            return ((Fragment) fragment).isVisible();
        }
        if (fragment instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) fragment).isVisible();
        }
        // Any object that is neither fragment type counts as not visible and is dropped.
        return false;
    }

    public static synchronized List<Activity> getActivities() {
        // Callers get a snapshot, so they can iterate it while callbacks change the real list.
        return new ArrayList<>(activityStack);
    }

    /**
     * 获得底部的activity.其"底部"就是最先进栈的元素
     *
     * @return Activity or null
     */
    @Nullable
    public static synchronized Activity getBottomActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(0);
    }

    @Nullable
    public static synchronized Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity : null;
    }

    /**
     * 获得栈顶的activity，即最后进栈的元素
     *
     * @return Activity or null
     */
    @Nullable
    public static synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public static synchronized List<Object> getTopFragments() {
        List<Object> result = new ArrayList<>();
        if (activityStack.isEmpty()) {
            return result;
        }

        // Reads the resumed activity, not the last entry in the list. If the resumed one was
        // destroyed and cleared, the result is empty even when the list is not.
        @Nullable Activity topActivity = getResumedActivity();
        if (topActivity == null) {
            return result;
        }

        if (topActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) topActivity;
            List<androidx.fragment.app.Fragment> activityFragments = filterVisibleFragments(
                    fragmentActivity.getSupportFragmentManager().getFragments());
            result.addAll(activityFragments);
        }

        // The platform FragmentManager.getFragments() exists only from API 26 on. AndroidX
        // fragments come first in the result and platform ones follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<Fragment> fragments = filterVisibleFragments(topActivity.getFragmentManager().getFragments());
            result.addAll(fragments);
        }

        if (!result.isEmpty()) {
            // log
            String fragmentNameLog = result.get(0).getClass().getSimpleName();
            String log = String.format("getTopFragmentsOfTopActivity:%s", fragmentNameLog);
        }

        return result;
    }

    /**
     * 结束所有Activity
     */
    public static synchronized void finishAll() {
        // finish() only requests destruction, so entries leave the list later through the
        // destroyed callback, not here.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    /**
     * 给StackList中的元素数量
     *
     * @return 有多少元素
     */
    public static synchronized int size() {
        int size = activityStack.size();
        return size;
    }

    /** tracks created, resumed and destroyed activities */
    public static synchronized void register(Application application) {
        // The created callback adds to the list, the resumed callback only updates
        // resumedActivity, and the destroyed callback removes the activity and clears
        // resumedActivity if it matches.
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activity.getClass();
                synchronized (ActivityStack.class) {
                    resumedActivity = activity;
                    activityStack.add(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                super.onActivityResumed(activity);
                activity.getClass();
                resumedActivity = activity;
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activity.getClass();
                synchronized (ActivityStack.class) {
                    if (resumedActivity == activity) {
                        ActivityStack.resumedActivity = null;
                    }
                    activityStack.remove(activity);
                }
            }
        });

    }

    /**
     * 从堆栈中移除drop里面定义的activity，并启动给定的activity，
     *
     * @param drop 要移除的Activity类
     * @param to   要启动的Activity类名
     * @param cmd  启动activity时的intent
     */
    @Deprecated
    public static synchronized void startActivityAfterClosing(final List<Class<?>> drop
            , final Class<?> to
            , Intent cmd) {
        // For each class in drop that is present, activities are popped from the top until one of
        // that class is finished too. With [A, B, C, D] and drop [B], D, C and B are finished,
        // leaving [A], and then the target starts from A.
        if (drop != null && !drop.isEmpty()) {
            for (Class<?> aClass : drop) {
                if (aClass != null) {
                    if (hasActivityOf(aClass)) {
                        while (size() >= 1) {
                            // Any Activity type on top is handled, not only FragmentActivity.
                            Activity activity = getTopActivity();
                            if (activity == null) {
                                break;
                            }
                            if (activity.getClass().equals(aClass)) {
                                removeAndFinish(activity);
                                break;
                            } else {
                                removeAndFinish(activity);
                            }
                        }
                    }
                }
            }
            startActivityOnTop(to, cmd);
        } else {
            startActivityOnTop(to, cmd);
        }
    }

    private static void removeAndFinish(Activity activity) {
        // Removing the entry before finishing lets the next getTopActivity() call return the
        // activity below it. Otherwise the loop would keep seeing the same finished activity on
        // top.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 结束堆栈中给定activity之上的所有activity；若堆栈中没有该activity，则启动它。
     *
     * @param c activity class
     */
    @Deprecated
    public static synchronized void popToAndStart(Class<?> c) {
        if (c == null) {
            return;
        }
        // Stops without starting anything once the top is of class c. Only when the list empties
        // is c launched, from the application context with FLAG_ACTIVITY_NEW_TASK, because there
        // is no activity left to start from.
        while (size() >= 1) {
            Activity activity = getTopActivity();
            if (activity == null || activity.getClass().equals(c)) {
                return;
            } else {
                removeAndFinish(activity);
            }
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(FoundationContextHolder.getContext(), c);
        FoundationContextHolder.getContext().startActivity(intent);
    }

    /**
     * 结束堆栈中给定activity之上的所有activity，直到栈顶是唯一的给定activity；若堆栈被清空，则启动它。
     *
     * @param c activity class
     */
    @Deprecated
    public static synchronized void popToAndStartIfNotSingle(Class<?> c) {
        if (c == null) {
            return;
        }
        // An instance of c on top survives only if it is the sole one. With [X, C, Y, C], the top
        // C is finished because two exist, then Y is finished, and the loop stops at the remaining
        // C, leaving [X, C].
        while (activityStack.size() >= 1) {
            Activity activity = getTopActivity();
            if (activity == null ||
                    (activity.getClass().equals(c)
                            && isSingleInstance(activity.getClass())
                    )
                /* force stop the loop.because there is only one instance of the given Activity instance. */
            ) {
                return;
            } else {
                removeAndFinish(activity);
            }
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(FoundationContextHolder.getContext(), c);
        FoundationContextHolder.getContext().startActivity(intent);
    }

    @VisibleForTesting
    static synchronized void reset() {
        // finishAll leaves entries in the list, so the list is cleared here explicitly.
        finishAll();
        activityStack.clear();
    }

    /**
     * 启动给定的activity；堆栈非空时从栈顶的activity启动。
     * Won't empty the activity stack
     */
    private static void startActivityOnTop(final Class<?> c, Intent cmd) {
        // Nothing is launched without both a class and an intent. The caller's intent is changed
        // in place by setClass and possibly addFlags.
        if (c == null || cmd == null) {
            return;
        }
        // Starting from the top activity keeps the new one in that task. The fallback uses the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (size() >= 1 && getTopActivity() != null) {
            Activity activity = getTopActivity();
            cmd.setClass(activity, c);
            activity.startActivity(cmd);
        } else {
            cmd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cmd.setClass(FoundationContextHolder.getContext(), c);
            FoundationContextHolder.getContext().startActivity(cmd);
        }
    }

}
