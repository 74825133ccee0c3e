/*
 * Builds a settings row: a vertical LinearLayout holding a top divider, a horizontal content row
 * (icon, single-line text and arrow) and a bottom divider. The constructor reads XML attributes
 * into fields and fills in defaults for unset ones. Only then does it call setupChildViews, which
 * creates the children from those fields and hides the parts switched off. The children get fixed
 * ids, and the public setters look up the icon and text views by those ids.
 */
package com.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.android.common.utils.R;
import com.android.common.utils.StringUtils;

public class SettingsItemView extends LinearLayout {

    /**
     * Style resource applied to the text when settings_text_appearance is not set in XML.
     */
    public static final int TEXT_DEFAULT_STYLE = R.style.SettingsTextAppearance;

    private boolean showIcon;
    private boolean showArrow;
    private boolean showTopLine;
    private boolean showBottomLine;
    /**
     * Drawable resource id for the icon. A value of 0 means none, and setup then hides the icon
     * even if showIcon was set.
     */
    private int iconRes;
    private int arrowRes;
    private String text;
    private Drawable background;
    private int textAppearance;
    /**
     * A color resource id, not a color value; setupChildViews resolves it with getColor for both
     * dividers.
     */
    private int lineColor = R.color.gray_dd;
    private int lineHeight;
    private int iconSize;
    private int iconPadding;
    private int topLineMarginLeft;
    private int topLineMarginRight;
    private int bottomLineMarginLeft;
    private int bottomLineMarginRight;
    /**
     * Horizontal padding of the content row in pixels. A -1 read from XML marks an unset value
     * that the constructor replaces with 15dp.
     */
    private int paddingLeft;
    private int paddingRight;

    public SettingsItemView(final Context context) {
        this(context, null);
    }

    /**
     * Passing null attrs skips all styled attributes and leaves the fields at their defaults.
     */
    public SettingsItemView(final Context context, final AttributeSet ascs) {
        this(context, ascs, 0);
    }

