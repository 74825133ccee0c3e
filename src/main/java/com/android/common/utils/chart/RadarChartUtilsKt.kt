/*
 * Configures MPAndroidChart radar charts. It builds RadarData from one or several entry lists and
 * attaches that data to the chart. It also installs a marker view, styles the web and axes,
 * forwards selection events, and replays the animation with a redraw. The data-building functions
 * set chart.data themselves and also return what they built, so callers can keep references for
 * later updates. The chart argument is nullable everywhere: calls on a null chart are skipped, but
 * the data objects are still built and returned.
 */
package com.android.common.utils.chart

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.Hotel.MinoTro.sender.model.entity.hotelStatistics.RadarChartData
import com.android.app.helper.EbkFoundationContextHolder
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.R
import com.ctrip.minotro.aphone.ui.hotelStatistics.RadarMarkerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Builds one unfilled, value-free data set per entry list, coloured by the entry at the same index
 * in lineColors. Lists beyond lineColors.size are dropped, so three lists with two colours yield
 * two data sets. All the sets share the same label.
 */
fun bindRadarChartDataSetMutiData(
    radarChar: RadarChart?,
    label: String,
    lineWidth: Float = 1f,//线宽
    valueTextSize: Float = 12f,
    valueTextColor: Int = Color.BLACK,
    lineColors: ArrayList<Int>,//线颜色
    radarEntityList: ArrayList<ArrayList<RadarEntry>>//数据点坐标系集合
): RadarData {
    val radarDataSets = ArrayList<IRadarDataSet>()

    radarEntityList.forEachIndexed { index, radarEntities ->
        if (index < lineColors.size) {
            val dataSet1 = RadarDataSet(radarEntities, label)
            dataSet1.color = lineColors[index]
            dataSet1.setDrawFilled(false)
            dataSet1.lineWidth = lineWidth
            dataSet1.setDrawValues(false)
            dataSet1.setDrawHighlightIndicators(true)
            dataSet1.isDrawHighlightCircleEnabled = false//false，不要高亮圈圈
            radarDataSets.add(dataSet1)
        }
    }

    val radarData = RadarData(radarDataSets)
    radarData.setValueTextSize(valueTextSize)
    radarData.setDrawValues(false)
    radarData.setValueTextColor(valueTextColor)

    radarChar?.data = radarData
    return radarData
}

/**
 * Builds a single filled data set, whose fill uses fillAlpha out of 255. The default seven zero
 * entries give a seven-axis web collapsed at the centre until real values replace them. The data
 * set, its list and the RadarData are returned together in RadarChartData.
 */
fun initRadarChartData(
    radarChar: RadarChart?,
    label: String,
    color: Int = Color.rgb(44, 111, 183),//线颜色
    fillColor: Int = Color.rgb(44, 111, 183),//填充色
    fillAlpha: Int = 51,//填充色透明值
    lineWidth: Float = 1f,//线宽
    valueTextSize: Float = 12f,
    valueTextColor: Int = Color.BLACK,
    radarEntities: ArrayList<RadarEntry> = arrayListOf(
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat()),
        RadarEntry(0.toFloat())
    )//蜘蛛网起始点位
): RadarChartData {
    val radarDataSet = RadarDataSet(radarEntities, label)
    radarDataSet.color = color
    radarDataSet.fillColor = fillColor
    radarDataSet.setDrawFilled(true)
    radarDataSet.fillAlpha = fillAlpha
    radarDataSet.lineWidth = lineWidth
    radarDataSet.setDrawValues(false)
    radarDataSet.setDrawHighlightIndicators(true)
    radarDataSet.isDrawHighlightCircleEnabled = false//false，不要高亮圈圈

    val radarDataSets = ArrayList<IRadarDataSet>()
    radarDataSets.add(radarDataSet)
    val radarData = RadarData(radarDataSets)
    radarData.setValueTextSize(valueTextSize)
    radarData.setDrawValues(false)
    radarData.setValueTextColor(valueTextColor)

    radarChar?.data = radarData

    val radarChartData = RadarChartData(radarDataSet, radarDataSets, radarData)
    return radarChartData
}

