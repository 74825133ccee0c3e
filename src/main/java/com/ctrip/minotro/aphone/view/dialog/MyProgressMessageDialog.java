/*
 * Loader progress dialog whose only addition is a setMessage override that runs the PatchProxy
 * check and AppMethodBeat tracing before passing the text to the parent dialog.
 */
package com.ctrip.minotro.aphone.view.dialog;

import android.content.Context;

import com.android.common.dialog.EbkCustomLoaderProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MyProgressMessageDialog extends EbkCustomLoaderProgressDialog {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public MyProgressMessageDialog(Context context){
		super(context);
	}

	@Override
	public void setMessage(String message) {
		if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10167, new Class[]{String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(4219);
		// The message is passed on unchanged; a patched call has already returned before this
		// point.
		super.setMessage(message);
		AppMethodBeat.o(4219);
	}

}
