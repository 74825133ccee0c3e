/*
 * Forwards each candidate point that the ZXing decoder reports during a scan to the ViewfinderView
 * given at construction, which collects it for the next draw. The target view is fixed for the
 * callback's lifetime, and when a Robust patch handles the call the forward is skipped.
 */
package com.ctrip.ebooking.aphone.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
	private final ViewfinderView viewfinder;

	public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 10275, new Class[]{ResultPoint.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4875);
		viewfinder.addPossibleResultPoint(point);
        AppMethodBeat.o(4875);
	}

}
