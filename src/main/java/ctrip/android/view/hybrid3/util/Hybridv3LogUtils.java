/*
 * Holds static switches that decide whether hybrid log messages are sent through Bus to
 * "reactnative/print_hybrid3_log_message" and whether they reach Android's Log.e. Both log
 * overloads drop everything in the product environment unless forceLog is set, and use this
 * class's tag in place of an empty one. They forward to Bus only while onlineLogEnable is true.
 * Only the overload that takes an exception also writes to Log.e, and only while logEnable holds.
 */
package ctrip.android.view.hybrid3.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

public class Hybridv3LogUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String tag = "CtripHybrid3-Hybridv3LogUtils";
	/**
	 * Starts true and can only be turned off through setDisableLog; nothing here turns it back on.
	 */
	private static boolean logEnable = true;
	private static boolean forceLog = false;
	private static boolean onlineLogEnable = false;

	public static boolean getLogStatus() {
		return logEnable;
	}

	public static void setDisableLog() {
		logEnable = false;
	}

	public static boolean isForceLog() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 29561, new Class[] {}, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		// Outside the production environment this reports true whatever forceLog holds.
		if (!Env.isProEnv()) {
			return true;
		} else {
			return forceLog;
		}
	}

	public static void setForceLog(boolean forceLog) {
		Hybridv3LogUtils.forceLog = forceLog;
	}

	public static void setOnlineLogEnable(boolean onlineLogEnable) {
		Hybridv3LogUtils.onlineLogEnable = onlineLogEnable;
	}

	public static boolean isOnlineLogEnable() {
		return onlineLogEnable;
	}

	public static void log(String tagName, String msg) {
		if (PatchProxy.proxy(new Object[] { tagName, msg }, null, changeQuickRedirect, true, 29562, new Class[] { String.class, String.class }, void.class).isSupported) {
			return;
		}
		// In the product environment, only forceLog lets a message past this point.
		if (Env.isProductEnv() && !forceLog)
			return;

		if (tagName == null || tagName.length() < 1) {
			tagName = tag;
		}

		if (onlineLogEnable) {
			Bus.callData(FoundationContextHolder.getContext(), "reactnative/print_hybrid3_log_message", tagName, msg);
		}
	}

	public static void log(String tagName, String msg, Exception e) {
		if (PatchProxy.proxy(new Object[] { tagName, msg, e }, null, changeQuickRedirect, true, 29563, new Class[] { String.class, String.class, Exception.class }, void.class).isSupported) {
			return;
		}
		if (Env.isProductEnv() && !forceLog)
			return;

		if (tagName == null || tagName.length() < 1) {
			tagName = tag;
		}

		if (onlineLogEnable) {
			Bus.callData(FoundationContextHolder.getContext(), "reactnative/print_hybrid3_log_message", tagName, msg);
		}
		// Only this overload writes to Logcat, at error level and with the stack trace of e.
		if (logEnable)
			Log.e(tagName, msg, e);
	}
}
