/*
 * A TextView that counts up from zero to a target value over 300 ms with an accelerate-decelerate
 * curve. Each showNumberWithAnimation method chooses numberFormat by whether the text contains a
 * decimal point. It then animates the "number" or "numberPercent" property, which ObjectAnimator
 * maps by name to setNumber or setNumberPercent. Those setters store the value and format it, so
 * numberFormat must be set before either one runs. Text that cannot be parsed is shown as given,
 * without animation.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CountNumberView extends TextView {
    /**
     * Width 1 with zero padding. INTREGEX rounds to a whole number (12.6 gives "13"), FLOATREGEX1
     * keeps one decimal (3.14 gives "3.1") and FLOATREGEX2 keeps two ("3.14").
     */
    public static final String INTREGEX = "%1$01.0f";
    public static final String FLOATREGEX1 = "%1$01.1f";
    public static final String FLOATREGEX2 = "%1$01.2f";
    public static ChangeQuickRedirect changeQuickRedirect;

    private int animationDuration = 300;
    private float number;
    private float percent;
    private String numberFormat;

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(float number) {
        if (PatchProxy.proxy(new Object[]{new Float(number)}, this, changeQuickRedirect, false, 8760, new Class[]{float.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3307);
        this.number = number;
        // Called on every animation frame with the interpolated value, so the text steps through
        // intermediate numbers.
        setText(String.format(numberFormat, number));
        AppMethodBeat.o(3307);
    }

    public void setNumberPercent(float number) {
        if (PatchProxy.proxy(new Object[]{new Float(number)}, this, changeQuickRedirect, false, 8761, new Class[]{float.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3314);
        this.percent = number;
        // Same as setNumber, but with a percent sign appended.
        setText(String.format(numberFormat, number) + "%");
        AppMethodBeat.o(3314);
    }

    public void showNumberWithAnimation1(String numberText) {
        if (PatchProxy.proxy(new Object[]{numberText}, this, changeQuickRedirect, false, 8757, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3271);
        try {
            //判断整数还是浮点数
            if (numberText.contains(".")) {
                numberFormat = FLOATREGEX1;
            } else {
                numberFormat = INTREGEX;
            }
            // Non-numeric text such as "N/A" makes parseFloat throw, and the catch shows the raw
            // text. By then numberFormat has already been changed.
            ObjectAnimator numberAnim = ObjectAnimator.ofFloat(this, "number", 0.0f, Float.parseFloat(numberText));
            numberAnim.setDuration(animationDuration);
            numberAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            numberAnim.start();
        } catch (Exception ex) {
            setText(numberText);
        }
        AppMethodBeat.o(3271);
    }

    public void showNumberWithAnimation2(String numberText) {
        if (PatchProxy.proxy(new Object[]{numberText}, this, changeQuickRedirect, false, 8758, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3282);
        try {
            //判断整数还是浮点数
            if (numberText.contains(".")) {
                // Identical to showNumberWithAnimation1 except that decimal text keeps two places.
                numberFormat = FLOATREGEX2;
            } else {
                numberFormat = INTREGEX;
            }
            ObjectAnimator numberAnim = ObjectAnimator.ofFloat(this, "number", 0.0f, Float.parseFloat(numberText));
            numberAnim.setDuration(animationDuration);
            numberAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            numberAnim.start();
        } catch (Exception ex) {
            setText(numberText);
        }
        AppMethodBeat.o(3282);
    }

    public void showNumberWithAnimation3(String numberText) {
        if (PatchProxy.proxy(new Object[]{numberText}, this, changeQuickRedirect, false, 8759, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3290);
        try {
            //判断整数还是浮点数
            if (numberText.contains(".")) {
                numberFormat = FLOATREGEX1;
            } else {
                numberFormat = INTREGEX;
            }
            float fraction = Float.parseFloat(numberText);
            // The parsed fraction is scaled to a percentage. "0.256" picks FLOATREGEX1 and
            // animates to 25.6, ending as "25.6%". "1" picks INTREGEX and ends as "100%".
            ObjectAnimator numberAnim = ObjectAnimator.ofFloat(this, "numberPercent", 0.0f, 100 * fraction);
            numberAnim.setDuration(animationDuration);
            numberAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            numberAnim.start();
        } catch (Exception ex) {
            setText(numberText);
        }
        AppMethodBeat.o(3290);
    }

    /**
     * Returns the last value set, which is the current frame's value while an animation is
     * running.
     */
    public float getNumber() {
        return number;
    }

    public float getNumberPercent() {
        return percent;
    }

}
