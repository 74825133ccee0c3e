package com.ctrip.minotro.aphone.ui.statistics

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseFragmentKt
import com.android.common.utils.NumberUtils
import com.android.common.utils.chart.axisValueFormatted
import com.android.common.utils.chart.initLineDataSet
import com.android.common.utils.chart.settingUpAxis4X
import com.android.common.utils.chart.settingUpAxis4Y
import com.android.common.utils.chart.settingUpChart
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.Calendar
import kotlin.math.max
import com.android.common.utils.chart.notifyChartLine as notifyChartLineOf
import com.android.common.utils.chart.updateAxis4X as updateAxis4XOf
import com.android.common.utils.chart.updateAxis4Y as updateAxis4YOf

/**
 * Shared base of the three report pages (traffic, booking, actual): a header with three values and
 * three line charts, all following one filter (day, week or month) taken from the arguments.
 */
abstract class StatisticsReportFragment : EbkBaseFragmentKt<StatisticsReportViewModelKt>() {

    override fun initViewModel() {
        setData(StatisticsReportViewModelKt())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_statistics_report, container, false)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Called before the charts are set up, so the labels and colors read from data below
        // follow the report type from the arguments.
        readArguments()
        // setUpChart gives the line data set and line data as a pair; both are kept in data for
        // later updates.
        setUpChart(view.findViewById(R.id.srChartFirst), data.firstLabelResId, data.firstLineColor).let {
            data.firstLineDataSet = it.first
            data.firstLineData = it.second
        }
        setUpChart(view.findViewById(R.id.srChartSecond), data.secondLabelResId, data.secondLineColor).let {
            data.secondLineDataSet = it.first
            data.secondLineData = it.second
        }
        setUpChart(view.findViewById(R.id.srChartThird), data.thirdLabelResId, data.thirdLineColor).let {
            data.thirdLineDataSet = it.first
            data.thirdLineData = it.second
        }
        initHeaderInfo()
        loadService(false)
    }

    /**
     * Labels and "--" placeholders of the header, before any response.
     */
    abstract fun initHeaderInfo()

    /**
     * The report type ("extra_type", or "Extra_Key") and the filters the page was opened with; a
     * missing value keeps the view model's own.
     */
    private fun readArguments() {
        val args = arguments ?: return
        // "extra_type" wins over "Extra_Key"; without either, the current type stays.
        data.currReportType = args.getInt("extra_type", args.getInt("Extra_Key", data.currReportType))
        updateFilterValues(
            args.getString(StatisticsReportViewModelKt.EXTRA_FILTER_TYPE),
            args.getSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_DAY) as? Calendar,
            args.getSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_START) as? Calendar,
            args.getSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_END) as? Calendar,
            args.getString(StatisticsReportViewModelKt.EXTRA_FILTER_MOTH)
        )
    }

    /**
     * Takes over the filter of another report page; blank texts and null dates leave the current
     * value, and a week is taken only with both of its bounds.
     */
    fun updateFilterValues(
        currFilter: String?,
        filterDay: Calendar?,
        filterDayStart: Calendar?,
        filterDayEnd: Calendar?,
        filterMoth: String?
    ) {
        if (!currFilter.isNullOrBlank()) data.currFilter = currFilter
        if (filterDay != null) data.filterDay = filterDay
        // Both bounds are taken or neither, so start and end always come from the same week.
        if (filterDayStart != null && filterDayEnd != null) {
            data.filterDayStart = filterDayStart
            data.filterDayEnd = filterDayEnd
        }
        if (!filterMoth.isNullOrBlank()) data.filterMoth = filterMoth
    }

    private fun setUpChart(chart: LineChart?, labelResId: Int, color: Int) =
        chart.let { lineChart ->
            settingUpChart(lineChart)
            // Read when the axis is drawn, so later changes to lineXValue show without setting the
            // axis up again.
            settingUpAxis4X(lineChart, IAxisValueFormatter { value, _ -> axisValueFormatted(value, data.lineXValue) })
            settingUpAxis4Y(lineChart, axisValueFormatterLeft = IAxisValueFormatter { value, _ -> axisLeftValueFormatted(lineChart, value) })
            // -1 means no label; the line then has an empty name.
            initLineDataSet(lineChart, if (labelResId != -1) getString(labelResId) else "", color)
        }

    /**
     * Text of a left axis value: the number without trailing zeros.
     */
    open fun axisLeftValueFormatted(chart: LineChart?, value: Float): String {
        // Example: 12f prints as "12.0" and shows as "12".
        return NumberUtils.redundanceZero(value.toString())
    }

    /**
     * One comparison of the header: its text ("--" when missing) and, for a trend (showTrend), an
     * up or down arrow after the sign of the value; a share or a zero shows no arrow.
     */
    fun showHeaderInfo4Item(textView: TextView?, imageView: AppCompatImageView?, value: String?, showTrend: Boolean) {
        textView?.text = if (value.isNullOrBlank()) "--" else value
        // The "%" is stripped so a share like "-3.5%" parses as -3.5. Text that doesn't parse,
        // such as "--", counts as 0.
        val number = NumberUtils.parseFloat(value?.replace("%", ""), 0f)
        // INVISIBLE rather than GONE keeps the arrow's space, so the text doesn't move.
        if (!showTrend || number == 0f) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        imageView?.setImageResource(if (number > 0f) R.mipmap.arrow_up else R.mipmap.arrow_down)
        imageView?.visibility = View.VISIBLE
    }

    /**
     * X axis for the given number of points: at least the filter's visible range, with the
     * filter's label count.
     */
    fun updateAxis4X(chart: LineChart?, count: Int, invalidateChart: Boolean) {
        // count points span indexes 0 to count - 1. Example: 10 points give 9, but the axis is
        // never narrower than the filter's visible range.
        updateAxis4XOf(chart, max((count - 1).toFloat(), data.getMaxXRange()), data.getLabelCount(), invalidateChart)
    }

    /**
     * This extension compiles to the same JVM signature as the member updateAxis4X (chart, count,
     * flag), so it needs another JVM name.
     */
    @JvmName("updateChartAxis4X")
    fun LineChart?.updateAxis4X(count: Int, invalidateChart: Boolean) = updateAxis4X(this, count, invalidateChart)

    fun LineChart?.updateAxis4Y(minimum: Float, maximum: Float) = updateAxis4YOf(this, minimum, maximum)

    /**
     * Redraws a chart with the filter's axis width and visible range, scrolled so the last of the
     * size points are shown (null keeps the scroll).
     */
    fun notifyChartLine(chart: LineChart?, lineData: LineData?, size: Float?) {
        // The scroll start keeps the last getMaxXRange points in view. Example: size 30 with a
        // range of 7 scrolls to 23.
        notifyChartLineOf(chart, lineData, data.getAxisLeftMinWidth(), data.getMaxXRange(), size?.let { it - data.getMaxXRange() })
    }
}
