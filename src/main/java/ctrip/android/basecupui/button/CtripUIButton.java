/*
 * Draws a Button whose height, corner radius, icon size, fill, border and text colour come from a
 * preset size and colour scheme chosen in XML or by setters, and which can swap its text for a
 * spinning loading indicator. The constructor reads colours and attributes, converts the preset dp
 * height to pixels, then builds text colour and background. Each colour setter and setEnabled
 * repeats the height and styling steps. onMeasure forces that height and recomputes icon bounds
 * and horizontal padding on every pass. onDraw draws either the normal text or the spinner,
 * depending on the loading flag that loading(), restore() and detachment toggle.
 */
package ctrip.android.basecupui.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.R;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户自动根据场景设置按钮
 */
public class CtripUIButton extends Button {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns (or returns proxy.result) without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private int bgColor;
    private int borderColor;
    private int buttonSize;
    private int loadingColor;
    private int buttonTextSize;
    /**
     * Keys are the XML enum ints turned into strings, so an attribute value of 1 looks up "1";
     * values are resolved colour ints filled in by init().
     */
    private Map<String, Integer> bgColorMap = new HashMap<>();
    private Map<String, Integer> borderColorMap = new HashMap<>();
    /**
     * 真实的按钮高度
     */
    private int mHeight = 0;
    /**
     * 颜色定义
     */
    private int none;
    private int gray;
    private int blue;
    private int orange_start;
    private int orange_end;
    private int white;

    /**
     * 状态语意定义
     */
    private String BGCOLOR_TRANSPARENT = "0";
    /**
     * Background keys cover 0 to 2 and border keys cover 0 to 4; init() maps each key to a colour,
     * and the drawing code compares colours against these entries.
     */
    private String BGCOLOR_BLUE = "1";
    private String BGCOLOR_ORANGE = "2";
    private String BORDERCOLOR_NONE = "0";
    private String BORDERCOLOR_BLUE = "1";
    private String BORDERCOLOR_GRAY = "2";
    private String BORDERCOLOR_ORANGE = "3";
    private String BORDERCOLOR_WHITE = "4";

    /**
     * 形状定义
     */
    private int mCornerRadius = 4;
    /**
     * Both are in dp and converted to pixels each time the background is rebuilt; parseButtonSize
     * raises the radius to 6 for the large size.
     */
    private int mStrokeWidth = 1;

    /**
     * 按钮高度，单位Dp
     */
    private int smallSizeDp = 30;
    private int middleSizeDp = 36;
    private int largeSizeDp = 44;

    private int textSmall = 13;
    private int textMiddle = 15;
    private int textLarge = 17;

    /**
     * icon的间距
     */
    private int padding_lg = 20;
    /**
     * Large buttons use 20 and the others 16, in dp; the same pixel value is both the side padding
     * and the width and height of the square icon bounds.
     */
    private int padding_mid = 16;

    /**
     * loading 大小
     */
    private int LOADING_SIZE_LG = 24;
    /**
     * The small size uses the _SM values and both other sizes use the _LG values, for the
     * spinner's square bounds and its stroke width.
     */
    private int LOADING_SIZE_SM = 20;

    /**
     * loading 圆圈大小（弧度）
     */
    private int LOADING_CIRCLE_RADIUS_LG = 2;
    private int LOADING_CIRCLE_RADIUS_SM = 2;

    /**
     * ripple支持
     */
    private boolean supportRippleDrawable = false;

    /**
     * While true, onDraw draws only the spinner and onMeasure skips icon and padding work.
     */
    private boolean loading = false;
    private int currentSize = 2;//选择的按钮尺寸 0 s 1 l 2 m
    /**
     * Created on the first loading draw and reused while it is running; after restore() stops it,
     * the next loading draw builds a new one.
     */
    private CircularAnimatedDrawable circularAnimatedDrawable;

    public CtripUIButton(Context context) {
        this(context, null);
    }

