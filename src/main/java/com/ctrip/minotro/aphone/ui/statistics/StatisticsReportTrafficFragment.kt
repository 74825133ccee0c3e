/*
 * Shows a hotel traffic report: three header figures with their comparison rows, plus three line
 * charts for the series pvTotalCur, uvTotalCur and crTotalCur. loadService sends one traffic-index
 * request, shaped by the day, week or month filter held in the shared data object. The success
 * callback fills the header through showHeaderInfo and passes the list to updateLineData.
 * updateLineData rebuilds the chart data sets and x labels on the main thread, then rescales and
 * redraws each chart. newInstance packs the filter values into the arguments Bundle that the base
 * fragment reads.
 */
package com.ctrip.minotro.aphone.ui.statistics

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.statistics.TrafficIndexEntity
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelTrafficIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelTrafficIndexInfoResponse
import com.android.common.utils.NumberUtils
import com.android.common.utils.chart.updateAxis4Y
import com.android.common.utils.time.TimeUtils
import com.android.common.app.FEbkBaseApplicationImpl as ApplicationImpl
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Random
import kotlin.collections.toList

class StatisticsReportTrafficFragment : StatisticsReportFragment() {
    /**
     * Puts every header cell back to "--" and hides all six trend icons, so nothing from an
     * earlier load shows before the response arrives. It sets only the labels on the three
     * comparison rows and the three phone rows.
     */
    override fun initHeaderInfo() {

        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstLabel_tv).setText(R.string.stat_rTrafficVisitRate)
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirst_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstPLabel_tv).setText(R.string.stat_comparedDay)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstP_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppPLabel_tv).setText(R.string.stat_comparedPhone)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv).setText("--")

        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondLabel_tv).setText(R.string.stat_rTrafficVictorRate)
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecond_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondPLabel_tv).setText(R.string.stat_comparedDay)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondP_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppPLabel_tv).setText(R.string.stat_comparedPhone)
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv).setText("--")
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img).visibility = View.INVISIBLE

        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdLabel_tv).setText(R.string.stat_rTrafficRate)
        requireView().findViewById<TextView>(R.id.srHeaderInfoThird_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdPLabel_tv).setText(R.string.stat_comparedDay)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdP_tv).setText("--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).setText(R.string.stat_rTrafficRatePhone)
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).setText("--")
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.INVISIBLE
    }

    /**
     * A null entity, or any null field, shows "--". Each showHeaderInfo4Item call takes true for a
     * day-over-day row and false for a phone row, matching the labels that initHeaderInfo set.
     */
    private fun showHeaderInfo(trafficIndex:TrafficIndexEntity?=null) {
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirst_tv).setText(trafficIndex?.pvTotalCur?.toString()?:"--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecond_tv).setText(trafficIndex?.uvTotalCur?.toString()?:"--")
        requireView().findViewById<TextView>(R.id.srHeaderInfoThird_tv).setText(trafficIndex?.crTotalCur?.toString()?:"--")

        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstP_img),trafficIndex?.pvTotalRate,true)
        }
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img),trafficIndex?.pvAppPercent,false)
        }

        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondP_img),trafficIndex?.uvTotalRate,true)
        }
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img),trafficIndex?.uvAppPercent,false)
        }

        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdP_img),trafficIndex?.crTotalRate,true)
        }
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).let {
            showHeaderInfo4Item(it,requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img),trafficIndex?.crAppPercent,false)
        }
    }

    /**
     * The base load runs first with the same flag. The traffic request follows, and it ignores
     * more.
     */
    override fun loadService(more: Boolean) {
        super.loadService(more)

        loadGetHotelTrafficIndexInfoService()
    }

    /**
     * Only the third chart, which plots the crTotalCur values with "%" stripped, gets a "%" suffix
     * on its left-axis labels. Any other chart, including null, uses the base formatting. The
     * match is by equality with the view found by id.
     */
    override fun axisLeftValueFormatted(chart: LineChart?, value: Float): String {
        return when(chart) {
            requireView().findViewById<LineChart>(R.id.srChartThird) ->
                "${NumberUtils.redundanceZero(value.toString())}%"
            else ->
            super.axisLeftValueFormatted(chart,value)
        }
    }

    /**
     * The six bounds below are captured by the observer and changed in refreshChartData (onNext).
     * onComplete then reads them, so they are only final once onNext has run. Each maximum starts
     * at 10, so an axis top is never below 10. Example: pv values 3 and 7 give the range 3 to 10.
     */
    private fun updateLineData(trafficList:List<TrafficIndexEntity?>) {

        var yAxisValueMax = 10f
        var y2AxisValueMax = 10f
        var y3AxisValueMax = 10f
        // Positive infinity means no point was seen yet. onComplete turns it into 0 when the list
        // was empty.
        var yAxisValueMin = Float.POSITIVE_INFINITY
        var y2AxisValueMin = Float.POSITIVE_INFINITY
        var y3AxisValueMin = Float.POSITIVE_INFINITY


        // This is the current year plus "-", in the data object's locale. It is stripped from week
        // labels below.
        var yearDateStr = "${Calendar.getInstance(data.locale).get(Calendar.YEAR)}-"

        // The emitted integer is not used for chart values. The chain only moves the rebuild and
        // the redraw onto the main thread, in the order onNext then onComplete.
        Observable.just<Int>(Random().nextInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(datas: Int) {
                        // If the fragment's view is gone by delivery time, the charts are skipped,
                        // because requireView would throw.
                        if (view == null) return
                        refreshChartData(datas)
                    }

                    override fun onError(e: Throwable) {
                        // On error the axes are still rescaled, using whatever bounds exist, and
                        // the charts are redrawn.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (view == null) return

                        if(yAxisValueMin== Float.POSITIVE_INFINITY)
                            yAxisValueMin = 0f
                        if(y2AxisValueMin== Float.POSITIVE_INFINITY)
                            y2AxisValueMin = 0f
                        if(y3AxisValueMin== Float.POSITIVE_INFINITY)
                            y3AxisValueMin = 0f

                        // Each chart gets its own y range. The x axis is sized by the label count,
                        // which equals the list size.
                        requireView().findViewById<LineChart>(R.id.srChartFirst).updateAxis4Y(yAxisValueMin,yAxisValueMax)
                        requireView().findViewById<LineChart>(R.id.srChartFirst).updateAxis4X(data.lineXValue.size,false)
                        notifyChartLine(requireView().findViewById(R.id.srChartFirst),data.firstLineData,data.firstLineDataSet?.values?.size?.toFloat())

                        requireView().findViewById<LineChart>(R.id.srChartSecond).updateAxis4Y(y2AxisValueMin,y2AxisValueMax)
                        requireView().findViewById<LineChart>(R.id.srChartSecond).updateAxis4X(data.lineXValue.size,false)
                        notifyChartLine(requireView().findViewById(R.id.srChartSecond),data.secondLineData,data.secondLineDataSet?.values?.size?.toFloat())

                        requireView().findViewById<LineChart>(R.id.srChartThird).updateAxis4Y(y3AxisValueMin,y3AxisValueMax)
                        requireView().findViewById<LineChart>(R.id.srChartThird).updateAxis4X(data.lineXValue.size,false)
                        notifyChartLine(requireView().findViewById(R.id.srChartThird),data.thirdLineData,data.thirdLineDataSet?.values?.size?.toFloat())
                    }

                    // The value parameter is not read. The data sets and x labels are always
                    // cleared and rewrapped in new LineData objects set on the charts. This
                    // happens even when the list is empty, so stale points from a previous filter
                    // vanish.
                    private fun refreshChartData(value: Int?) {

                        data.lineXValue.clear()

                        data.firstLineDataSet?.clear()
                        data.firstLineData?.clearValues()
                        data.firstLineData = LineData(data.firstLineDataSet)
                        requireView().findViewById<LineChart>(R.id.srChartFirst)?.setData(data.firstLineData)

                        data.secondLineDataSet?.clear()
                        data.secondLineData?.clearValues()
                        data.secondLineData = LineData(data.secondLineDataSet)
                        requireView().findViewById<LineChart>(R.id.srChartSecond)?.setData(data.secondLineData)


                        data.thirdLineDataSet?.clear()
                        data.thirdLineData?.clearValues()
                        data.thirdLineData = LineData(data.thirdLineDataSet)
                        requireView().findViewById<LineChart>(R.id.srChartThird)?.setData(data.thirdLineData)

                        // Each index becomes the x coordinate, so label i lines up with point i. A
                        // null element plots 0 on all three charts but still adds a label.
                        if(!trafficList.isNullOrEmpty()) {
                            val firstLineDataSetData = ArrayList<Entry>()
                            val secondLineDataSetData = ArrayList<Entry>()
                            val thirdLineDataSetData = ArrayList<Entry>()

                            for ((index, traffic) in trafficList.toList().withIndex()) {
                                val entry = Entry(index.toFloat(), traffic?.pvTotalCur?.toFloat() ?: 0.0f)
                                firstLineDataSetData.add(entry)
                                val entry2 = Entry(index.toFloat(), traffic?.uvTotalCur?.toFloat() ?: 0.0f)
                                secondLineDataSetData.add(entry2)
                                // A string such as "12.5%" becomes 12.5. An unparsable or null
                                // value falls back to 0.
                                val entry3 = Entry(index.toFloat(), NumberUtils.parseFloat(traffic?.crTotalCur?.replace("%", ""),0.0f))
                                thirdLineDataSetData.add(entry3)

                                //计算y轴刻度
                                yAxisValueMax = Math.max(yAxisValueMax,entry.y)
                                y2AxisValueMax = Math.max(y2AxisValueMax,entry2.y)
                                y3AxisValueMax = Math.max(y3AxisValueMax,entry3.y)
                                yAxisValueMin = Math.min(yAxisValueMin,entry.y)
                                y2AxisValueMin = Math.min(y2AxisValueMin,entry2.y)
                                y3AxisValueMin = Math.min(y3AxisValueMin,entry3.y)

                                // The filter is matched against localized strings, so
                                // data.currFilter must hold exactly these resource texts. The same
                                // check appears in the request builder below.
                                if(data.currFilter==ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth)) {
                                    data.lineXValue.add(traffic?.month ?: "")
                                } else if(data.currFilter==ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek)) {
                                    // Every occurrence of the current-year prefix is removed from
                                    // the week text. A null week gives an empty label.
                                    data.lineXValue.add("${traffic?.week?.replace(yearDateStr,"") ?: ""}")
                                } else {
                                    // Any filter other than month or week is treated as daily, and
                                    // the date is shown as month and day.
                                    data.lineXValue.add(TimeUtils.formatFromGMTDate(traffic?.dt, "MM-dd"))
                                }
                            }

                            // The collected entries replace the cleared values only when the list
                            // was non-empty.
                            data.firstLineDataSet?.setValues(firstLineDataSetData)
                            data.secondLineDataSet?.setValues(secondLineDataSetData)
                            data.thirdLineDataSet?.setValues(thirdLineDataSetData)

                        }
                    }
                })
    }
    /**
     * 查询流量指数数据
     */
    private fun loadGetHotelTrafficIndexInfoService() {
        // datetype selects the grouping: 2 for week, 3 for month, 1 for day. The fields filled
        // alongside it differ for each case.
        var request = GetHotelTrafficIndexInfoRequest()
        //统计分组级别：1天、1周、1月
        when(data.currFilter) {
            ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek) -> {
                request.datetype = 2
                // The extra argument is one day in milliseconds (24 × 3600 × 1000 = 86,400,000),
                // passed along with the week's start day.
                request.updt = TimeUtils.formatDate(data.filterDayStart,24*3600*1000L)
                // The week is sent as the start date and end date joined by "~".
                request.week = String.format("%s~%s", TimeUtils.formatDate(data.filterDayStart), TimeUtils.formatDate(data.filterDayEnd))
            }
            ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth) -> {
                // Only month and datetype are set here. The day and week fields stay unset.
                request.month = data.filterMoth
                request.datetype = 3
            }
            else -> {
                request.datetype = 1
                request.dt = TimeUtils.formatDate(data.filterDay)
                request.updt = TimeUtils.formatDate(data.filterDay,24*3600*1000L)
            }
        }

        EbkSender.instance().sendGetHotelTrafficIndexInfoService(requireActivity(), request, object : EbkSenderCallback<GetHotelTrafficIndexInfoResponse>(this) {
            override fun onSuccess(context: Context?, rspObj: GetHotelTrafficIndexInfoResponse): Boolean {
                // A response that arrives after the fragment is destroyed is dropped. The header
                // is filled before the charts are rebuilt.
                if (!isDestroy) {
                    showHeaderInfo(rspObj.trafficIndex)
                    updateLineData(rspObj.trafficList)
                }
                return false
            }
        })
    }

    companion object {
        /**
         * Each argument is optional. Only non-null or non-blank values are stored, so the base
         * fragment can tell which filters were given.
         */
        fun newInstance(
                filterTypeValue: String?=null,
                filterDayValue: Calendar?=null,
                filterWeekStartValue: Calendar?=null,
                filterWeekEndValue: Calendar?=null,
                filterMothValue: String?=null
        ): StatisticsReportTrafficFragment {

            val args = Bundle()
            // This fixed key marks the report as the traffic type, whatever filters are passed.
            args.putInt("Extra_Key", StatisticsReportViewModelKt.REPORT_TYPE_TRAFFIC)
            if(!filterTypeValue.isNullOrBlank()) {
                args.putString(StatisticsReportViewModelKt.EXTRA_FILTER_TYPE, filterTypeValue)
            }
            if(filterDayValue!=null) {
                args.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_DAY, filterDayValue)
            }
            // Week bounds are stored only as a pair. If only one bound is given, both are left
            // out.
            if(filterWeekStartValue!=null && filterWeekEndValue!=null) {
                args.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_START, filterWeekStartValue)
                args.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_END, filterWeekEndValue)
            }
            if(!filterMothValue.isNullOrBlank()) {
                args.putString(StatisticsReportViewModelKt.EXTRA_FILTER_MOTH, filterMothValue)
            }

            val fragment = StatisticsReportTrafficFragment()
            // The arguments are attached before the fragment is returned, so they survive
            // recreation by the framework.
            fragment.setArguments(args)
            return fragment
        }
    }
}
