/*
 * Draws a rounded button whose background, text colour, text size and height follow two string
 * settings, matched ignoring case: level, where "low" gives an outlined shape and any other value
 * a gradient fill, and size, where "big" and "small" have their own values and anything else uses
 * the normal ones. initView applies these settings and runs again from setLevel and setSize.
 * onMeasure fixes the height from size; under an AT_MOST width it also replaces the width with a
 * fixed value and sets wrapContent, which onDraw reads to shift the text sideways.
 */
package ebk.wireless.android.ui.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import ebk.wireless.android.ebkui.R;
import com.android.common.hui.utils.HUIDisplayHelper;

public class EBKButton extends AppCompatTextView {
    /**
     * The defaults hold when the attribute is absent and for the one-argument constructor, which
     * reads no attributes.
     */
    private String size = "normal";
    private String level = "high";
    private GradientDrawable shapeDrawable = null;
    /**
     * Written by onMeasure and read by onDraw, so onDraw uses the result of the last measure pass.
     */
    private boolean wrapContent;

    public EBKButton(Context context) {
        // The three-argument constructor skips initView, so it sets no background, gravity or
        // text size.
        super(context);
        initView();
    }

    public EBKButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EBKButton);
        // A missing attribute gives null from getString, which falls back to the default.
        size = a.getString(R.styleable.EBKButton_size) != null ? a.getString(R.styleable.EBKButton_size) : "normal";
        level = a.getString(R.styleable.EBKButton_level) != null ? a.getString(R.styleable.EBKButton_level) : "high";
        a.recycle();
        initView();
    }


    public EBKButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        setGravity(Gravity.CENTER);
        // level and size must be non-null, because equalsIgnoreCase is called on them; an unknown
        // level such as "medium" gets the high style.
        if (level.equalsIgnoreCase("low")) {
            setShape("low");
            setTextColor(getResources().getColor(R.color.color_566980));
        } else {
            setShape("high");
            setTextColor(Color.WHITE);
        }

        if (size.equalsIgnoreCase("big")) {
            // setTextSize(float) uses sp, so the text sizes are 16, 12 and 14 sp.
            setTextSize(16f);
        } else if (size.equalsIgnoreCase("small")) {
            setTextSize(12);
        } else {
            setTextSize(14f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifts the canvas right by half the unused width: with a measured width of 264 px and
        // text measuring 120 px, it translates by (264 - 120) / 2 = 72 px.
        if (wrapContent) {
            TextPaint textPaint = new TextPaint(getPaint());
            String content = getText().toString();
            float textWidth = textPaint.measureText(content);
            float remaining = getMeasuredWidth() - textWidth;
            canvas.translate(remaining / 2, 0);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first and its size is then replaced by setMeasuredDimension; the height
        // ignores the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int height;
        // Heights are 39, 24 and 32 dp for big, small and normal.
        if (size.equalsIgnoreCase("big")) {
            height = HUIDisplayHelper.dpToPx(39);
        } else if (size.equalsIgnoreCase("small")) {
            height = HUIDisplayHelper.dpToPx(24);
        } else {
            height = HUIDisplayHelper.dpToPx(32);
        }

        // An AT_MOST width, for example from wrap_content, becomes 103, 71 or 88 dp whatever the
        // text length; other modes keep the spec's size.
        if (widthMode == MeasureSpec.AT_MOST) {
            wrapContent = true;
            if (size.equalsIgnoreCase("big")) {
                widthSize = HUIDisplayHelper.dpToPx(103);
            } else if (size.equalsIgnoreCase("small")) {
                widthSize = HUIDisplayHelper.dpToPx(71);
            } else {
                widthSize = HUIDisplayHelper.dpToPx(88);
            }
        } else {
            wrapContent = false;
        }

        setMeasuredDimension(widthSize, height);
    }

    /**
     * Re-running initView replaces the background and text colour and also resets gravity and text
     * size.
     */
    public void setLevel(String level) {
        this.level = level;
        initView();
        invalidate();
    }

    public String getLevel() {
        return level;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
        initView();
        invalidate();
    }

    /**
     * Builds a new drawable on each call and uses the argument, not the level field: "low" gets a
     * 20 dp corner with a 1 dp stroke and no fill, anything else a left-to-right gradient between
     * two fixed ARGB colours.
     */
    public void setShape(String level) {
        if (level.equalsIgnoreCase("low")) { //空心
            shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
            shapeDrawable.setCornerRadius(HUIDisplayHelper.dpToPx(20));
            shapeDrawable.setStroke(HUIDisplayHelper.dpToPx(1), getResources().getColor(R.color.color_C3C9D0));
        } else { //实心
            int[] colors = new int[]{0xff468fcb, 0xff4a5caa};
            shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
            shapeDrawable.setCornerRadius(HUIDisplayHelper.dpToPx(20));
        }
        setBackgroundDrawable(shapeDrawable);
    }

}
