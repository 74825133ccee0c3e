/*
 * Lets a React Native caller switch screenshot feedback on or off for the current activity. The
 * call works only when the activity is a CtripBaseActivity and param holds a boolean "disable".
 * Otherwise it answers "noParam" or "notBaseActivity". Every call that gets past the PatchProxy
 * check also logs a dev trace of its parameters.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Collections;
import java.util.Map;

public class CRNScreenshotFeedbackPlugin implements CRNPlugin {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Serves as the bridge method name and as the name in every result map, so the function
	 * argument is never used.
	 */
	private final static String fMethodDisableScreenshotFeedback = "disableScreenshotFeedback";

	@Override
	public String getPluginName() {
		return "ScreenshotFeedback";
	}

	@CRNPluginMethod(fMethodDisableScreenshotFeedback)
	public void disableScreenshotFeedback(
			final Activity activity,
			final String function,
			final ReadableMap param,
			final Callback callback) {
		if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27630, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
			return;
		if (activity instanceof CtripBaseActivity) {
			// The key must be present and typed Boolean, so a string "true" counts as missing and
			// is answered with "noParam".
			if (param != null && param.hasKey("disable") && param.getType("disable") == ReadableType.Boolean) {
				boolean disable = param.getBoolean("disable");
				((CtripBaseActivity) activity).setDisableScreenshotFeedback(disable);
				CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(fMethodDisableScreenshotFeedback));
			} else {
				CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(fMethodDisableScreenshotFeedback, "noParam"));
			}
		} else {
			CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(fMethodDisableScreenshotFeedback, "notBaseActivity"));
		}
		// Logged after the callback in every branch, with an empty map standing in for a null
		// param.
		Map<String, Object> map = param == null ? Collections.<String, Object>emptyMap() : param.toHashMap();
		UBTLogUtil.logDevTrace("o_ScreenshotFeedback_plugin", map);
	}

}
