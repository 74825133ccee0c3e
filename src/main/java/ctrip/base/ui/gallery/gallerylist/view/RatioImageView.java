package ctrip.base.ui.gallery.gallerylist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width by a width/height ratio (1 = square).
 */
public class RatioImageView extends AppCompatImageView {

    private float ratio = 1.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // Zero and negative ratios are ignored because the height divides by the ratio. An
        // unchanged ratio skips the relayout.
        if (ratio <= 0 || ratio == this.ratio) {
            return;
        }
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width wins: 300 px wide at ratio 1.5 gives 200 px high, whatever height the parent asked
        // for.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}
