/*
 * Wraps ActivityManager.getRunningAppProcesses behind a privacy check. The weaving annotations
 * send calls from outside the firewall package here, a patch redirect may answer first, and
 * otherwise the real process list comes back only when the privacy manager answers listen.
 */
package ctrip.android.pushsdk;

import android.app.ActivityManager;
import android.content.Context;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 *  가로채기 함수: getRunningAppProcesses
 */
public class PushService$_boostWeave {
	private PushService$_boostWeave(){};
	/**
	 * Returns the running processes only when the privacy policy allows the call,
	 * otherwise an empty list.
	 */
	@NameRegex("(?!com/ctrip/infosec/firewall/).*")
	@TargetClass("android.app.ActivityManager")
	@Proxy
	@TargetMethod(methodName = "getRunningAppProcesses")
	static List com_ctrip_infosec_firewall_v2_sdk_aop_android_app_ActivityManagerHook_getRunningAppProcesses(ActivityManager activityManager) {
		// When a registered redirect supports this call, its result is returned as is and the
		// privacy check is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activityManager}, null, changeQuickRedirect, true, 24169,
				new Class[]{ActivityManager.class});
		if (result.isSupported) {
			return (List) result.result;
		}

		Context context = FwBaseContext.getAppContext();
		String className = "android.app.ActivityManager";
		String funcName = "getRunningAppProcesses";
		ActionType gate = PrivacyManager.getInstance().checkPrivacy(context, className, funcName);
		// equals on the constant also handles a null gate. Any answer but listen yields a new
		// empty list rather than null, so callers can iterate it.
		if (ActionType.listen.equals(gate)) {
			return activityManager.getRunningAppProcesses();
		} else {
			return new ArrayList<>();
		}
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