    public SettingsItemView(final Context context, final AttributeSet ascs, final int defStyleAttr) {
        super(context, ascs, defStyleAttr);

        // Without attrs, background stays null, lineHeight stays 0, lineColor keeps its default and
        // textAppearance stays 0.
        if (ascs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(ascs, R.styleable.SettingsItemView);
            this.showIcon = typedArray.getBoolean(R.styleable.SettingsItemView_settings_show_icon, false);
            this.showArrow = typedArray.getBoolean(R.styleable.SettingsItemView_settings_show_arrow, false);
            this.showTopLine = typedArray.getBoolean(R.styleable.SettingsItemView_settings_show_top_line, true);
            this.showBottomLine = typedArray.getBoolean(R.styleable.SettingsItemView_settings_show_bottom_line, true);
            this.iconRes = typedArray.getResourceId(R.styleable.SettingsItemView_settings_icon_src, 0);
            // Falls back to the library's right-arrow image, so an arrow image is set even without
            // the attribute; whether it shows still depends on settings_show_arrow.
            this.arrowRes = typedArray.getResourceId(R.styleable.SettingsItemView_settings_arrow_src, R.mipmap.arrow_right);
            this.text = typedArray.getString(R.styleable.SettingsItemView_settings_text);
            this.background = typedArray.getDrawable(R.styleable.SettingsItemView_settings_bg);
            this.textAppearance = typedArray.getResourceId(R.styleable.SettingsItemView_settings_text_appearance, TEXT_DEFAULT_STYLE);
            this.lineColor = typedArray.getResourceId(R.styleable.SettingsItemView_settings_line_bg, R.color.gray_dd);
            this.lineHeight = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_line_h, 0);
            this.iconSize = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_ico_size, 0);
            // The fallback 10 is raw pixels, not dp, because getDimensionPixelSize returns the
            // default unconverted. The value becomes the arrow's left margin, not spacing next to
            // the icon.
            this.iconPadding = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_drawable_padding, 10);
            // An absent size would read as 0 and give a 0x0 icon, so WRAP_CONTENT is used instead
            // to keep the image's own size.
            if (!typedArray.hasValue(R.styleable.SettingsItemView_settings_ico_size)) {
                this.iconSize = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            this.topLineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_top_line_margin_left, 0);
            this.topLineMarginRight = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_top_line_margin_right, 0);
            this.bottomLineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_bottom_line_margin_left, 0);
            this.bottomLineMarginRight = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_bottom_line_margin_right, 0);
            this.paddingLeft = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_padding_left, -1);
            this.paddingRight = typedArray.getDimensionPixelSize(R.styleable.SettingsItemView_settings_padding_right, -1);

            if (this.background == null) {
                this.background = this.getResources().getDrawable(R.drawable.settings_bg);
            }

            if (this.lineHeight <= 0) {
                // An unset or non-positive divider thickness becomes 0.8dp truncated to whole
                // pixels. At density 2.0 that is 1.6, so 1px; at density 1.0 it is 0.8, so 0px and
                // the dividers take no height.
                this.lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8F, this.getResources().getDisplayMetrics());
            }

            typedArray.recycle();
        }

        // With null attrs the paddings are still the field default 0, not -1, so the row gets no
        // horizontal padding. Only XML that omits the padding attributes gets 15dp, e.g. 45px at
        // density 3.0.
        if (this.paddingRight == -1) {
            this.paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.getResources().getDisplayMetrics());
        }

        if (this.paddingLeft == -1) {
            this.paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.getResources().getDisplayMetrics());
        }

        // Setup must follow all the defaults above, because it reads each field once and builds
        // the children from those values.
        this.setupChildViews(context);
    }

    private void setupChildViews(final Context context) {
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackground(this.background);
        final android.widget.LinearLayout.LayoutParams topLineParams = new android.widget.LinearLayout.LayoutParams(-1, this.lineHeight);
        topLineParams.height = this.lineHeight;
        topLineParams.leftMargin = this.topLineMarginLeft;
        topLineParams.rightMargin = this.topLineMarginRight;
        final android.widget.LinearLayout.LayoutParams bottomLineParams = new android.widget.LinearLayout.LayoutParams(-1, this.lineHeight);
        bottomLineParams.height = this.lineHeight;
        bottomLineParams.leftMargin = this.bottomLineMarginLeft;
        bottomLineParams.rightMargin = this.bottomLineMarginRight;
        // The content row is match_parent in both directions with a 48dp minimum height, e.g.
        // 144px at density 3.0.
        final float minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F, this.getResources().getDisplayMetrics());
        final android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        final View topLine = new View(context);
        topLine.setClickable(false);
        topLine.setId(R.id.settings_item_top_line);
        // Both dividers share one color and thickness; only their margins differ, taken from the
        // top and bottom margin attributes.
        topLine.setBackgroundColor(this.getResources().getColor(this.lineColor));
        final View bottomLine = new View(context);
        bottomLine.setClickable(false);
        bottomLine.setId(R.id.settings_item_bottom_line);
        bottomLine.setBackgroundColor(this.getResources().getColor(this.lineColor));
        final LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setMinimumHeight((int) minHeight);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(this.paddingLeft, 0, this.paddingRight, 0);
        final ImageView iconView = new ImageView(context);
        iconView.setId(R.id.settings_item_icon);
        iconView.setClickable(false);
        // Without an icon resource, showIcon is forced false, so the icon stays hidden even when
        // settings_show_icon is true. setSettingsIcon or setShowSettingsIcon can still reveal it
        // later.
        if (this.iconRes != 0) {
            iconView.setImageResource(this.iconRes);
        } else {
            this.showIcon = false;
        }

        final android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        // A fixed 6dp gap separates icon and text, independent of iconPadding.
        iconParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, this.getResources().getDisplayMetrics());
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        final TextView textView = new TextView(context);
        textView.setId(R.id.settings_item_text);
        textView.setClickable(false);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextAppearance(context, this.textAppearance);

        textView.setText(StringUtils.changeNull(this.text));
        final android.widget.LinearLayout.LayoutParams textParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        // Weight 1 gives the text all the width left after the icon and arrow, and END ellipsizing
        // cuts off overflow on its single line.
        textParams.weight = 1.0F;
        textParams.gravity = Gravity.CENTER_VERTICAL;
        final ImageView arrowView = new ImageView(context);
        arrowView.setClickable(false);
        arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrowView.setImageResource(this.arrowRes);
        // The arrow is always a 15dp square, scaled with FIT_CENTER to keep the image's aspect
        // ratio.
        final int arrowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.getResources().getDisplayMetrics());
        final android.widget.LinearLayout.LayoutParams arrowParams = new android.widget.LinearLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.leftMargin = this.iconPadding;
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(iconView, iconParams);
        contentLayout.addView(textView, textParams);
        contentLayout.addView(arrowView, arrowParams);
        this.addView(topLine, topLineParams);
        this.addView(contentLayout, contentParams);
        this.addView(bottomLine, bottomLineParams);
        // Views are added before being hidden so each id exists for the setters. GONE also removes
        // their space from the layout.
        if (!this.showTopLine) {
            topLine.setVisibility(View.GONE);
        }

        if (!this.showBottomLine) {
            bottomLine.setVisibility(View.GONE);
        }

        if (!this.showIcon) {
            iconView.setVisibility(View.GONE);
        }

        if (!this.showArrow) {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the icon whatever the constructor decided. The view keeps the size set during setup,
     * which with null attrs is 0x0.
     */
    public void setSettingsIcon(@DrawableRes final int resId) {
        this.showIcon = true;
        final ImageView iconView = this.findViewById(R.id.settings_item_icon);
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setShowSettingsIcon(final Bitmap pic) {
        // A null bitmap both clears and hides the icon; any non-null bitmap shows it.
        this.showIcon = pic != null;
        final ImageView iconView = this.findViewById(R.id.settings_item_icon);
        iconView.setImageBitmap(pic);
        iconView.setVisibility(this.showIcon ? View.VISIBLE : View.GONE);
    }

    public void setText(final CharSequence label) {
        final TextView textView = this.findViewById(R.id.settings_item_text);
        textView.setText(StringUtils.changeNull(label));
    }

    public void setText(@StringRes final int resId) {
        final TextView textView = this.findViewById(R.id.settings_item_text);
        // Unlike the CharSequence overload, the resource string goes straight to the TextView.
        textView.setText(resId);
    }
}
