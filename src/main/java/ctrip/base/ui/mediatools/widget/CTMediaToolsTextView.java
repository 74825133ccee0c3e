/*
 * An AppCompatTextView that reads a numeric text size and an optional cap on the system font scale
 * from XML attributes, then sizes itself through setTextSizeNumber. In the international build it
 * also applies a named text style through the external provider. Views created in code skip
 * attribute reading, and callers can call setTextSizeNumber directly.
 */
package ctrip.base.ui.mediatools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;

public class CTMediaToolsTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTMediaToolsTextView(@NonNull Context context) {
        this(context, null);
    }

    public CTMediaToolsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMediaToolsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(PatchProxy.proxy(new Object[]{context,attrs},this,changeQuickRedirect,false,34243,new Class[]{Context.class,AttributeSet.class}).isSupported){
            return;
        }
        // Without attributes (creation from code) nothing is read, and the default size stays
        // until setTextSizeNumber is called.
        if (attrs == null) {
            return;
        }

        @SuppressLint("Recycle") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CTMediaToolsTextView);
        // A missing attribute reads as 0, which setTextSizeNumber treats as "leave the size
        // alone".
        float textSizeNumber = typedArray.getFloat(R.styleable.CTMediaToolsTextView_textSizeNumber, 0);
        float textSizeMaxMult = typedArray.getFloat(R.styleable.CTMediaToolsTextView_textSizeMaxMult, 0);

        setTextSizeNumber(textSizeNumber, textSizeMaxMult);

        // The text style attribute is applied only in the international build; elsewhere it is
        // ignored.
        if (useTripTextAppearance()) {
            String styleType = typedArray.getString(R.styleable.CTMediaToolsTextView_text_style_type);
            CTMediaToolsExternalApiProvider.setTextAppearance(this, styleType);
        }

        // Reached on every path once the array is obtained, so it is always released.
        typedArray.recycle();
    }

    private boolean useTripTextAppearance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]   ,this,changeQuickRedirect,false,34245,new Class[0]);
        if(proxyResult.isSupported){
            return (Boolean)proxyResult.result;
        }
        return CTMediaToolsExternalApiProvider.isInternationalSDK();
    }

    /**
     * @param textSizeNumber  文字大小
     * @param textSizeMaxMult 字号调节最大倍数(国内版需要，国际版不需要)
     */
    public void setTextSizeNumber(float textSizeNumber, float textSizeMaxMult) {
        if(PatchProxy.proxy(new Object[]{new Float(textSizeNumber),new Float(textSizeMaxMult)},this,changeQuickRedirect,false,34244,new Class[]{Float.TYPE, Float.TYPE}).isSupported){
            return;
        }
        // A size of zero or below changes nothing.
        if (textSizeNumber > 0) {
            if (CTMediaToolsExternalApiProvider.userDynamicTextSize()) {    //国内版需要
                // A positive multiplier makes the size dp times getFontScaleWithMaxLimit, which
                // caps the system scale; for example, 13 with a factor of 1.2 gives 15.6 dp.
                // Without a multiplier, the SP unit applies the full system font scale.
                if (textSizeMaxMult > 0) {
                    //最大倍数,优先使用
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeNumber * CTMediaToolsUtil.getFontScaleWithMaxLimit(textSizeMaxMult));
                } else {
                    //预定义字号不变
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeNumber);
                }
            } else {
                //不考虑国内版字体
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeNumber);
            }
        }
    }
}
