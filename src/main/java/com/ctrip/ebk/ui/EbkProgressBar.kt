/*
 * Custom view that draws progress as a ring or a horizontal bar: a full-length track with a
 * coloured part of length progress / max on top. Colours, starting progress, stroke width, shape
 * and cap style come from XML attributes, or from defaults when the view is built in code.
 * onLayout fixes the stroke width and the ring bounds that onDraw uses. Setting progress redraws
 * the view; the other properties do not.
 */
package com.ctrip.ebk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

class EbkProgressBar : View {

    private val progressPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()
    /**
     * -1 means unset; onLayout then derives the width from the view size.
     */
    var strokeWidth: Float = -1f
    var size = -1

    /**
     * Every assignment to progress invalidates the view, even when the value does not change.
     */
    private val progressDelegate: ReadWriteProperty<Any, Int> = Delegates.observable(0) {_, _, _ ->
        invalidate()
    }

    var progress by progressDelegate
    var max: Int = 100
    var rectF: RectF = RectF()

    var typeProgress: ProgressType = ProgressType.CIRCLE
    var typePaint: PaintType = PaintType.SQUARE

    /**
     * Construction in code reads no attributes, so both paints get the default colours and, with
     * typePaint still SQUARE, butt caps.
     */
    constructor(ctx: Context) : super(ctx) {
        configurePaint(progressPaint, ContextCompat.getColor(ctx, R.color.colorPrimary))
        configurePaint(backgroundPaint, ContextCompat.getColor(ctx, R.color.colorPrimaryLight))
    }
    constructor(ctx: Context, attributeSet: AttributeSet) : this(ctx, attributeSet, 0)
    constructor(ctx: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(ctx, attributeSet, defStyleAttr) {
        readAttributes(ctx, attributeSet)
    }

    private fun readAttributes(ctx: Context, attributeSet: AttributeSet) {
        val attributes = ctx.obtainStyledAttributes(attributeSet, R.styleable.EbkProgressBar)
        val progressColor =
            attributes.getColor(
                R.styleable.EbkProgressBar_progress_color,
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimary
                )
            )
        val backgroundColor =
            attributes.getColor(
                R.styleable.EbkProgressBar_background_color,
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimaryLight
                )
            )
        this.progress = attributes.getInt(R.styleable.EbkProgressBar_progress, 0)
        this.strokeWidth = attributes.getDimension(R.styleable.EbkProgressBar_progress_width, -1f)
        // valueOf is the enum's own Int-taking member, called on the current default value;
        // unknown numbers fall back to CIRCLE or SQUARE.
        this.typeProgress = typeProgress.valueOf(attributes.getInt(R.styleable.EbkProgressBar_type_progress, 0))
        this.typePaint = typePaint.valueOf(attributes.getInt(R.styleable.EbkProgressBar_type_paint, 0))

        // The paints are set up after typePaint is read because configurePaint picks the cap from
        // it; assigning typePaint later leaves existing caps unchanged.
        configurePaint(progressPaint, progressColor)
        configurePaint(backgroundPaint, backgroundColor)

        attributes.recycle()
    }

    private fun measureSize(measure: Int): Int {
        val mode = MeasureSpec.getMode(measure)
        var size = MeasureSpec.getSize(measure)

        when (mode) {
            // Under AT_MOST this takes 50px, or less if the limit is smaller.
            MeasureSpec.AT_MOST -> size = Math.min(size, 50)
            MeasureSpec.EXACTLY, MeasureSpec.UNSPECIFIED -> {
            }
            else -> size = 50
        }

        return size
    }

    private fun configurePaint(paint: Paint, color: Int) {
        when (typePaint) {
            PaintType.ROUND -> paint.strokeCap = Paint.Cap.ROUND
            PaintType.SQUARE -> paint.strokeCap = Paint.Cap.BUTT
        }
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        when (typeProgress) {
            EbkProgressBar.ProgressType.CIRCLE -> {
                // Angles run clockwise from 3 o'clock, so 270 starts at 12 o'clock; a progress of
                // 25 out of 100 sweeps 90 degrees, ending at 3 o'clock.
                canvas.drawArc(rectF, 270f, 360f, false, backgroundPaint)
                canvas.drawArc(rectF, 270f, (progress.toFloat() / max) * 360f, false, progressPaint)
            }
            EbkProgressBar.ProgressType.LINE -> {
                // Shifting by half the stroke keeps round caps inside the view: a width of 200 and
                // a stroke of 10 give a track from 5 to 195.
                canvas.translate(strokeWidth / 2, 0f)
                canvas.drawLine(0f, (height / 2).toFloat(), width - strokeWidth, (height / 2).toFloat(), backgroundPaint)

                // Scaled to the track length: with the figures above, progress 50 of 100 ends at
                // 95, which is 100 after the shift.
                val endX = (progress.toFloat() / max) * (width - strokeWidth)
                canvas.drawLine(0f, (height / 2).toFloat(), endX, (height / 2).toFloat(), progressPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        size = Math.min(right - left, bottom - top)
        // Only replaced while unset, so the first layout's value (10 for a 150px side) is kept on
        // later layouts.
        if (strokeWidth == -1f) {
            strokeWidth = size / 15f
        }
        this.progressPaint.strokeWidth = strokeWidth
        this.backgroundPaint.strokeWidth = this.progressPaint.strokeWidth

        when (typeProgress) {
            EbkProgressBar.ProgressType.CIRCLE -> {
                // Insets the ring by 10% on each side: a 100px side gives bounds from 10 to 90.
                rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
            }
            EbkProgressBar.ProgressType.LINE -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the dimensions super just set with measureSize's result for each axis.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec))
    }

    enum class ProgressType {
        CIRCLE,
        LINE;

        fun valueOf(i: Int): ProgressType {
            return when (i) {
                0 -> CIRCLE
                1 -> LINE
                else -> CIRCLE
            }
        }
    }

    enum class PaintType {
        SQUARE,
        ROUND;

        fun valueOf(i: Int): PaintType {
            return when (i) {
                0 -> SQUARE
                1 -> ROUND
                else -> SQUARE
            }
        }
    }

}
