/*
 * Shows a loading dialog with no title and a transparent window background, hiding its message
 * text when that text is empty. The static show overloads chain down to the three-argument one.
 * That overload builds the dialog with the default layout, blocks dismissal by outside touch, sets
 * the message and shows it. show() and dismiss() catch any exception from the superclass and log
 * it instead of throwing it.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatLoadingProgressDialog extends Dialog {
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView messageTxt; //用于显示对话框上的文字提示

	/**
	 * The layout needs a view with id message_txt to display a message; without it the dialog
	 * still works but setMessage does nothing.
	 */
	public EbkChatLoadingProgressDialog(Context context, @LayoutRes int loadingLayoutId) {
		super(context);
		AppMethodBeat.i(6909);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(getWindow() != null) {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		setContentView(loadingLayoutId);
		messageTxt = (TextView) findViewById(R.id.message_txt);
		// Hides the message view when the layout gives it no text, so an empty label takes no
		// space.
		if(messageTxt != null && TextUtils.isEmpty(messageTxt.getText())) {
			messageTxt.setVisibility(View.GONE);
		}
		AppMethodBeat.o(6909);
	}

	public EbkChatLoadingProgressDialog(Context context) {
		this(context, R.layout.ebk_chat_loading_progress);
	}

	@Override
	public void show() {
		if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,6962,new Class[0]).isSupported){return;}
		AppMethodBeat.i(6966);
		try{
			super.show();
		}catch (Exception e){
			Logger.d(e);
		}
		AppMethodBeat.o(6966);
	}

	public static EbkChatLoadingProgressDialog show(@NonNull Activity activity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity},null,changeQuickRedirect,true,6958,new Class[]{Activity.class});
		if(result.isSupported){return (EbkChatLoadingProgressDialog) result.result;}
		AppMethodBeat.i(6920);
		// Defaults to a dialog that the back key cannot cancel.
		EbkChatLoadingProgressDialog show = show(activity, false);
		AppMethodBeat.o(6920);
		return show;
	}

	public static EbkChatLoadingProgressDialog show(@NonNull Activity activity, boolean cancelable) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,new Byte(cancelable?(byte)1:(byte)0)},null,changeQuickRedirect,true,6959,new Class[]{Activity.class, boolean.class});
		if(result.isSupported){return (EbkChatLoadingProgressDialog) result.result;}
		AppMethodBeat.i(6931);
		// An empty message leaves the text view hidden through setMessage.
		EbkChatLoadingProgressDialog show = show(activity, "", cancelable);
		AppMethodBeat.o(6931);
		return show;
	}

	public static EbkChatLoadingProgressDialog show(@NonNull Activity activity, String message, boolean cancelable) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,message,new Byte(cancelable?(byte)1:(byte)0)},null,changeQuickRedirect,true,6960,new Class[]{Activity.class, String.class, boolean.class});
		if(result.isSupported){return (EbkChatLoadingProgressDialog) result.result;}
		AppMethodBeat.i(6941);
		EbkChatLoadingProgressDialog loadingProgressDialog = new EbkChatLoadingProgressDialog(activity);
		loadingProgressDialog.setCancelable(cancelable);
		// Outside touches never dismiss it, even when cancelable is true; in that case only the
		// back key can cancel it.
		loadingProgressDialog.setCanceledOnTouchOutside(false);
		loadingProgressDialog.setMessage(message);
		// Goes through the overriding show(), so a failure to attach is logged and the dialog is
		// still returned, just not showing.
		loadingProgressDialog.show();
		AppMethodBeat.o(6941);
		return loadingProgressDialog;
	}

	@Override
	public void dismiss() {
		if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,6963,new Class[0]).isSupported){return;}
		AppMethodBeat.i(6973);
		try{
			super.dismiss();
		}catch (Exception e){
			Logger.d(e);
		}
		AppMethodBeat.o(6973);
	}

	@Override
	public void cancel() {
		if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,6965,new Class[0]).isSupported){return;}
		AppMethodBeat.i(6987);
		super.cancel();
		AppMethodBeat.o(6987);
	}

	@Override
	public boolean isShowing() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,6964,new Class[0]);
		if(result.isSupported){return (Boolean) result.result;}
		AppMethodBeat.i(6979);
		boolean isShowing = super.isShowing();
		AppMethodBeat.o(6979);
		return isShowing;
	}

	public void setMessage(String message) {
		if(PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false,6961,new Class[]{String.class}).isSupported){return;}
		AppMethodBeat.i(6955);
		// Repeats the lookup if the constructor found no view; a layout without the id turns this
		// method into a no-op.
		if(messageTxt == null) {
			messageTxt = (TextView) findViewById(R.id.message_txt);
		}
		if(messageTxt == null) {
			AppMethodBeat.o(6955);
			return;
		}
		// Null or empty text clears and hides the view; other text is set, and the view is made
		// visible only if it is not already.
		if(TextUtils.isEmpty(message)) {
			messageTxt.setText("");
			messageTxt.setVisibility(View.GONE);
		} else {
			messageTxt.setText(message);
			if(messageTxt.getVisibility() != View.VISIBLE) {
				messageTxt.setVisibility(View.VISIBLE);
			}
		}
		AppMethodBeat.o(6955);
	}
}
