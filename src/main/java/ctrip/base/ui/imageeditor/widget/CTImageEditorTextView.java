/*
 * A TextView for the image editor that, when inflated from XML, reads a number size, a maximum
 * size multiple and a style type name from its custom attributes, then hands them to
 * CTImageEditorStyleUtil to set the text size and appearance. Without attributes it keeps the
 * plain AppCompatTextView defaults. Each method first asks PatchProxy whether a registered
 * redirect handles the call, and if so returns without running its own body.
 */
package ctrip.base.ui.imageeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.util.CTImageEditorStyleUtil;

/**
 *
 * @Title: CTImageEditorTextView.java
 * @Description: 图片编辑专用TextView
 */
public class CTImageEditorTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the calling method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTImageEditorTextView(@NonNull Context context) {
        this(context, null);
    }

    public CTImageEditorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with defStyleAttr 0, so init runs once per instance,
     * after the superclass has applied its own attributes.
     */
    public CTImageEditorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /********************************** methods start **********************************/

    /**
     * 初始化:
     * 1.数字字体样式
     * 2.自定义里面的样式
     *
     * @param: [context, attrs]
     * @return: void
     */
    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 33436, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }

        // The one-argument constructor passes null attrs, which skips all custom styling.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CTImageEditorTextView);
            // A missing attribute reads as 0 and is passed on unchanged; how 0 is treated is left
            // to setTextViewSizeNumber.
            float textSizeNumber = typedArray.getFloat(R.styleable.CTImageEditorTextView_textSizeNumber, 0);

            // 获取最大字体倍数
            float textSizeMaxMult = typedArray.getFloat(R.styleable.CTImageEditorTextView_textSizeMaxMult, 0);

            String textStyle = typedArray.getString(R.styleable.CTImageEditorTextView_text_style_type);
            setTextSizeNumber(textSizeNumber, textSizeMaxMult);
            CTImageEditorStyleUtil.setTextAppearance(this, textStyle);
            // Recycled only after all three reads, since values cannot be read from a recycled
            // TypedArray.
            typedArray.recycle();
        }
    }

    /**
     * Public so code can resize the text after construction with the same rules used for XML
     * values.
     */
    public void setTextSizeNumber(float layoutSize, float textSizeMaxMult) {
        if (PatchProxy.proxy(new Object[]{new Float(layoutSize), new Float(textSizeMaxMult)}, this, changeQuickRedirect, false, 33437, new Class[]{float.class, float.class}).isSupported) {
            return;
        }

        CTImageEditorStyleUtil.setTextViewSizeNumber(this, layoutSize, textSizeMaxMult);
    }

    /********************************** methods end **********************************/
}
