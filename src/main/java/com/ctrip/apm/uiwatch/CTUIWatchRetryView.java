package com.ctrip.apm.uiwatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.foundation.util.DeviceUtil;

/**
 * Shown over a page whose check timed out: a message and a retry button.
 */
public class CTUIWatchRetryView extends LinearLayout {

    public CTUIWatchRetryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Removes earlier children first, so calling this again replaces the message and button
     * instead of adding a second pair. Only the button gets onRetry; the message does not respond
     * to clicks.
     */
    public void initView(String message, String buttonText, View.OnClickListener onRetry) {
        removeAllViews();
        TextView messageTv = new TextView(getContext());
        messageTv.setText(message);
        messageTv.setTextColor(Color.parseColor("#333333"));
        messageTv.setTextSize(15f);
        addView(messageTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView button = new TextView(getContext());
        button.setText(buttonText);
        button.setTextColor(Color.parseColor("#0086F6"));
        button.setTextSize(14f);
        // Sizes are given in dp and converted to pixels for this screen.
        int padH = DeviceUtil.getPixelFromDip(20f);
        int padV = DeviceUtil.getPixelFromDip(6f);
        button.setPadding(padH, padV, padH, padV);
        // A 1dp outline with rounded corners and no fill, in the same colour as the text.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(DeviceUtil.getPixelFromDip(1f), Color.parseColor("#0086F6"));
        border.setCornerRadius(DeviceUtil.getPixelFromDip(4f));
        button.setBackground(border);
        button.setOnClickListener(onRetry);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtil.getPixelFromDip(12f);
        addView(button, params);
    }
}
