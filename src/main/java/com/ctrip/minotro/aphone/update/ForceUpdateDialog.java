/*
 * Shows a title-less update prompt built from the update_dialog layout, with localized title and
 * button text, a content message and a close icon. Callers attach behaviour with setUpdateListener
 * and setCloseListener. The update button only forwards to its listener, while the close icon
 * dismisses the dialog first and then forwards. show and dismiss log exceptions instead of
 * throwing them. show displays the dialog only when the construction context is an Activity that
 * is not finishing, checked through a weak reference.
 */
package com.ctrip.minotro.aphone.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * 强制升级提示框
 */
public class ForceUpdateDialog extends Dialog {
    /**
     * Static hook read by each PatchProxy.proxy call below; when a call reports isSupported, the
     * rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView contentView;
    private ImageView closeButton;

    /**
     * Kept so that show can check, at display time, whether the Activity the dialog was built for
     * is finishing.
     */
    private final WeakReference<Context> contextRef;

    private View.OnClickListener closeListener;
    private View.OnClickListener updateListener;

    public ForceUpdateDialog(final Context context) {
        super(context);
        contextRef = new WeakReference<>(context);

        // Must run before setContentView, as Android requires for requestWindowFeature; the
        // transparent background leaves only the layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and outside taps cannot close the prompt, so the user can leave it only
        // through the layout's buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.update_dialog);

        closeButton = (ImageView) findViewById(R.id.ivClose);
        contentView = (TextView) findViewById(R.id.tvContent);

        // Texts are looked up by key with a Chinese default passed alongside; if anything here
        // throws, the trace is printed and the layout's own texts remain.
        try{
        	final TextView titleView = (TextView) findViewById(ctrip.android.map.R.id.tvTitle);
        	final TextView updateButton = (TextView) findViewById(R.id.tvUpdate);
        	
        	titleView.setText(EbkSharkHelper.getNativeString("key.ebk.native.alert.update.title","新版本升级"));
        	updateButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.alert.update.button","立即更新"));
        }catch(Exception e){
        	e.printStackTrace();
        }

        // Both handlers read their listener fields at click time, so listeners may be set after
        // construction or even after show.
        findViewById(R.id.tvUpdate).setOnClickListener(this::onUpdateClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onUpdateClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14813, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (updateListener != null) updateListener.onClick(v);
    }

    private void onCloseClick(final View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14812, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }

        // Dismisses before notifying, so the close listener always runs with the dialog already
        // gone.
        dismiss();
        if (closeListener != null) closeListener.onClick(v);
    }

    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14809, new Class[0], Void.TYPE).isSupported){
            return;
        }

        // Any exception from the platform dismiss is logged and not passed on to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
	public void show() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14808, new Class[0], Void.TYPE).isSupported){
			return;
		}

		try {
			// Does nothing unless the original context is still reachable, is an Activity and is
			// not finishing; for example, a dialog built on an Application context never appears.
			if (contextRef.get() instanceof Activity && !((Activity)contextRef.get()).isFinishing())
				super.show();
		} catch (Exception e) {
			Logger.d(e);
		}
	}

    public void setCloseListener(final View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setContent(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14810, new Class[]{String.class}, Void.TYPE).isSupported) return;
        // Without a tvContent view in the layout, the call is a no-op.
        if (contentView == null) return;

        // When StringUtils.isNullOrWhiteSpace accepts the text, the update_msg resource is shown
        // instead of it.
        final String content = StringUtils.isNullOrWhiteSpace(text) ? getContext().getString(R.string.update_msg) : text;
        contentView.setText(content);
    }

    public void setCloseVisible(final boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14811, new Class[]{boolean.class}, Void.TYPE).isSupported) return;
        // Without an ivClose view in the layout, the call is a no-op.
        if (closeButton == null) return;

        closeButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setUpdateListener(final View.OnClickListener updateListener) {
        this.updateListener = updateListener;
    }
}
