package ctrip.android.evaluation.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.foundation.util.DeviceUtil;

/**
 * Debug-mode toast of the survey SDK: a dark box with a title and a (possibly long) message laid
 * over the current Activity for a few seconds; tapping it closes it at once.
 */
public class CTDebugToastView extends LinearLayout {
    private static final long SHOW_DURATION_MS = 4000L;

    public CTDebugToastView(Activity activity, String title, String msg, boolean centered) {
        super(activity);
        setOrientation(VERTICAL);
        int padding = DeviceUtil.getPixelFromDip(12f);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB: alpha CC (204 of 255) gives black at about 80% opacity.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DeviceUtil.getPixelFromDip(8f));
        setBackground(background);
        // centered only aligns the text. showToast always centers the box itself.
        int gravity = centered ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        // The title row is left out when the title is null or empty. The message row is always
        // added, even if empty.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(activity);
            titleTv.setTextColor(Color.WHITE);
            titleTv.setTextSize(15f);
            titleTv.getPaint().setFakeBoldText(true);
            titleTv.setGravity(gravity);
            titleTv.setText(title);
            addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView msgTv = new TextView(activity);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setTextSize(13f);
        msgTv.setGravity(gravity);
        msgTv.setText(msg);
        addView(msgTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap dismisses before the timer does.
        setOnClickListener(v -> dismiss());
    }

    /** Shows the toast over the Activity's content; does nothing for a missing or finishing Activity. */
    public static void showToast(Activity activity, String title, String msg, boolean centered) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // No content ViewGroup means nothing to attach to, so the toast is silently skipped.
        if (!(content instanceof ViewGroup)) {
            return;
        }
        CTDebugToastView toastView = new CTDebugToastView(activity, title, msg, centered);
        int margin = DeviceUtil.getPixelFromDip(24f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        ((ViewGroup) content).addView(toastView, params);
        // If a tap already removed the view, this later dismiss finds no parent and does nothing.
        toastView.postDelayed(toastView::dismiss, SHOW_DURATION_MS);
    }

    private void dismiss() {
        // The parent check makes repeated dismiss calls harmless.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
