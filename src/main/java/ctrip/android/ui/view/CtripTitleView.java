package ctrip.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a left button (the "logo", an arrow with optional text) and a centred title with an optional
 * subtitle. By default the left button acts as back and finishes the hosting activity; with
 * setLeftButtonBack(false) it only tells the listener.
 */
public class CtripTitleView extends FrameLayout {

    /**
     * Told when the left button (logo) is clicked.
     */
    public interface OnTitleClickListener {
        void onLogoClick(View v);
    }

    /**
     * A listener that does nothing; callers override what they need.
     */
    public static class SimpleTitleClickListener implements OnTitleClickListener {
        @Override
        public void onLogoClick(View v) {
        }
    }

    private final TextView leftButton;
    private final TextView titleText;
    private final TextView subTitleText;
    private OnTitleClickListener titleClickListener;
    private boolean leftButtonBack = true;
    private boolean titleBtnVisibleIfNull = true;

    public CtripTitleView(Context context) {
        this(context, null);
    }

    public CtripTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views are built in code; attrs and defStyleAttr only reach FrameLayout, so no custom
     * attributes are read here.
     */
    public CtripTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setPadding(padding, 0, padding, 0);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftButton.setCompoundDrawablePadding(dp(4));
        // The listener runs first and the finish follows. A listener cannot stop the finish; only
        // setLeftButtonBack(false) can.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onLogoClick(v);
                }
                // Only an Activity context can be finished. A wrapped context, such as a
                // ContextThemeWrapper, is not an Activity, so the button then only tells the
                // listener.
                if (leftButtonBack && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout titleBox = new LinearLayout(context);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        titleBox.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleText.setSingleLine(true);
        // Stays hidden until setSubTitleText gets non-empty text.
        subTitleText.setVisibility(GONE);
        titleBox.addView(titleText);
        titleBox.addView(subTitleText);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 56dp margins on both sides keep the centred title clear of the left button, and the
        // title ellipsizes instead of running under it.
        titleLp.leftMargin = dp(56);
        titleLp.rightMargin = dp(56);
        addView(titleBox, titleLp);

        titleText.setTextColor(Color.BLACK);
        subTitleText.setTextColor(Color.GRAY);
        leftButton.setTextColor(Color.BLACK);
        // The left button fills the bar's height (MATCH_PARENT), so this minimum also sets its tap
        // height.
        setMinimumHeight(dp(48));
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setSubTitleText(CharSequence subTitle) {
        subTitleText.setText(subTitle);
        subTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    /**
     * Text and icon changes both recheck visibility, because either one alone keeps the button
     * shown.
     */
    public void setTitleLeftButtonText(CharSequence text) {
        leftButton.setText(text);
        updateLeftButtonVisibility();
    }

    public void setBtnLeftDrawable(Drawable drawable) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        updateLeftButtonVisibility();
    }

    /**
     * Whether the left button finishes the activity (true by default) besides telling the listener.
     */
    public void setLeftButtonBack(boolean back) {
        leftButtonBack = back;
    }

    /**
     * Whether the left button stays visible when it has neither text nor icon.
     */
    public void setTitleBtnVisibleIfNull(boolean visible) {
        titleBtnVisibleIfNull = visible;
        updateLeftButtonVisibility();
    }

    private void updateLeftButtonVisibility() {
        // Index 0 is the left compound drawable, the one setBtnLeftDrawable sets.
        boolean empty = TextUtils.isEmpty(leftButton.getText()) && leftButton.getCompoundDrawables()[0] == null;
        // An INVISIBLE view keeps its measured size but takes no clicks.
        leftButton.setVisibility(empty && !titleBtnVisibleIfNull ? INVISIBLE : VISIBLE);
    }

    /**
     * Converts dp to pixels, truncating. At density 2.5, dp(12) is 30px; at density 2.625, dp(4)
     * is 10px (10.5 truncated).
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
