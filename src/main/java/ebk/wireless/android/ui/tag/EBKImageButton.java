/*
 * Image view that sizes any side whose spec is AT_MOST to 16 dp of content plus that side's
 * padding. For example, with 4 dp of padding on every side, a wrap_content icon measures 24 by 24
 * dp.
 */
package ebk.wireless.android.ui.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.common.hui.utils.HUIDisplayHelper;

public class EBKImageButton extends AppCompatImageView {

    public EBKImageButton(Context context) {
        super(context);
    }

    public EBKImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBKImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computes is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Sides in EXACTLY or UNSPECIFIED mode start from the spec's size and keep it.
        int mWidth = widthSize;
        int mHeight = heightSize;

        // Each side under AT_MOST is fixed on its own; an exact or match-parent side keeps its size.
        if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = HUIDisplayHelper.dpToPx(16) + getPaddingTop() + getPaddingBottom();
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = HUIDisplayHelper.dpToPx(16) + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