fun initRadarChartMarkerView(
    radarChar: RadarChart?,
    label: String,
) {
    // The marker is created from the application context even when radarChar is null. It is then
    // given the chart as chartView before being installed as that chart's marker.
    val radarMarkerView = RadarMarkerView(FEbkBaseApplicationImpl.mContext)
    radarMarkerView.chartView = radarChar
    radarChar?.marker = radarMarkerView
}

fun notifyRadarChartDataChange(
    radarChar: RadarChart?, radarData: RadarData? = null
) {
    // Passing false clears the current highlight without calling the selection listener. The chart
    // then replays a 1400 ms ease-in-out animation on both axes and redraws.
    radarChar?.highlightValues(null, false)
    radarChar?.animateXY(1400, 1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad))
    radarChar?.invalidate()
}

/**
 * @param yAxisMaximum y轴最大值
 */
fun settingUpRadarChart(
    radarChar: RadarChart?,
    labels: Array<String>,
    labelCount: Int,
    yAxisMinimum: Float = 0f,
    yAxisMaximum: Float = 0.8f,
    force: Boolean = false,
    selectedListener: MyOnRadarChartValueSelectedListener? = null
) {
    // The description and legend are hidden and rotation is disabled. The outer and inner web
    // lines both use width 1 and the dim text colour at web alpha 100.
    radarChar?.description?.isEnabled = false//右下角描述信息
    radarChar?.setWebLineWidth(1f)
    radarChar?.setWebColor(
        ContextCompat.getColor(
            EbkFoundationContextHolder.context, R.color.textColorDim
        )
    )
    radarChar?.setWebLineWidthInner(1f)
    radarChar?.setWebColorInner(
        ContextCompat.getColor(
            EbkFoundationContextHolder.context, R.color.textColorDim
        )
    )
    radarChar?.setWebAlpha(100)
    radarChar?.legend?.isEnabled = false//是否显示图例（控件底部）

    radarChar?.setRotationEnabled(false)
    // Selection events are always routed through this wrapper. When selectedListener is null, the
    // wrapper is still installed but does nothing.
    radarChar?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onNothingSelected() {
            selectedListener?.onNothingSelected()
        }

        override fun onValueSelected(e: Entry?, h: Highlight?) {
            selectedListener?.onValueSelected(e, h)
        }
    })

    val xAxis: XAxis? = radarChar?.xAxis
    xAxis?.textSize = 11f
    xAxis?.spaceMin = 0f
    xAxis?.spaceMax = 0f

    xAxis?.setValueFormatter(object : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Maps an x value to a label cyclically: with five labels, value 7.0 gives 7 % 5 =
            // 2.0, so labels[2] is shown.
            return labels[(value % labels.size).toInt()]
        }
    })
    xAxis?.textColor = ContextCompat.getColor(
        EbkFoundationContextHolder.context, R.color.textColorCarbon
    )

    val yAxis: YAxis? = radarChar?.yAxis
    // With force true, the axis uses exactly labelCount labels instead of choosing rounder
    // intervals itself.
    yAxis?.setLabelCount(labelCount,force)
    yAxis?.textSize = 11f
    // Fixed bounds stop the axis from scaling to the data, so with the defaults the web always
    // spans 0 to 0.8 whatever the values are.
    yAxis?.axisMinimum = yAxisMinimum//y轴的最小值
    yAxis?.axisMaximum = yAxisMaximum//y轴的最大值
    yAxis?.textColor = ContextCompat.getColor(
        EbkFoundationContextHolder.context, R.color.textColorDim
    )
    yAxis?.setDrawLabels(true)
    yAxis?.setEnabled(true)
}
