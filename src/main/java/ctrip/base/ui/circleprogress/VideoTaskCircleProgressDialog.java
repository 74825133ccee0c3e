/*
 * Wraps VideoTaskCircleProgressView in a centered dialog that the back key and outside taps cannot
 * cancel. create() builds the dialog with the CircleProgressDialogTheme style, makes the progress
 * view and sets it as the content. The title, progress, cancel-button visibility and
 * click-listener setters forward to that view, and show and dismiss swallow any exception thrown
 * by the base Dialog. Each method first lets the Robust patch proxy handle the call and returns
 * early when it does.
 */
package ctrip.base.ui.circleprogress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;

public class VideoTaskCircleProgressDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by create(). A dialog made with the public constructor keeps it null, and every
     * forwarding setter then does nothing.
     */
    private VideoTaskCircleProgressView progressView;

    public VideoTaskCircleProgressDialog(@NonNull Context context) {
        super(context, R.style.CircleProgressDialogTheme);
    }

    public static VideoTaskCircleProgressDialog create(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32079, new Class[]{Activity.class}, VideoTaskCircleProgressDialog.class);
        if (proxyResult.isSupported) {
            return (VideoTaskCircleProgressDialog) proxyResult.result;
        }
        VideoTaskCircleProgressDialog dialog = new VideoTaskCircleProgressDialog(activity);
        VideoTaskCircleProgressView progressView = new VideoTaskCircleProgressView(activity);
        dialog.progressView = progressView;
        // WRAP_CONTENT lets the dialog size itself to the progress view's layout.
        dialog.setContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public void setOnCancelBtnClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32083, new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        if (progressView != null) {
            progressView.setOnCancelBtnClickListener(listener);
        }
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 32080, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        if (PatchProxy.proxy(new Object[]{new Byte(showCancelBtn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32082, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (progressView != null) {
            progressView.setShowCancelBtn(showCancelBtn);
        }

    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32085, new Class[0], void.class).isSupported) {
            return;
        }
        // Any Exception from the base dismiss is caught and ignored, so none reaches the caller.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public void setDialogTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32081, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (progressView != null) {
            progressView.setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32078, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Sizes the window to its content and centers it on screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // Neither the back key nor an outside tap closes the dialog. It goes away through
        // dismiss(), for instance from the cancel button's listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32084, new Class[0], void.class).isSupported) {
            return;
        }
        // Exceptions from the base show are swallowed the same way as in dismiss.
        try {
            super.show();
        } catch (Exception e) {

        }
    }
}