    public CtripUIButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: init() must fill the colour maps before initFromAttributes looks
     * attributes up in them, and parseButtonSize must set buttonSize before setHeight converts it.
     */
    public CtripUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(7459);
        this.context = context;
        init(context);
        initFromAttributes(context, attrs);
        setHeight();
        initText();
        AppMethodBeat.o(7459);
    }

    /**
     * Defaults when no attributes are given are a blue fill, no border, the middle height and a
     * loading colour of -1.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14904, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7469);
        none = ContextCompat.getColor(context, R.color.transparent);
        blue = ContextCompat.getColor(context, R.color.main_blue);
        gray = ContextCompat.getColor(context, R.color.color_999999);
        orange_start = ContextCompat.getColor(context, R.color.color_orange_start);
        orange_end = ContextCompat.getColor(context, R.color.color_orange_end);
        white = ContextCompat.getColor(context, R.color.white);
        //set default value
        bgColorMap.put(BGCOLOR_TRANSPARENT, none);
        bgColorMap.put(BGCOLOR_BLUE, blue);
        bgColorMap.put(BGCOLOR_ORANGE, orange_end);
        borderColorMap.put(BORDERCOLOR_NONE, none);
        borderColorMap.put(BORDERCOLOR_BLUE, blue);
        borderColorMap.put(BORDERCOLOR_GRAY, gray);
        borderColorMap.put(BORDERCOLOR_ORANGE, orange_end);
        borderColorMap.put(BORDERCOLOR_WHITE, white);
        bgColor = blue;
        borderColor = none;
        buttonSize = middleSizeDp;
        loadingColor = -1;
        AppMethodBeat.o(7469);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 14905, new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7475);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtripUIButton);
            if (typedArray != null) {

                // Defaults 1, 0 and 2 select a blue background, no border and the middle size.
                bgColor = bgColorMap.get(String.valueOf(typedArray.getInt(R.styleable.CtripUIButton_ctripUIButtonBgColor, 1)));
                borderColor = borderColorMap.get(String.valueOf(typedArray.getInt(R.styleable.CtripUIButton_ctripUIButtonBorderColor, 0)));
                parseButtonSize(typedArray.getInt(R.styleable.CtripUIButton_ctripUIButtonSize, 2));
                loadingColor = typedArray.getColor(R.styleable.CtripUIButton_ctripUIButtonLoadingColor, -1);
            }
            typedArray.recycle();
        }
        AppMethodBeat.o(7475);
    }

    private void setHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14906, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7481);
        // mHeight is the pixel height that onMeasure later forces as an exact measure spec.
        mHeight = DeviceUtil.getPixelFromDip((float) buttonSize);
        AppMethodBeat.o(7481);
    }

    /**
     * Text colour depends on state: enabled with a visible fill gives white text; enabled on a
     * transparent fill takes the border colour, so a blue outline button gets blue text; disabled
     * gives color_999999.
     */
    private void initText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14907, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7486);
        if (isEnabled()) {
            setTextColor(hasBG() ? Color.WHITE : borderColor);
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        initSetBackground();
        AppMethodBeat.o(7486);
    }

    /**
     * Disabled buttons get a gray_eeeeee rounded rectangle regardless of the chosen colours;
     * enabled buttons get the scheme from setBG().
     */
    private void initSetBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14908, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7488);
        if (isEnabled()) {
            setBG();
        } else {
            int disablrdColor = ContextCompat.getColor(context, R.color.gray_eeeeee);
            // The current GradientDrawable background is reused if there is one, otherwise a new
            // one is made.
            GradientDrawable gradientDrawable = getBackground() instanceof GradientDrawable ? (GradientDrawable) getBackground() : new GradientDrawable();
            gradientDrawable.setCornerRadius((float) DeviceUtil.getPixelFromDip(mCornerRadius));
            gradientDrawable.setColor(disablrdColor);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            setBackground(gradientDrawable);
        }
        AppMethodBeat.o(7488);
    }

    /**
     * Takes a colour int, not a map key; only a value equal to one of the map colours triggers the
     * transparent-with-border or orange-gradient cases in setBG.
     */
    public void setBGColor(int bgColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 14909, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7491);
        this.bgColor = bgColor;
        setHeight();
        initText();
        AppMethodBeat.o(7491);
    }

    /**
     * With a transparent fill this colour is used for both the stroke and the text.
     */
    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, 14910, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7494);
        this.borderColor = borderColor;
        setHeight();
        initText();
        AppMethodBeat.o(7494);
    }

    /**
     * setHeight runs before super.setEnabled, and styling runs after it, so initText sees the new
     * enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14911, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7496);
        setHeight();
        super.setEnabled(enabled);
        // context is assigned only after the superclass constructor returns, so a call that
        // arrives during that constructor skips the styling and leaves it to this class's
        // constructor.
        if (context != null) {
            initText();
        }
        AppMethodBeat.o(7496);
    }

    /**
     * True for any fill other than the transparent entry; a custom colour that happens to equal
     * the transparent colour counts as no background.
     */
    private boolean hasBG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14912, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(7501);
        boolean result = !(bgColor == bgColorMap.get(BGCOLOR_TRANSPARENT));
        AppMethodBeat.o(7501);
        return result;
    }


    /**
     * Picks one of three fills by comparing bgColor with map entries: the transparent colour gets
     * that fill plus a stroke of mStrokeWidth in borderColor, orange_end gets a bottom-left to
     * top-right linear gradient from orange_start to orange_end, and anything else is a solid
     * fill.
     */
    private void setBG() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14913, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7506);
        GradientDrawable mGradientDrawable;
        // An existing GradientDrawable background is reused. Any other background, such as a
        // RippleDrawable set earlier, is replaced by a new GradientDrawable.
        if (!(getBackground() instanceof GradientDrawable)) {
            mGradientDrawable = new GradientDrawable();
        } else {
            mGradientDrawable = (GradientDrawable) getBackground();
        }
        mGradientDrawable.setCornerRadius((float) DeviceUtil.getPixelFromDip(mCornerRadius));
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The "0" key of borderColorMap holds the same transparent colour as the background map,
        // so this matches a transparent background.
        if (bgColor == borderColorMap.get(BGCOLOR_TRANSPARENT)) {
            mGradientDrawable.setColor(bgColor);
            mGradientDrawable.setStroke(DeviceUtil.getPixelFromDip(mStrokeWidth), borderColor);
        } else if (bgColor == borderColorMap.get(BORDERCOLOR_ORANGE)) {
            mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mGradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            mGradientDrawable.setColors(new int[]{orange_start, orange_end});
        } else {
            mGradientDrawable.setColor(bgColor);
        }
        setBackgroundSupport(mGradientDrawable);
        AppMethodBeat.o(7506);
    }

    /**
     * On API 21 and later, when supportRippleDrawable is set, the gradient becomes the content of
     * a RippleDrawable with a black_alp_20 ripple and a white ColorDrawable as its mask; otherwise
     * the gradient is set directly.
     */
    private void setBackgroundSupport(GradientDrawable mGradientDrawable) {
        if (PatchProxy.proxy(new Object[]{mGradientDrawable}, this, changeQuickRedirect, false, 14914, new Class[]{GradientDrawable.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7509);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && supportRippleDrawable) {
            int rippleColor = ContextCompat.getColor(context, R.color.black_alp_20);
            ColorDrawable mColorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.white));
            RippleDrawable mRippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor),
                    mGradientDrawable, mColorDrawable);
            setBackground(mRippleDrawable);
        } else {
            setBackground(mGradientDrawable);
        }
        AppMethodBeat.o(7509);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 14915, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7522);
        // The height spec from the parent is replaced by mHeight with EXACTLY, so layout_height
        // does not change the drawn height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        if (loading) {
            AppMethodBeat.o(7522);
            return;
        }
        // Large size (currentSize 1) uses padding_lg and every other size padding_mid, both
        // converted to pixels.
        int paddingPx = DeviceUtil.getPixelFromDip(currentSize == 1 ? padding_lg : padding_mid);
        // Index 0 is the left and index 2 the right compound drawable; when both exist only the
        // left one is kept with new bounds.
        Drawable drawLeft = getCompoundDrawables()[0];
        Drawable drawRight = getCompoundDrawables()[2];
        if (drawLeft != null) {
            drawLeft.setBounds(0, 0, paddingPx, paddingPx);
            setCompoundDrawables(drawLeft, null, null, null);
        } else if (drawRight != null) {
            drawRight.setBounds(0, 0, paddingPx, paddingPx);
            setCompoundDrawables(null, null, drawRight, null);
        }

        //宽度自适应的按钮
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Wrap-content buttons get the fixed side padding, so their width follows text plus
            // icon.
            setPadding(paddingPx, getPaddingTop(), paddingPx, getPaddingBottom());
        } else {
            //长按钮
            int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);
            // For other widths the padding is split evenly so icon and text sit centred in the
            // measured width.
            float textWidth = getPaint().measureText(getText().toString());
            //drawLeft和drawRight都有
            if (drawLeft != null && drawRight != null) {
                // Example: width 300, icons 48 and 48, compound padding 10, text 100 gives (300 -
                // 48 - 20 - 48 - 100) / 2 = 42 px per side.
                float leftRightPading = widthMeasure - drawLeft.getIntrinsicWidth() - getCompoundDrawablePadding() * 2 - drawRight.getIntrinsicWidth() - textWidth;
                int padding = (int) ((leftRightPading) / 2);
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            //drawLeft有drawRight无
            if (drawLeft != null && drawRight == null) {
                // Example: width 300, icon 48, compound padding 10, text 100 gives (300 - 10 - 48
                // - 100) / 2 = 71 px per side.
                float leftRightPading = widthMeasure - getCompoundDrawablePadding() - drawLeft.getIntrinsicWidth() - textWidth;
                int padding = (int) ((leftRightPading) / 2);
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            //drawLeft无drawRight有
            if (drawLeft == null && drawRight != null) {
                // Same result as halving the whole sum: width 300, icon 48, compound padding 10,
                // text 100 gives 150 - 5 - 24 - 50 = 71 px per side.
                float leftRightPading = widthMeasure / 2.0f - getCompoundDrawablePadding() / 2.0f - drawRight.getIntrinsicWidth() / 2.0f - textWidth / 2.0f;
                int padding = (int) (leftRightPading);
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            //drawLeft无drawRight无
            if (drawLeft == null && drawRight == null) {
                // With no icons the fixed side padding is used even on a fixed-width button.
                setPadding(paddingPx, getPaddingTop(), paddingPx, getPaddingBottom());
            }
        }
        AppMethodBeat.o(7522);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14916, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7523);
        // During loading the text is not drawn at all, so the spinner replaces the label.
        if (loading && canvas != null) {
            drawCircleProgress(canvas);
        } else {
            super.onDraw(canvas);
        }
        AppMethodBeat.o(7523);
    }

    /**
     * 绘制旋转动画
     *
     * @param canvas
     */
    private void drawCircleProgress(@NonNull Canvas canvas) {
        // On the first loading draw this only builds and starts the spinner and draws nothing;
        // later draws, while it runs, centre it on the canvas clip bounds and draw it.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14917, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7527);
        if (circularAnimatedDrawable != null && circularAnimatedDrawable.isRunning()) {
            canvas.save();
            // Translating by the clip centre minus half the spinner bounds places its top-left
            // corner so its middle sits at the centre.
            canvas.translate(canvas.getClipBounds().centerX() - circularAnimatedDrawable.getBounds().width() / 2.0f,
                    canvas.getClipBounds().centerY() - circularAnimatedDrawable.getBounds().height() / 2.0f);
            circularAnimatedDrawable.setProgress(-1);
            circularAnimatedDrawable.draw(canvas);
            canvas.restore();
        } else {
            // Small buttons use the _SM stroke and size, large and middle use _LG, both converted
            // from dp to pixels.
            int circleWidth = DeviceUtil.getPixelFromDip(currentSize == 0 ? LOADING_CIRCLE_RADIUS_SM : LOADING_CIRCLE_RADIUS_LG);
            int circleLoadingSize = DeviceUtil.getPixelFromDip(currentSize == 0 ? LOADING_SIZE_SM : LOADING_SIZE_LG);
            circularAnimatedDrawable = new CircularAnimatedDrawable(this, circleWidth, loadingColor);
            circularAnimatedDrawable.setBounds(0, 0, circleLoadingSize, circleLoadingSize);
            circularAnimatedDrawable.setCallback(this);
            circularAnimatedDrawable.start();
        }
        AppMethodBeat.o(7527);
    }

    public void loading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14918, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7530);
        // Repeated calls do not invalidate again; clicks are turned off on every call.
        if (!loading) {
            loading = true;
            invalidate();
        }
        // Clicks stay off until restore() or detachment turns them back on.
        setClickable(false);
        AppMethodBeat.o(7530);
    }

    public void restore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14919, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7533);
        setClickable(true);
        loading = false;
        // Stopping makes isRunning false, so the next loading draw creates a fresh spinner instead
        // of reusing this one.
        if (circularAnimatedDrawable != null) {
            circularAnimatedDrawable.stop();
        }
        invalidate();
        AppMethodBeat.o(7533);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14920, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(7535);
        // Clears loading and stops the spinner without invalidating, so a view attached again
        // draws its text and accepts clicks.
        super.onDetachedFromWindow();
        setClickable(true);
        loading = false;
        if (circularAnimatedDrawable != null) {
            circularAnimatedDrawable.stop();
        }
        AppMethodBeat.o(7535);
    }

    /**
     * Called only while reading attributes, before setHeight, so the chosen height takes effect in
     * the constructor.
     */
    private void parseButtonSize(int supportSize) {
        // 0 selects small and 1 large; any other value, including unknown ones, falls back to
        // middle.
        if (supportSize == 0) {
            buttonSize = smallSizeDp;
            buttonTextSize = textSmall;
            mCornerRadius = 4;
            currentSize = 0;//传了size尺寸
        } else if (1 == supportSize) {
            buttonSize = largeSizeDp;
            buttonTextSize = textLarge;
            mCornerRadius = 6;
            currentSize = 1;//传了size尺寸
        } else {
            buttonSize = middleSizeDp;
            buttonTextSize = textMiddle;
            mCornerRadius = 4;
            currentSize = 2;//传了size尺寸
        }
    }
}
