/*
 * Configures an MPAndroidChart line chart and keeps its axes in step with the data.
 * initLineDataSet attaches an empty data set, and its entries are filled elsewhere.
 * settingUpChart, settingUpAxis4X, settingUpAxis4Y and initMarkerView style the chart, its axes
 * and its tap marker. notifyChartLine then has the data and the chart recompute, scroll and
 * animate. The Y-axis functions round their bounds outward to multiples of a base and copy the
 * same range onto both the left and right axes, and every call on a chart or data set is
 * null-safe.
 */
package com.android.common.utils.chart

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.R
import com.android.common.utils.StringUtils
import com.ctrip.minotro.aphone.ui.statistics.StatisticsMarkerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.max
import kotlin.math.min

/**
 * 按序号格式化坐标轴的值
 */
fun axisValueFormatted(value: Float, valueArr: ArrayList<String>?): String {
    // toInt truncates toward zero, so 2.9 selects index 2 and -0.5 selects index 0.
    val index = value.toInt()

    try {
        // A null list falls back to the numeric index text, and so does any exception; an empty
        // list or an out-of-range index gives a blank label.
        if (valueArr == null) return index.toString()
        if (valueArr.isEmpty()) return ""
        return if (index < 0 || index >= valueArr.size) ""
        else StringUtils.changeNull(valueArr[index])
    } catch (e: Exception) {
        return index.toString()
    }
}

//region 图表初始化函数
fun initLineDataSet(
    lineChart: LineChart?, label: String, lineColor: Int
): Pair<LineDataSet, LineData> {
    // The set starts with no entries; points are added to it later and shown through
    // notifyChartLine.
    val mLineDataSet = LineDataSet(null, label).apply {
        lineWidth = 1.5f
        isHighlightEnabled = true//点击折线点是否有十字线
        // The transparent color keeps the dashed crosshair invisible until updateHighlight gives
        // it a visible color.
        highLightColor = Color.TRANSPARENT
        enableDashedHighlightLine(5f, 5f, 0f)//是否启用虚线高亮
        axisDependency = YAxis.AxisDependency.LEFT
        valueTextSize = 10f
        valueTextColor = Color.rgb(51, 51, 51)
        setDrawValues(false)//是否在折线图上添加Value
        mode = LineDataSet.Mode.LINEAR
        circleRadius = 3f
        setCircleColor(lineColor)
        setCircleHoleColor(lineColor)
        // With the hole turned off, each point is a solid circle in lineColor.
        setDrawCircleHole(false)
        setDrawVerticalHighlightIndicator(true)
        setDrawHorizontalHighlightIndicator(false)
    }
    val mLineData = LineData(mLineDataSet)
    // The pair is returned even when the chart is null, so the caller can still fill the set.
    lineChart?.data = mLineData
    return Pair(mLineDataSet, mLineData)
}

fun initMarkerView(
    lineChart: LineChart?,
    lineChartName: String,
    ixValueFormatter: StatisticsMarkerView.IValueFormatter? = null,
    iyValueFormatter: StatisticsMarkerView.IValueFormatter? = null
) {
    // The marker is built from the application context and keeps a reference to the chart it
    // belongs to.
    val mMarkerView = StatisticsMarkerView(FEbkBaseApplicationImpl.mContext, lineChartName).apply {
        chartView = lineChart
    }
    lineChart?.marker = mMarkerView  //点击的时候，简介框
    lineChart?.setDrawMarkers(true)  //绘制标记
    // Each formatter is applied only when supplied; otherwise the marker's formatter is left
    // untouched.
    if (ixValueFormatter != null) {
        mMarkerView.setIxValueFormatter(ixValueFormatter)
    }
    if (iyValueFormatter != null) {
        mMarkerView.setIyValueFormatter(iyValueFormatter)
    }
}

//endregion

