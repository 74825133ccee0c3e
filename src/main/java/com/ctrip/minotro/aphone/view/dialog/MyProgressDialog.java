/*
 * Loader-style progress dialog with two static factories that build it for an Activity with a
 * message. Both factories block dismissal by tapping outside or pressing back. showProgressDialog
 * also shows the dialog at once, while createProgressDialog leaves showing to the caller. In both
 * cases the caller owns the returned dialog and must dismiss it. When a patch handles a factory
 * call, the patch's result is returned instead of a new dialog.
 */
package com.ctrip.minotro.aphone.view.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.common.dialog.EbkCustomLoaderProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MyProgressDialog extends EbkCustomLoaderProgressDialog {
	public static ChangeQuickRedirect changeQuickRedirect;

	public MyProgressDialog(Context context) {
		super(context);
	}
	
	/**
	 * 显示进度对话框
	 * @param message 要显示的信息
	 */
	public static MyProgressDialog showProgressDialog(@NonNull Activity activity, String message) {
		// Static methods pass null as the target and true as the static flag to PatchProxy.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, message}, null, changeQuickRedirect, true, 10165, new Class[]{Activity.class, String.class});
		if (result.isSupported) {
			return (MyProgressDialog) result.result;
		}
		AppMethodBeat.i(4220);
		MyProgressDialog dialog = new MyProgressDialog(activity);
		// Both cancel paths are blocked, so the dialog stays up until code calls dismiss.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.show();
		AppMethodBeat.o(4220);
		return dialog;
	}
	
	/**
	 * 创建进度对话框
	 */
	public static MyProgressDialog createProgressDialog(@NonNull Activity activity, String message) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, message}, null, changeQuickRedirect, true, 10166, new Class[]{Activity.class, String.class});
		if (result.isSupported) {
			return (MyProgressDialog) result.result;
		}
		AppMethodBeat.i(4226);
		// Same setup as showProgressDialog but without show(), for callers that show the dialog
		// later.
		MyProgressDialog dialog = new MyProgressDialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		AppMethodBeat.o(4226);
		return dialog;
	}
}
