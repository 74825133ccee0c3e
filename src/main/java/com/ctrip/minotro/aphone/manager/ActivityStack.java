package com.ctrip.minotro.aphone.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The app's stack of live activities (bottom first): activities are pushed when created and removed when destroyed;
 * the pop methods finish them.
 */
public class ActivityStack {

    /**
     * Volatile so the double-checked creation never hands out a half-built instance.
     */
    private static volatile ActivityStack instance;

    /**
     * The compound steps below lock this object, not just the stack's own per-call locking.
     */
    private final Stack<Activity> stack = new Stack<>();
    private Application application;

    private ActivityStack() {
    }

    public static ActivityStack Instance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * The application is stored even when the callbacks are null. Only the registration needs
     * both.
     */
    public void registerActivityLifecycleCallbacks(Application app, Application.ActivityLifecycleCallbacks callbacks) {
        application = app;
        if (app != null && callbacks != null) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * The stored application is kept.
     */
    public void unregisterActivityLifecycleCallbacks(Application app, Application.ActivityLifecycleCallbacks callbacks) {
        if (app != null && callbacks != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    /** the application context: the registered application, else that of any live activity */
    public Context getApplicationContext() {
        if (application != null) {
            return application;
        }
        // Null when no application was registered and the stack is empty.
        Activity top = peek();
        return top == null ? null : top.getApplicationContext();
    }

    public synchronized void push(Activity activity) {
        // Duplicates are ignored, so a re-pushed activity keeps its old position.
        if (activity != null && !stack.contains(activity)) {
            stack.push(activity);
        }
    }

    /** removes the activity from the stack without finishing it */
    public synchronized void remove(Activity activity) {
        if (activity != null) {
            // Removing an activity that is not on the stack does nothing.
            stack.remove(activity);
        }
    }

    /** the top activity, or null */
    public synchronized Activity peek() {
        return stack.isEmpty() ? null : stack.peek();
    }

    /** the current (top) activity, or null */
    public Activity curr() {
        return peek();
    }

    public synchronized int stackSize() {
        return stack.size();
    }

    public synchronized List<Activity> all() {
        // Returns a copy, so callers can iterate or pop while the stack changes.
        return new ArrayList<>(stack);
    }

    /** the live activities of the class, bottom first */
    public synchronized List<Activity> list(Class<?> clazz) {
        List<Activity> result = new ArrayList<>();
        for (Activity activity : stack) {
            // Exact class only. Subclasses do not match.
            if (activity.getClass().equals(clazz)) {
                result.add(activity);
            }
        }
        return result;
    }

    /** the topmost live activity of the class, or null */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Activity> T get(Class<T> clazz) {
        // Searches from the top down, so the newest instance wins.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().equals(clazz)) {
                return (T) activity;
            }
        }
        return null;
    }

    public synchronized boolean exist4Class(Class<?> clazz) {
        // get compares only getClass(), so a non-activity class never matches and gives false.
        return get(castActivityClass(clazz)) != null;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> castActivityClass(Class<?> clazz) {
        return (Class<Activity>) clazz;
    }

    /** finishes and removes the top activity */
    public void pop() {
        // An empty stack gives null, which pop ignores.
        pop(peek());
    }

    /** finishes and removes the activity */
    public void pop(Activity activity) {
        pop(activity, true);
    }

    /** removes the activity; finishes it when finish is true */
    public void pop(Activity activity, boolean finish) {
        if (activity == null) {
            return;
        }
        // Removed even when finish is false, and before finishing, so the stack no longer lists
        // it.
        remove(activity);
        // An activity already finishing is not finished again.
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** finishes and removes every live activity of the class */
    public void pop(Class<?> clazz) {
        // Exact class matches, bottom first.
        popAll(list(clazz));
    }

    /** finishes and removes all the given activities */
    public void popAll(List<Activity> activities) {
        if (activities == null) {
            return;
        }
        // Iterates a copy, so the loop is not disturbed if the given list changes meanwhile.
        for (Activity activity : new ArrayList<>(activities)) {
            pop(activity);
        }
    }

    /** finishes and removes every activity */
    public void popAll() {
        // A snapshot taken at call time. Activities pushed while popping stay.
        popAll(all());
    }

    /** finishes and removes every activity except the given one */
    public void popAllExcept(Activity keep) {
        List<Activity> others = all();
        // Removes one entry equal to keep. A keep that is not on the stack means every activity is
        // popped.
        others.remove(keep);
        popAll(others);
    }

    /** finishes the activities above the bottom-most one of the class; none if no such one is live */
    public void popAllUntilTheOneClass(Class<?> clazz) {
        // Collected under the lock and finished outside it, so finish() runs without holding the
        // stack.
        List<Activity> above = new ArrayList<>();
        boolean found = false;
        synchronized (this) {
            Iterator<Activity> it = stack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                // Only the bottom-most match is kept. Later instances of the class lie above it
                // and are finished too.
                if (!found && activity.getClass().equals(clazz)) {
                    found = true;
                    continue;
                }
                if (found) {
                    above.add(activity);
                }
            }
        }
        popAll(above);
    }
}