fun notifyChartLine(chart: LineChart?, lineData: LineData?, minWidth: Float? = null, maxXRange: Float, xMovePos: Float? = 0f) {
    // A null minWidth keeps the axis widths set earlier, such as the 30 from settingUpAxis4Y.
    if (minWidth != null) {
        chart?.axisLeft?.minWidth = minWidth
        chart?.axisRight?.minWidth = minWidth
    }
    // Zoom, viewport offsets and the current highlight are reset before the refresh, so none of
    // them carry over onto the new entries.
    chart?.fitScreen()
    chart?.resetViewPortOffsets()
    chart?.highlightValues(null, false)
    // The data is notified before the chart, so the chart's recalculation sees the new entry
    // bounds.
    lineData?.notifyDataChanged()
    chart?.notifyDataSetChanged()
    // Negative positions are clamped to 0, and a null position leaves the view where fitScreen put
    // it.
    if (xMovePos != null) {
        chart?.moveViewToX(if (xMovePos < 0f) 0f else xMovePos)
    }
    // This caps how many X units are visible at once. For example, 6 shows six units, and the rest
    // is reached by dragging.
    chart?.setVisibleXRangeMaximum(maxXRange)
    // Each axis animates for 1500 ms.
    chart?.animateXY(1500, 1500);
    //重新绘制图表
    chart?.invalidate();
}


fun settingUpAxis4X(
    lineChart: LineChart?,
    axisValueFormatter: IAxisValueFormatter? = null
) {
    // A null formatter keeps whatever formatter the axis already has.
    axisValueFormatter?.apply {
        lineChart?.xAxis?.valueFormatter = this
    }
    with(lineChart?.xAxis) {
        this?.position = XAxis.XAxisPosition.BOTTOM
    }
    // This uses the defaults, 0 to 7 with 7 labels, and skips the redraw because styling follows.
    updateAxis4X(lineChart, invalidateChart = false)
    lineChart?.xAxis?.apply {
        textSize = 10f
        textColor = ContextCompat.getColor(FEbkBaseApplicationImpl.mContext, R.color.textColorGray)
        axisLineColor = Color.TRANSPARENT
        gridColor = Color.TRANSPARENT
        enableAxisLineDashedLine(5f, 5f, 0f) //坐标线虚线
    }
    // At most 6 X units are visible; a later notifyChartLine replaces this with its maxXRange.
    lineChart?.setVisibleXRangeMaximum(6f)
}

fun settingUpAxis4Y(
    lineChart: LineChart?,
    maximum: Float = 10f,
    axisValueFormatterLeft: IAxisValueFormatter? = null,
    axisValueFormatterRight: IAxisValueFormatter? = null
) {
    axisValueFormatterLeft?.apply {
        lineChart?.axisLeft?.valueFormatter = this
    }
    axisValueFormatterRight?.apply {
        lineChart?.axisRight?.valueFormatter = this
    }
    lineChart?.axisLeft?.isEnabled = true
    lineChart?.axisRight?.isEnabled = true
    lineChart?.axisLeft?.minWidth = 30f
    lineChart?.axisRight?.minWidth = 30f
    // The range is set before styling. With only maximum passed, minimum stays 0, so a maximum of
    // 37 gives an axis of 0 to 40.
    updateAxis4Y(lineChart, maximum = maximum, invalidateChart = false)
    lineChart?.axisLeft?.textSize = 10f
    lineChart?.axisRight?.textSize = 10f
    lineChart?.axisLeft?.textColor = Color.parseColor("#ff999999")
    lineChart?.axisRight?.textColor = Color.parseColor("#ff999999")
    lineChart?.axisLeft?.gridColor = Color.TRANSPARENT
    lineChart?.axisRight?.gridColor = Color.TRANSPARENT
    lineChart?.axisLeft?.axisLineColor = Color.parseColor("#ffdddddd")
    lineChart?.axisRight?.axisLineColor = Color.parseColor("#ffdddddd")
    lineChart?.axisLeft?.enableAxisLineDashedLine(5f, 5f, 0f) //坐标线虚线
    lineChart?.axisRight?.enableAxisLineDashedLine(5f, 5f, 0f)
}

