/*
 * Custom view that draws max star images in a row, with the first rating of them filled and the
 * rest empty. One shared scale factor sizes every star. scale is the empty image's intrinsic size
 * divided by the drawn size, so values above 1 shrink the stars. It starts from the scale
 * attribute, is recomputed in onMeasure from any EXACTLY dimension, and is then used by onMeasure
 * and drawItem.
 */
package com.ctrip.ebk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

class EbkRatingBar : View {
    private var rating: Int = 0
    @DrawableRes
    var bgResId: Int = 0
    @DrawableRes
    var filledResId: Int = 0
    var max: Int = 5
    var spacing: Float = 4f
    private var scale: Float = 1f

    var touchEnabled: Boolean = false

    fun setRating(rating: Int) {
        this.rating = rating
        invalidate()
    }

    fun getRating(): Int {
        return rating
    }

    private var bgDrawable: Drawable? = null
    private var filledDrawable: Drawable? = null
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * For an exact width, the room left after padding and gaps is shared among max items: width
     * 220, no padding, spacing 4, max 5 and 40px images give 40 / 204 * 5 ≈ 0.98.
     */
    private val calcScaleWidth: (Int) -> Float = { i: Int -> itemWidth / (i - paddingLeft - paddingRight - spacing * (max - 1)) * max }
    /**
     * Same ratio for height, with no gaps involved.
     */
    private val calcScaleHeight: (Int) -> Float = { i: Int -> itemHeight.toFloat() / (i - paddingTop - paddingBottom) }

    //计算缩放比例
    private fun measureScale(measure: Int, customScale: (Int) -> Float): Float {
        val mode = MeasureSpec.getMode(measure)
        val size = MeasureSpec.getSize(measure)

        return when (mode) {
            // Only an exact size yields a new ratio; the other modes keep the current scale, which
            // comes from the attribute or an earlier measure.
            MeasureSpec.AT_MOST -> this.scale
            MeasureSpec.EXACTLY -> {
                customScale.invoke(size)
            }
            MeasureSpec.UNSPECIFIED -> this.scale
            else -> this.scale
        }
    }

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attributeSet: AttributeSet) : this(ctx, attributeSet, 0)
    constructor(ctx: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(ctx, attributeSet, defStyleAttr) {
        readAttributes(ctx, attributeSet)
    }

    //绘制单个星星
    private fun drawItem(canvas: Canvas?, res: Drawable?) {
        // Bounds sit at the canvas origin; the translate below then moves the origin right by one
        // drawn item plus spacing for the next call.
        res?.setBounds(0, 0, (itemWidth / scale).toInt(), (itemHeight / scale).toInt())
        if (canvas != null && res != null) {
            res.draw(canvas)
        }
        if (canvas != null) {
            canvas.translate((itemWidth / scale) + spacing, 0f)
        }
    }

    private fun readAttributes(ctx: Context, attributeSet: AttributeSet) {
        val attributes = ctx.obtainStyledAttributes(attributeSet, R.styleable.EbkRatingBar)
        bgResId = attributes.getResourceId(R.styleable.EbkRatingBar_ImgRate, R.mipmap.rating_star_empty)
        // ImgRate sets only the empty image; the filled image stays the filled star, so the
        // rating still shows when the attribute is set.
        filledResId = R.mipmap.rating_star_filled
        max = attributes.getInt(R.styleable.EbkRatingBar_maxRating, max)
        setRating(attributes.getInt(R.styleable.EbkRatingBar_rating, rating))
        touchEnabled = attributes.getBoolean(R.styleable.EbkRatingBar_touchEnabled, touchEnabled)
        spacing = attributes.getDimension(R.styleable.EbkRatingBar_spacing, spacing)
        scale = attributes.getFloat(R.styleable.EbkRatingBar_scale, scale)

        attributes.recycle()

        bgDrawable = ResourcesCompat.getDrawable(resources, bgResId, null)
        filledDrawable = ResourcesCompat.getDrawable(resources, filledResId, null)
        // Both images are drawn at bounds taken from the empty image's intrinsic size.
        itemWidth = bgDrawable?.intrinsicWidth ?: 0
        itemHeight = bgDrawable?.intrinsicHeight ?: 0

    }

    private fun resolveSize(measure: Int, atMost: () -> Int): Int {
        val mode = MeasureSpec.getMode(measure)
        val size = MeasureSpec.getSize(measure)

        return when (mode) {
            // Without an exact size, the computed content size is returned as is and is not capped
            // by the spec's limit.
            MeasureSpec.AT_MOST -> atMost.invoke()
            MeasureSpec.EXACTLY -> size
            MeasureSpec.UNSPECIFIED -> atMost.invoke()
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restore undo the per-star translations, so later drawing starts from the
        // original origin.
        canvas.save()
        for (i in 1..max) {
            // A rating above max fills every star; a rating of zero or below fills none.
            if (i <= rating) {
                drawItem(canvas, filledDrawable)
            } else {
                drawItem(canvas, bgDrawable)
            }
        }
        canvas.restore()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The larger ratio shrinks the stars more, so when both sides are exact the stars fit the
        // tighter side and keep their proportions.
        scale = maxOf(
            measureScale(widthMeasureSpec, calcScaleWidth),
            measureScale(heightMeasureSpec, calcScaleHeight)
        )

        val scaleItemWidth = itemWidth / scale

        // With scale 1, five 40px items, spacing 4 and no padding, the width is 216.
        val width = scaleItemWidth * max + (spacing * (max - 1)) + paddingLeft + paddingRight
        val height = itemHeight / scale + paddingTop + paddingBottom

        setMeasuredDimension(resolveSize(widthMeasureSpec, { width.toInt() }), resolveSize(heightMeasureSpec, { height.toInt() }))

    }
}
