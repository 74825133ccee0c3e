/*
 * Rounded text button whose look comes from two string settings, level and size, read from XML
 * attributes or set later through setLevel and setSize. initView maps level to a background (via
 * setShape) and a text color, and size to a text size in dip. Any level other than "low" counts as
 * high, and any size other than "big" or "small" counts as normal. onMeasure replaces wrap-style
 * (AT_MOST) dimensions with fixed dp sizes for the chosen size and records in centerText whether
 * the width was forced. onDraw then uses that flag to shift the text to the middle.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.Hotel.MinoTro.R;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/*
 * 1, 设置状态(level)
 *  a) high(default): 蓝色背景, 白色文字
 *  b) low: 描边背景
 * 2, 设置尺寸(size)
 *  a) big: 103x32
 *  b) normal(defualt): 82x24
 *  c) small: 71x18
 * 3, 设置文字大小(textSize)
 *  a) big: 16dp
 *  a) normal(default): 14dp
 *  a) small: 12dp
 * */

public class EbkNewButton extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the defaults when the XML attribute is missing. They are compared
     * case-insensitively everywhere, so "Big" and "big" behave the same.
     */
    private String size = "normal";
    private String level = "high";
    /**
     * setShape builds a new GradientDrawable on every call instead of reusing this one.
     */
    private GradientDrawable backgroundDrawable = null;
    /**
     * Written in onMeasure and read in onDraw, so it reflects the most recent measure pass.
     */
    private boolean centerText;

    public EbkNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(4229);
        // Styleable index 1 is read as size and index 0 as level; a missing attribute yields null
        // and falls back to the default. The array is recycled before initView, which only needs
        // the copied strings.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.EbkNewButton);
        size = attributes.getString(1) != null ? attributes.getString(1) : "normal";
        level = attributes.getString(0) != null ? attributes.getString(0) : "high";
        attributes.recycle();

        initView();
        AppMethodBeat.o(4229);
    }

    /**
     * Each call reapplies gravity, background, text color and text size from the current fields,
     * so repeated calls just restore the same style. Level and size must be non-null, because
     * equalsIgnoreCase is called on them.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10121, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4243);
        setGravity(Gravity.CENTER);
        if (level.equalsIgnoreCase("low")) {
            setShape("low");
            setTextColor(getResources().getColor(R.color.color_4C5D75));
        } else {
            setShape("high");
            setTextColor(Color.WHITE);
        }
        // Text sizes are 16 dip for big, 12 dip for small and 14 dip for anything else.
        if (size.equalsIgnoreCase("big")) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else if (size.equalsIgnoreCase("small")) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        AppMethodBeat.o(4243);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10123, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4270);
        // Shifts drawing right by half the width left over after the text. For example, a measured
        // width of 246 px and a text width of 100 px gives a 73 px shift. The TextPaint copy
        // measures with the view's current font settings without changing the view's own paint.
        if (centerText) {
            Paint textPaint = new TextPaint(getPaint());
            float txtX = getMeasuredWidth() - textPaint.measureText(getText().toString());
            canvas.translate(txtX / 2, 0);
        }
        super.onDraw(canvas);
        AppMethodBeat.o(4270);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 10122, new Class[]{int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4259);
        // super runs first so the TextView lays out its text; the fixed sizes below then override
        // only the dimensions whose spec is AT_MOST.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Under EXACTLY or UNSPECIFIED specs these spec sizes are kept as the measured dimensions.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);


        // A wrap-style height becomes 32, 18 or 24 dp for big, small or normal; dpToPx converts
        // that to pixels.
        if (heightMode == MeasureSpec.AT_MOST) {
            if (size.equalsIgnoreCase("big")) {
                height = HUIDisplayHelper.dpToPx(32);
            } else if (size.equalsIgnoreCase("small")) {
                height = HUIDisplayHelper.dpToPx(18);
            } else {
                height = HUIDisplayHelper.dpToPx(24);
            }
        }

        // A wrap-style width becomes 103, 71 or 82 dp and turns on centerText, so onDraw centers
        // the text inside this forced width. Any other width mode turns centerText off.
        if (widthMode == MeasureSpec.AT_MOST) {
            centerText = true;
            if (size.equalsIgnoreCase("big")) {
                width = HUIDisplayHelper.dpToPx(103);
            } else if (size.equalsIgnoreCase("small")) {
                width = HUIDisplayHelper.dpToPx(71);
            } else {
                width = HUIDisplayHelper.dpToPx(82);
            }
        } else {
            centerText = false;
        }

        // The computed sizes replace whatever super.onMeasure set.
        this.setMeasuredDimension(width, height);
        AppMethodBeat.o(4259);
    }


    /**
     * The three-argument constructor skips initView, so such buttons have no background or text
     * style until setLevel or setSize is called.
     */
    public EbkNewButton(Context context) {
        // Without an AttributeSet the fields keep their defaults, normal and high, and initView
        // applies them.
        super(context);
        initView();
    }

    public EbkNewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public String getLevel() {
        return level;
    }

    /**
     * Stores the new level, reapplies the whole style and asks for a redraw; passing null makes
     * initView throw.
     */
    public void setLevel(String level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 10125, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4298);
        this.level = level;
        initView();
        invalidate();
        AppMethodBeat.o(4298);
    }

    public String getSize() {
        return size;
    }

    /**
     * The parameter shadows the level field and is used on its own, so the stored level is not
     * changed. The next initView call reapplies the shape for the stored level.
     */
    public void setShape(String level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 10124, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4279);
        // The low style has no fill color, only a 1 dp stroke in color_EAEAEA and 16 dp corners.
        if (level.equalsIgnoreCase("low")) {
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            backgroundDrawable.setCornerRadius(HUIDisplayHelper.dpToPx(16));
            backgroundDrawable.setStroke(HUIDisplayHelper.dpToPx(1), getResources().getColor(R.color.color_EAEAEA));
        } else {
            // Both gradient stops use the same color, so the high style is a solid blue fill with
            // 16 dp corners and no stroke.
            int[] colors = {0xFF1658DC, 0xFF1658DC}; //分别为开始颜色，结束颜色
            backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            backgroundDrawable.setCornerRadius(HUIDisplayHelper.dpToPx(16));
        }
        setBackgroundDrawable(backgroundDrawable);
        AppMethodBeat.o(4279);
    }

    /**
     * Follows the same flow as setLevel: store the value, restyle through initView, then redraw.
     */
    public void setSize(String size) {
        if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 10126, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4306);
        this.size = size;
        initView();
        invalidate();
        AppMethodBeat.o(4306);
    }
}
