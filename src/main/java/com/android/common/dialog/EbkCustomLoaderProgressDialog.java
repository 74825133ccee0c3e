/*
 * Shows a loading dialog with no title and a transparent window background, built from a layout
 * that may or may not contain a message TextView. The static show helpers create the dialog, set
 * its options and message, and show it in one call. setMessage looks up the TextView again if
 * needed and hides it for an empty message. show and dismiss catch any exception from the base
 * Dialog and log it at debug level instead of throwing.
 */
package com.android.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.android.common.R;
import com.orhanobut.logger.Logger;

/**
 * 背景透明的加载弹窗
 */

public class EbkCustomLoaderProgressDialog extends Dialog {
    private TextView messageView;

    public EbkCustomLoaderProgressDialog(Context context) {
        this(context, R.layout.common_loder_progress_dialog);
    }

    public EbkCustomLoaderProgressDialog(Context context, @LayoutRes int layoutRes) {
        super(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(layoutRes);
        // 布局中可能没有消息展示控件
        messageView = (TextView) findViewById(R.id.message_txt);
        // A message view whose layout text is empty starts hidden, so the spinner is not followed
        // by a blank gap.
        if (messageView != null && TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }
    }

    public static EbkCustomLoaderProgressDialog show(@NonNull Activity activity, boolean cancelable) {
        // The empty string goes through setMessage, which clears and hides the message view.
        return show(activity, "", cancelable);
    }

    public static EbkCustomLoaderProgressDialog show(@NonNull Activity activity, String message, boolean cancelable) {
        EbkCustomLoaderProgressDialog pd = new EbkCustomLoaderProgressDialog(activity);
        pd.setCancelable(cancelable);
        // Tapping outside never dismisses the dialog; cancelable only controls whether the back
        // key can cancel it.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(message);
        pd.show();
        return pd;
    }

    public void setMessage(String message) {
        // The lookup is repeated here in case the field is still null; if the layout has no
        // message_txt, this method does nothing.
        if (messageView == null) {
            messageView = (TextView) findViewById(R.id.message_txt);
            if (messageView == null) {
                return;
            }
        }

        // Both null and "" count as empty, so the text is cleared and the view collapses with
        // GONE.
        if (TextUtils.isEmpty(message)) {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            if (messageView.getVisibility() != View.VISIBLE) {
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        // If the base show fails, for example because the host window is gone, the error is only
        // logged and the caller gets back a dialog that is not showing.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
