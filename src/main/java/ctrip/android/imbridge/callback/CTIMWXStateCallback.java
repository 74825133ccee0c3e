package ctrip.android.imbridge.callback;

/**
 * Gets the WeChat binding state of the user (this app does not bind WeChat: no answer is given).
 */
public interface CTIMWXStateCallback {
}
