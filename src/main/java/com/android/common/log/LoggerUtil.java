/*
 * Static logging helper that forwards a throwable to LogUtil.e under the fixed tag "LoggerUtil",
 * unless the proxy check at entry handles the call first.
 */
package com.android.common.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

public class LoggerUtil {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static void e(Throwable ex) {
		if (PatchProxy.proxy(new Object[]{ex}, null, changeQuickRedirect, true, 3591, new Class[]{Throwable.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(8642);
		LogUtil.e("LoggerUtil",ex);
		AppMethodBeat.o(8642);
	}

}
