package common.xrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** An XRecyclerView no taller than its android:maxHeight (no limit when unset). */
public class MaxHeightXRecyclerView extends XRecyclerView {

    private int maxHeight;

    public MaxHeightXRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            // Defaults to 0 when the attribute is absent, which means no limit.
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's height spec is replaced, not combined. With maxHeight 400 px the view
            // measures at most 400 px whatever the parent offers.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
