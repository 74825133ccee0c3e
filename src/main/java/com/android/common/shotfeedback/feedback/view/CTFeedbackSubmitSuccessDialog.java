package com.android.common.shotfeedback.feedback.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.common.feekbacklibrary.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.DeviceUtil;

/**
 * 类功能：提交成功页<p>
 */
public class CTFeedbackSubmitSuccessDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View.OnClickListener mPositiveListener;

    public CTFeedbackSubmitSuccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A centred card 280dp wide that wraps its content, with the background dimmed to 70%.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3918, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_feedback_submit_success_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is converted from dp so the card keeps the same physical size on different
            // screen densities.
            lp.width = DeviceUtil.getPixelFromDip(280);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setDimAmount(0.7f);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
        findViewById(R.id.feedback_submit_success_confirm_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3919, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The confirm button does not dismiss the dialog on its own; the listener has to
                // do that.
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    public void setPositiveListener(View.OnClickListener mPositiveListener) {
        this.mPositiveListener = mPositiveListener;
    }

}