fun settingUpChart(
    lineChart: LineChart?,
    selectedListener: MyOnChartValueSelectedListener? = null
) {
    lineChart?.setDrawGridBackground(false)//表格背景
    lineChart?.setDrawBorders(false)//表格边框
    lineChart?.setTouchEnabled(true)//启用图表表格的触摸交互
    // Scaling is off while dragging is on, so the user can pan along X but cannot zoom.
    lineChart?.setScaleEnabled(false)//禁用轴上的缩放
    lineChart?.isDragEnabled = true// 是否可以拖拽
    lineChart?.setPinchZoom(false)//禁用双指缩放
    lineChart?.setBackgroundColor(Color.WHITE)// 设置背景
    lineChart?.setDrawGridBackground(false)
    lineChart?.description?.isEnabled = false//右下角描述内容
    val mLegend = lineChart?.legend
    // The legend is disabled, so the settings below only show if it is enabled later.
    mLegend?.isEnabled = false
    mLegend?.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM//图例显示在底部的位置。
    mLegend?.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT//图例显示在水平方向上的哪个位置
    mLegend?.orientation = Legend.LegendOrientation.HORIZONTAL
    mLegend?.form = Legend.LegendForm.CIRCLE
    mLegend?.setDrawInside(false)
    mLegend?.textSize = 12f
    // A listener is always installed; when selectedListener is null, the events are dropped.
    lineChart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onNothingSelected() {
            selectedListener?.onNothingSelected()
        }

        override fun onValueSelected(e: Entry?, h: Highlight?) {
            selectedListener?.onValueSelected(e, h)
        }
    })

}

fun updateAxis4X(
    lineChart: LineChart?,
    maximum: Float = 7f,
    labelCount: Int = 7,
    invalidateChart: Boolean,
) {
    // The axis is pinned to 0 through maximum, with spaceMin adding one unit of padding. Because
    // the label count is not forced, the library may draw fewer labels.
    with(lineChart?.xAxis) {
        this?.resetAxisMaximum()
    }
    with(lineChart?.xAxis) {
        this?.resetAxisMinimum()
    }
    with(lineChart?.xAxis) {
        this?.spaceMin = 1f
    }
    with(lineChart?.xAxis) {
        this?.axisMinimum = 0f
    }
    with(lineChart?.xAxis) {
        this?.axisMaximum = maximum
    }
    with(lineChart?.xAxis) {
        this?.setLabelCount(labelCount, false)
    }
    // The chart is redrawn only on request; the setup functions pass false.
    if (invalidateChart) {
        lineChart?.invalidate()
    }
}

fun updateAxis4Y(
    lineChart: LineChart?,
    minimum: Float = 0f,
    maximum: Float = 10f,
    isInverted: Boolean? = null,
    invalidateChart: Boolean = false,
    base: Float = 10f,
    count: Int = 6
) {
    // Equal bounds are widened by moving the bottom down 10. For example, 5 and 5 become -5 and 5,
    // which the rounding below turns into -10 to 10 with base 10.
    var currMax = max(minimum, maximum)
    var currMin = if (minimum == maximum) {
        (minimum - 10f)
    } else {
        min(minimum, maximum)
    }
    //按基数向外取整坐标轴的上下限
    val end = if (currMax == 0f) 1 else if (currMax % base == 0f) {
        (currMax / base).toInt()
    } else {
        (currMax / base).toInt() + if (currMax < 0) 0 else 1
    }
    // start is the floor in base units. For example, 13 gives 1, so the bottom is 10, and -23
    // gives -2-1=-3, so the bottom is -30. A bottom of 0 stays 0.
    val start = if (currMin == 0f) 0 else if (currMin % base == 0f) {
        (currMin / base).toInt()
    } else {
        (currMin / base).toInt() + if (currMin < 0) -1 else 0
    }
    currMin = (start) * base
    currMax = (end) * base

    lineChart?.axisLeft?.resetAxisMaximum()
    lineChart?.axisLeft?.resetAxisMinimum()
    lineChart?.axisLeft?.axisMinimum = currMin
    lineChart?.axisLeft?.axisMaximum = currMax
    // The left axis uses count labels, forced to spread evenly from the bottom to the top.
    lineChart?.axisLeft?.setLabelCount(count, true)
    // The visible Y range is set to the full span from currMin to currMax.
    lineChart?.setVisibleYRangeMaximum(currMax - currMin, YAxis.AxisDependency.LEFT);

    lineChart?.axisRight?.resetAxisMaximum()
    lineChart?.axisRight?.resetAxisMinimum()
    lineChart?.axisRight?.axisMinimum = currMin
    lineChart?.axisRight?.axisMaximum = currMax
    // The right axis always uses six labels, whatever count is.
    lineChart?.axisRight?.setLabelCount(6, true)
    lineChart?.setVisibleYRangeMaximum(currMax - currMin, YAxis.AxisDependency.RIGHT);
    // A null isInverted keeps each axis's current orientation.
    if (isInverted != null) {
        lineChart?.axisLeft?.isInverted = isInverted
        lineChart?.axisRight?.isInverted = isInverted
    }
    if (invalidateChart) {
        lineChart?.invalidate()
    }
}

