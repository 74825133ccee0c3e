/*
 * Title-less progress dialog with a transparent window background, built from a loader layout
 * whose optional message_txt view shows text. The message view is hidden whenever it has no text.
 * The static show helpers build, configure and show a dialog in one call.
 */
package com.android.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.common.R;
import com.orhanobut.logger.Logger;

public class CustomLoaderProgressDialog extends Dialog{
    private TextView messageView;

    public CustomLoaderProgressDialog(Context context) {
        this(context , R.layout.common_loder_progress_dialog);
    }

    public CustomLoaderProgressDialog(Context context, @LayoutRes int loaderLayout) {
        super(context);
        // Window features must be requested before setContentView adds content, which is why this
        // step comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(loaderLayout);
        messageView = (TextView)findViewById(R.id.message_txt);
        // A layout without message_txt leaves messageView null; setMessage then retries the lookup
        // and does nothing if the view is still missing.
        if(messageView != null && TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String msg) {
        if(messageView == null) {
            messageView = (TextView)findViewById(R.id.message_txt);
            if(messageView == null) return;
        }
        if(TextUtils.isEmpty(msg)) {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(msg);
            if(messageView.getVisibility() != View.VISIBLE) {
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        // Exceptions from showing the window are logged instead of thrown; dismiss below does the
        // same.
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
        return  super.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public static CustomLoaderProgressDialog show(@NonNull Activity activity, boolean cancelable) {
        // An empty message makes setMessage hide the message view.
        return show(activity, "", cancelable);
    }

    public static CustomLoaderProgressDialog show(@NonNull Activity activity, String message, boolean cancelable) {
        CustomLoaderProgressDialog customProgressDialog = new CustomLoaderProgressDialog(activity);
        customProgressDialog.setCancelable(cancelable);
        // Touches outside never cancel it; only the cancelable flag governs the Back key.
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setMessage(message);
        customProgressDialog.show();
        return customProgressDialog;
    }
}
