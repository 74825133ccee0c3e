/*
 * Declares the contract for an event bridge. Subclasses post event objects to subscribers, either
 * directly or on the UI thread. They also relay named events with JSON parameters to callbacks
 * registered per subscriber. The class has no bodies of its own.
 */
package ctrip.android.imbridge.helper;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imbridge.callback.CTIMRNEventCallback;

import org.json.JSONObject;

public abstract class CTIMEventHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void post(Object event);

    public abstract void postOnUiThread(Object event);

    public abstract void register(Object subscriber);

    public abstract void unregister(Object subscriber);

    public abstract void sendRNEventMsg(String eventName, JSONObject params);

    /**
     * The boolean result and its meaning are decided by each subclass, as is whether a repeated
     * name for the same subscriber is accepted.
     */
    public abstract boolean registerRNEvent(Object subscriber, String eventName,
                                            CTIMRNEventCallback callback);

    public abstract void unregisterRNEvent(Object subscriber, String eventName);

    public abstract void unregisterALLRNEvent(Object subscriber);

}
