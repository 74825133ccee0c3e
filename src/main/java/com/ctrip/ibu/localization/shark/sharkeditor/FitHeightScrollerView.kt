/*
 * A ScrollView whose measured height is capped at maxHeight, which is read from the
 * FitHeightScrollerView styleable. It shrinks to its content when that is shorter.
 */
package com.ctrip.ibu.localization.shark.sharkeditor

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.ctrip.ibu.localization.android.R

class FitHeightScrollerView : ScrollView {

    /**
     * In pixels. It stays 0 with the one-argument constructor or a missing attribute, which caps
     * the measured height at 0.
     */
    private var maxHeight = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        parseAttributes(context, attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        parseAttributes(context, attributeSet)
    }

    private fun parseAttributes(context: Context, attributeSet: AttributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.FitHeightScrollerView)
        maxHeight = array.getDimension(R.styleable.FitHeightScrollerView_maxHeight, 0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by AT_MOST maxHeight, so 300.7f becomes 300 px
        // whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight.toInt(), MeasureSpec.AT_MOST));
    }
}
