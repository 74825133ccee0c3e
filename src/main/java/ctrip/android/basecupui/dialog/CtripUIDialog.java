package ctrip.android.basecupui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The shared confirm dialog, laid out from a CtripUIDialogConfig: a title over the minor button and the primary
 * button side by side. Either button closes the dialog; the primary one first calls its listener. Its width is 280dp
 * or the screen less 40dp, whichever is smaller, taken again by refreshWindowSize after a configuration change.
 */
public class CtripUIDialog extends Dialog {

    private static final int TITLE_COLOR = Color.parseColor("#333333");
    private static final int MINOR_COLOR = Color.parseColor("#666666");
    private static final int PRIMARY_COLOR = Color.parseColor("#006FF6");
    private static final int LINE_COLOR = Color.parseColor("#EEEEEE");

    private final CtripUIDialogConfig config;

    public CtripUIDialog(Context context, CtripUIDialogConfig config) {
        super(context);
        this.config = config;
        // Android requires window features to be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The one config flag governs both back presses and taps outside.
        setCancelable(config.isCancelAble());
        setCanceledOnTouchOutside(config.isCancelAble());
        setContentView(buildContent(context));
        Window window = getWindow();
        if (window != null) {
            // The window background is transparent so only the rounded white background of the
            // content shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The width is set after the content, and again by callers after a configuration change.
        refreshWindowSize();
    }

    /**
     * Sets the window's width for the current screen.
     */
    public void refreshWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Values are in pixels. On a 360dp-wide screen min(280, 320) gives 280dp; on a 300dp
        // screen it gives 260dp.
        int width = Math.min(dp(280), screenWidth - dp(40));
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShow() {
        return isShowing();
    }

    private View buildContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText(config.getTitle());
        title.setTextColor(TITLE_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(20), dp(24), dp(20), dp(24));
        root.addView(title);

        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        // The line is 1 pixel high, not 1dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The minor button has no listener of its own; it only closes the dialog.
        TextView minor = button(context, config.getMinorBtn0Text(), MINOR_COLOR);
        minor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView primary = button(context, config.getPrimaryBtnText(), PRIMARY_COLOR);
        primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                if (config.getPrimaryBtnClickListener() != null) {
                    config.getPrimaryBtnClickListener().onClick();
                }
                dismiss();
            }
        });
        buttons.addView(minor);
        View divider = new View(context);
        divider.setBackgroundColor(LINE_COLOR);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(primary);
        root.addView(buttons);
        return root;
    }

    private TextView button(Context context, CharSequence text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the two buttons split the row evenly beside the 1-pixel
        // divider.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(48), 1f));
        return button;
    }

    private int dp(float value) {
        // The cast drops the fraction: 1.5dp at 1.0 density gives 1 pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
