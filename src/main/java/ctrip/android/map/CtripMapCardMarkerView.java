package ctrip.android.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card marker: a rounded box with the marker's title, subtitle, comment and price, coloured by
 * the marker's colour type and selection. Its measured size is the card's size.
 */
public class CtripMapCardMarkerView extends LinearLayout {

    private static final int COLOR_BLUE = 0xFF0086F6;
    private static final int COLOR_ORANGE = 0xFFFF7700;
    private static final int COLOR_GREY = 0xFF999999;
    private static final int COLOR_TEXT = 0xFF333333;

    private final TextView mTitleView;
    private final TextView mSubTitleView;
    private final TextView mTagView;
    private final TextView mPriceView;
    private final TextView mActionView;
    private CtripMapMarkerModel mMarkerModel;

    public CtripMapCardMarkerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(6);
        // Horizontal padding is 6 dp and vertical padding half of that, using integer halving. At
        // density 1.5, 9 px gives 4 px.
        setPadding(padding, padding / 2, padding, padding / 2);
        mTitleView = addText(14, true);
        mSubTitleView = addText(12, false);
        mTagView = addText(11, false);
        mPriceView = addText(13, true);
        mActionView = addText(12, true);
        mActionView.setGravity(Gravity.CENTER);
    }

    /**
     * Each line is single, ellipsized at the end, and GONE until bind gives it text. Lines stack
     * in the order they are added: title, subtitle, tag, price, action.
     */
    private TextView addText(float sizeSp, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) {
            textView.getPaint().setFakeBoldText(true);
        }
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private int dp(float value) {
        // Truncated to whole pixels, so 6 dp at density 1.5 is 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public CtripMapMarkerModel getMarkerModel() {
        return mMarkerModel;
    }

    /** Shows the model's texts and colours; a null model leaves the view as it is. */
    public void createOrUpdateMarker(CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            return;
        }
        mMarkerModel = markerModel;
        // Precedence: the colour type sets the base, markerBgColor replaces the background, and
        // highlight or selection overrides both with orange and white text.
        int background = COLOR_BLUE;
        int textColor = Color.WHITE;
        if (markerModel.mMakerColorType != null) {
            switch (markerModel.mMakerColorType) {
                case WHITE:
                    background = Color.WHITE;
                    textColor = COLOR_BLUE;
                    break;
                case HIGHLIGHT:
                    background = COLOR_ORANGE;
                    break;
                case GREY:
                    background = COLOR_GREY;
                    break;
                default:
                    break;
            }
        }
        // A custom background keeps the colour type's text colour. A WHITE type with a custom
        // background still has blue text.
        if (!TextUtils.isEmpty(markerModel.markerBgColor)) {
            try {
                background = Color.parseColor(markerModel.markerBgColor);
            } catch (IllegalArgumentException ignored) {
                // an unknown colour keeps the colour type's background
            }
        }
        if (markerModel.isHighlight || markerModel.isSelected) {
            background = COLOR_ORANGE;
            textColor = Color.WHITE;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(background);
        drawable.setCornerRadius(dp(4));
        setBackground(drawable);

        bind(mTitleView, markerModel.mTitle, textColor);
        bind(mSubTitleView, markerModel.mSubTitle, textColor);
        bind(mTagView, markerModel.mTag, textColor);
        String price = markerModel.mPrice;
        // Only a GATHERING card with countFlag set and a count of 0 or more shows the count in
        // place of the price. For example, a count of 12 shows "12".
        if (markerModel.mCount >= 0 && markerModel.countFlag && markerModel.mCardType == CtripMapMarkerModel.MarkerCardType.GATHERING) {
            price = String.valueOf(markerModel.mCount);
        }
        bind(mPriceView, price, textColor);
        bind(mActionView, markerModel.mActionBtnTitle, Color.WHITE);
        // The action background is set only while the button has text.
        if (mActionView.getVisibility() == VISIBLE) {
            GradientDrawable action = new GradientDrawable();
            action.setColor(markerModel.mActionBtnBgColor == CtripMapMarkerModel.MarkerActionType.GREY ? COLOR_GREY : COLOR_ORANGE);
            action.setCornerRadius(dp(3));
            mActionView.setBackground(action);
        }
        // The view's measured size is the card's size, so a new layout pass is needed after the
        // content changes.
        requestLayout();
    }

    private static void bind(TextView view, String text, int color) {
        // Empty or null text hides the line with GONE, so the card shrinks to the remaining lines.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setTextColor(color);
            view.setVisibility(View.VISIBLE);
        }
    }
}