fun updateAxisYFromComputeValues(
    lineChart: LineChart?,
    minimumV: Float = 0f,
    maximumV: Float,
    isInverted: Boolean? = null,
    invalidateChart: Boolean = false
) {
    //坐标系基数
    val base = 10f

    // start holds the top, taken only from maximumV. For example, 0 gives 10, 37 gives 40, and 40
    // stays 40. Unlike updateAxis4Y, the inputs are not reordered or widened when they are equal.
    val start = if (maximumV == 0f) {
        1
    } else {
        if (maximumV % base == 0f) {
            (maximumV / base).toInt()
        } else {
            (maximumV / base).toInt() + if (maximumV < 0) -1 else 1
        }
    }
    // The bottom is floored to a multiple of base. Example: minimumV -23 with maximumV 40 gives
    // -30.
    val end = if (minimumV == 0f) {
        0
    } else {
        if (minimumV % base == 0f) {
            (minimumV / base).toInt()
        } else {
            (minimumV / base).toInt() + if (minimumV < 0) -1 else 0
        }
    }

    // end holds the bottom and start holds the top, the reverse of their roles in updateAxis4Y.
    // Both axes get six labels.
    val currMin = (end) * base
    val currMax = (start) * base

    lineChart?.axisLeft?.resetAxisMaximum()
    lineChart?.axisLeft?.resetAxisMinimum()
    lineChart?.axisLeft?.axisMinimum = currMin
    lineChart?.axisLeft?.axisMaximum = currMax
    lineChart?.axisLeft?.setLabelCount(6, true)
    lineChart?.setVisibleYRangeMaximum(currMax - currMin, YAxis.AxisDependency.LEFT);

    lineChart?.axisRight?.resetAxisMaximum()
    lineChart?.axisRight?.resetAxisMinimum()
    lineChart?.axisRight?.axisMinimum = currMin
    lineChart?.axisRight?.axisMaximum = currMax
    lineChart?.axisRight?.setLabelCount(6, true)
    lineChart?.setVisibleYRangeMaximum(currMax - currMin, YAxis.AxisDependency.RIGHT);
    if (isInverted != null) {
        lineChart?.axisLeft?.isInverted = isInverted
        lineChart?.axisRight?.isInverted = isInverted
    }
    if (invalidateChart) {
        lineChart?.invalidate()
    }
}

fun updateHighlight(
    lineDataSet: LineDataSet?,
    isEnabled: Boolean = true
) {
    // This replaces the transparent color from initLineDataSet, so the dashed vertical line shows
    // in red at 1.5 width. The chart is not redrawn here.
    lineDataSet?.isHighlightEnabled = isEnabled
    lineDataSet?.highLightColor = Color.RED
    lineDataSet?.highlightLineWidth = 1.5f
    lineDataSet?.enableDashedHighlightLine(5f, 5f, 0f)//是否启用虚线高亮
}
