package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout : RelativeLayout {
    constructor(ctx: Context) : super(ctx)
    /**
     * attrs is dropped, so XML attributes given to this view are not applied.
     */
    constructor(ctx: Context, attrs: AttributeSet) : this(ctx)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : this(
        ctx,
        attrs
    )

    /**
     * Height follows the parent's width constraint, so the height given in the layout has no
     * effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
