/*
 * Debounces clicks with one static timestamp shared by every caller, so a click anywhere restarts
 * the window for all.
 */
package ctrip.android.view.slideviewlib.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FastClickUtil {

	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
	private static long mLastClickTime;// 上一次点击的时间
	private static long timeInterval = 1000L;// 两次点击的间隔时间（单位为ms）

	public static boolean isFastClick() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29867, new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		long currentTime = System.currentTimeMillis();
		boolean flag;
		// The comparison is strict and only accepted clicks move the timestamp. After a click at
		// 5000 ms, a click at 5800 or at exactly 6000 returns true, and one at 6001 returns false.
		if ((currentTime - mLastClickTime) > timeInterval) {
			flag = false;
			mLastClickTime = currentTime;
		} else {
			flag = true;
		}
		return flag;
	}
}
