package com.android.common.shotfeedback.feedback.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.common.feekbacklibrary.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.DeviceUtil;

/**
 * 类功能：未登录时候的弹框<p>
 */
public class CTFeedbackLoginDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;

    public CTFeedbackLoginDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The layout is a bottom sheet: full width, 40% of the window height, with the background
     * dimmed to 70%.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_feedback_login_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The result is a whole number; for example, a window height of 2400 gives 960 px.
            lp.height = DeviceUtil.getWindowHeight() * 4 / 10;
            dialogWindow.setAttributes(lp);
            dialogWindow.setDimAmount(0.7f);
            // A transparent window background lets the rounded shape in the layout show through.
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
        findViewById(R.id.feedback_close_login_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener set, the close button does nothing; the dialog does not dismiss
                // itself.
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(v);
                }
            }
        });
        findViewById(R.id.feedback_go_login_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3917, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The login button only passes the click on; dismissing and any login flow are
                // left to the listener.
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                }
            }
        });
    }


    /**
     * Listeners can be set before or after show(), since they are read when the click happens.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        mNegativeListener = negativeListener;
    }

    /**
     * 已登录的点击事件
     */
    public void setPositiveListener(View.OnClickListener mPositiveListener) {
        this.mPositiveListener = mPositiveListener;
    }

}
