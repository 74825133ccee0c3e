/*
 * Shows the "actual" statistics report: three header figures (quantity, sales total, average room
 * price), each with a year-over-year change, and one line chart per figure. loadService sends a
 * GetHotelActualIndexInfo request whose date fields depend on the current day, week or month
 * filter. On success the response's summary fills the header, and its per-period list is turned
 * into chart entries and X-axis labels. The per-period list goes through a one-item Rx stream:
 * onNext rebuilds the chart data and collects each figure's min and max, then onComplete applies
 * those bounds to the Y axes and redraws. The companion factory packs the filter choices into the
 * fragment arguments under the view-model keys.
 */
package com.ctrip.minotro.aphone.ui.statistics

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.statistics.ActualIndex
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelActualIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelActualIndexInfoResponse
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

/**
 * 实际数据
 */
class StatisticsReportActualFragment : StatisticsReportFragment() {
    /**
     * Puts every header cell into its placeholder state: labels set, values "--", change arrows
     * INVISIBLE. The "compared phone" row of each of the three items gets its label and
     * placeholder, then is set to GONE, so only the year-over-year row takes space in the layout.
     */
    override fun initHeaderInfo() {
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstLabel_tv).setText(R.string.stat_rActualQuantity)
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirst_tv).text = "--"
        //头部标签 - 同比去年
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstPLabel_tv).setText(R.string.stat_comparedYear)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstP_tv).text = "--"
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppPLabel_tv).setText(R.string.stat_comparedPhone)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv).text = "--"

        // GONE comes after the INVISIBLE above, so the final state of this row is hidden and takes
        // no space.
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppPLabel_tv).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondLabel_tv).setText(R.string.stat_rActualSaleTotal)
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecond_tv).text = "--"
        //头部标签 - 同比去年
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondPLabel_tv).setText(R.string.stat_comparedYear)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondP_tv).text = "--"
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppPLabel_tv).setText(R.string.stat_comparedPhone)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv).text = "--"

        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppPLabel_tv).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdLabel_tv).setText(R.string.stat_rActualRoomPrice)
        requireView().findViewById<TextView>(R.id.srHeaderInfoThird_tv).text = "--"
        //头部标签 - 同比去年
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdPLabel_tv).setText(R.string.stat_comparedYear)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdP_tv).text = "--"
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).setText(R.string.stat_comparedPhone)
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).text = "--"

        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).visibility = View.GONE
    }

    /**
     * Fills the three header values from one ActualIndex summary. A null object, or any null
     * field, shows "--" instead of a number. The year-over-year values go through the base class
     * helper showHeaderInfo4Item, which gets the value text view, the arrow image and the raw
     * change value, so that helper decides how a null change is shown.
     */
    private fun showHeaderInfo(headerInfoObj: ActualIndex? = null) {
        // toString() shows the raw numeric value with no added formatting.
        requireView().findViewById<TextView>(R.id.srHeaderInfoFirst_tv).text = headerInfoObj?.ciiquantityCur?.toString() ?: "--"
        requireView().findViewById<TextView>(R.id.srHeaderInfoSecond_tv).text = headerInfoObj?.ciiamountCur?.toString() ?: "--"
        requireView().findViewById<TextView>(R.id.srHeaderInfoThird_tv).text = headerInfoObj?.ciiavgpriceCur?.toString() ?: "--"
        //Item1 - 同比去年
        showHeaderInfo4Item(
                requireView().findViewById(R.id.srHeaderInfoFirstP_tv),
                requireView().findViewById(R.id.srHeaderInfoFirstP_img),
                headerInfoObj?.ciiquantityYoy,
                true)
        //Item2 - 同比去年
        showHeaderInfo4Item(
                requireView().findViewById(R.id.srHeaderInfoSecondP_tv),
                requireView().findViewById(R.id.srHeaderInfoSecondP_img),
                headerInfoObj?.ciiamountYoy,
                true)
        //Item3 - 同比去年
        showHeaderInfo4Item(
                requireView().findViewById(R.id.srHeaderInfoThirdP_tv),
                requireView().findViewById(R.id.srHeaderInfoThirdP_img),
                headerInfoObj?.ciiavgpriceYoy,
                true)
    }

    /**
     * The base class work runs first, then the request for this report type. Each call sends a new
     * request, and each response resets the header and charts.
     */
    override fun loadService(more: Boolean) {
        super.loadService(more)
        loadGetHotelActualIndexInfoService()
    }

    /**
     * 加载数据
     * @param actualList
     */
    private fun updateLineData(actualList: List<ActualIndex?>) {
        // The max trackers start at 10, so a chart's Y axis reaches at least 10 even when every
        // value is smaller. For example, quantities 2 and 4 give the bounds 2..10.
        var maxFirst = 10f
        var maxSecond = 10f
        var maxThird = 10f
        // The min trackers start at Float.MAX_VALUE as a "no entry seen" marker. onComplete turns
        // that marker into 0.
        var minFirst = Float.MAX_VALUE
        var minSecond = Float.MAX_VALUE
        var minThird = Float.MAX_VALUE
        // Holds the current year in data.locale's calendar plus a dash. Week labels from the
        // server start with this prefix, and it is removed from them below.
        val yearStr = "${Calendar.getInstance(data.locale).get(Calendar.YEAR)}-"
        // A single emission that runs its handlers on the main thread. The emitted value only
        // triggers the chart rebuild. The six min and max variables are captured and shared by
        // onNext and onComplete, and onComplete depends on onNext having filled them first.
        Observable.just(Random().nextInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(any: Any) {
                        // The fragment's view can be gone by the time the main-thread callback
                        // runs, and requireView() would then throw.
                        if (view == null) return
                        updateCharts(any as Int)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        // An error takes the same path as completion, so the axes are still
                        // applied with whatever bounds were collected.
                        onComplete()
                    }

                    override fun onComplete() {
                        // Runs after updateCharts. For each chart it sets the Y range from the
                        // collected bounds, sets the X axis from the number of labels, and
                        // notifies the chart with its entry count.
                        if (view == null) return
                        // 没有数据时最小值回到 0
                        if (minFirst == Float.MAX_VALUE) {
                            minFirst = 0.toFloat()
                        }
                        if (minSecond == Float.MAX_VALUE) {
                            minSecond = 0.toFloat()
                        }
                        if (minThird == Float.MAX_VALUE) {
                            minThird = 0.toFloat()
                        }
                        requireView().findViewById<LineChart>(R.id.srChartFirst).updateAxis4Y(minFirst, maxFirst)
                        // The X axis is sized from lineXValue, which gets exactly one label per
                        // chart entry. Its size therefore matches each data set's entry count.
                        updateAxis4X(requireView().findViewById(R.id.srChartFirst), data.lineXValue.size, false)
                        // The third argument is the data set's entry count as a float, or null
                        // when the data set is null.
                        notifyChartLine(
                                requireView().findViewById(R.id.srChartFirst),
                                data.firstLineData,
                                data.firstLineDataSet?.values?.size?.toFloat())
                        requireView().findViewById<LineChart>(R.id.srChartSecond).updateAxis4Y(minSecond, maxSecond)
                        updateAxis4X(requireView().findViewById(R.id.srChartSecond), data.lineXValue.size, false)
                        notifyChartLine(
                                requireView().findViewById(R.id.srChartSecond),
                                data.secondLineData,
                                data.secondLineDataSet?.values?.size?.toFloat())
                        requireView().findViewById<LineChart>(R.id.srChartThird).updateAxis4Y(minThird, maxThird)
                        updateAxis4X(requireView().findViewById(R.id.srChartThird), data.lineXValue.size, false)
                        notifyChartLine(
                                requireView().findViewById(R.id.srChartThird),
                                data.thirdLineData,
                                data.thirdLineDataSet?.values?.size?.toFloat())
                    }

                    /**
                     * 更新图表
                     * @param random
                     */
                    private fun updateCharts(random: Int?) {
                        //X轴数据
                        data.lineXValue.clear()
                        //First
                        data.firstLineDataSet?.clear()
                        // The old LineData is cleared before it is replaced, so any other holder
                        // of it sees no values either.
                        data.firstLineData?.clearValues()
                        data.firstLineData = LineData(data.firstLineDataSet)
                        // The data set object is reused, so the setValues call below fills the
                        // data set that this new LineData already wraps.
                        requireView().findViewById<LineChart>(R.id.srChartFirst)?.data = data.firstLineData
                        //Second
                        data.secondLineDataSet?.clear()
                        data.secondLineData?.clearValues()
                        data.secondLineData = LineData(data.secondLineDataSet)
                        requireView().findViewById<LineChart>(R.id.srChartSecond)?.data = data.secondLineData
                        //Third
                        data.thirdLineDataSet?.clear()
                        data.thirdLineData?.clearValues()
                        data.thirdLineData = LineData(data.thirdLineDataSet)
                        requireView().findViewById<LineChart>(R.id.srChartThird)?.data = data.thirdLineData
                        // With an empty list the cleared data sets stay empty, and the bounds keep
                        // their starting values.
                        if (actualList.isNotEmpty()) {
                            //First
                            val firstSet: MutableList<Entry> = ArrayList()
                            //Second
                            val secondSet: MutableList<Entry> = ArrayList()
                            //Third
                            val thirdSet: MutableList<Entry> = ArrayList()
                            // Nulls are removed before indexing, so X positions stay contiguous.
                            // For example, [a, null, b] gives entries at x=0 and x=1, with labels
                            // added in the same order.
                            actualList.filterNotNull().forEachIndexed { index, indice ->
                                //First
                                val firstItem = Entry(index.toFloat(), indice.ciiquantityCur?.toFloat() ?: 0f)
                                firstSet.add(firstItem)
                                //Second
                                val secondItem = Entry(index.toFloat(), indice.ciiamountCur?.toFloat() ?: 0f)
                                secondSet.add(secondItem)
                                //Third
                                val thirdItem = Entry(index.toFloat(), indice.ciiavgpriceCur?.toFloat() ?: 0f)
                                thirdSet.add(thirdItem)
                                // Bounds are updated per entry. For example, quantities 3 and 25
                                // give minFirst=3 and maxFirst=25, while the starting value 10 is
                                // left behind by the larger value.
                                maxFirst = Math.max(maxFirst, firstItem.y)
                                maxSecond = Math.max(maxSecond, secondItem.y)
                                maxThird = Math.max(maxThird, thirdItem.y)
                                minFirst = Math.min(minFirst, firstItem.y)
                                minSecond = Math.min(minSecond, secondItem.y)
                                minThird = Math.min(minThird, thirdItem.y)
                                // The filter is matched against localized resource strings, so
                                // data.currFilter must hold the same text that those resources
                                // resolve to. Any value other than month or week is treated as a
                                // daily filter.
                                if (data.currFilter == ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth)) {
                                    //月
                                    data.lineXValue.add("${indice.etdMonth ?: ""}")
                                } else if (data.currFilter == ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek)) {
                                    //周，去掉当前年份前缀
                                    data.lineXValue.add("${indice.etdWeek?.replace(yearStr, "") ?: ""}")
                                } else {
                                    //天数据
                                    data.lineXValue.add(TimeUtils.formatFromGMTDate(indice.etd, "MM-dd"))
                                }
                            }
                            //display Lines 显示曲线单位
                            data.firstLineDataSet?.setValues(firstSet)
                            // setValues is called only on non-null data sets. A null data set
                            // leaves its chart with the empty LineData built above.
                            data.secondLineDataSet?.setValues(secondSet)
                            data.thirdLineDataSet?.setValues(thirdSet)
                        }
                    }
                })
    }

    /**
     * Builds the request for the current filter. Week uses datetype 2: updt is formatted from the
     * week start together with DateUtils.DAY_IN_MILLIS, and week is "start~end" built from
     * filterDayStart and filterDayEnd. Month uses datetype 3 and sends the month string. Every
     * other filter uses datetype 1, with dt and updt taken from the selected day.
     */
    private fun loadGetHotelActualIndexInfoService() {
        val request = GetHotelActualIndexInfoRequest()
        val stringWeek = ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek)
        val stringMonth = ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth)
        // This uses the same localized-string comparison as the label branch in updateLineData, so
        // both take the same filter branch for a given currFilter.
        if (data.currFilter == stringWeek) {
            request.datetype = 2
            request.updt = TimeUtils.formatDate(data.filterDayStart, DateUtils.DAY_IN_MILLIS)
            request.week = String.format(
                    "%s~%s",
                    TimeUtils.formatDate(data.filterDayStart),
                    TimeUtils.formatDate(data.filterDayEnd))
        } else if (data.currFilter == stringMonth) {
            request.month = data.filterMoth
            request.datetype = 3
        } else {
            request.datetype = 1
            request.dt = TimeUtils.formatDate(data.filterDay)
            request.updt = TimeUtils.formatDate(data.filterDay, DateUtils.DAY_IN_MILLIS)
        }
        // The callback is tied to this fragment. onSuccess returns false on every path, both after
        // the destroyed check and after updating the UI.
        EbkSender.instance().sendGetHotelActualIndexInfoService(requireActivity(), request, object : EbkSenderCallback<GetHotelActualIndexInfoResponse>(this@StatisticsReportActualFragment) {
            override fun onSuccess(context: Context?, rspObj: GetHotelActualIndexInfoResponse): Boolean {
                // Once the fragment is destroyed, the response does not touch the views.
                if (isDestroy) return false
                //更新头部信息
                showHeaderInfo(rspObj.actualIndex)
                //更新图表
                updateLineData(rspObj.actualList)
                return false
            }
        })
    }

    companion object {
        /**
         * Creates the fragment with its report type fixed to REPORT_TYPE_ACTUAL. Each optional
         * filter is stored only when present: strings only when non-blank, and week bounds only as
         * a pair. A start without an end is dropped, so readers of these keys see either both week
         * bounds or neither.
         */
        fun newInstance(
                filterTypeValue: String? = null,
                filterDayValue: Calendar? = null,
                filterWeekStartValue: Calendar? = null,
                filterWeekEndValue: Calendar? = null,
                filterMothValue: String? = null
        ): StatisticsReportActualFragment {
            val fragment = StatisticsReportActualFragment()
            val arguments = Bundle()
            // The report-type key is written as the literal "extra_type", while every other key
            // comes from StatisticsReportViewModelKt constants.
            arguments.putInt("extra_type", StatisticsReportViewModelKt.REPORT_TYPE_ACTUAL)
            if (!filterTypeValue.isNullOrBlank()) {
                arguments.putString(StatisticsReportViewModelKt.EXTRA_FILTER_TYPE, filterTypeValue)
            }
            if (filterDayValue != null) {
                // Calendar is stored as a Serializable, so the reader must take it back out with
                // the same key and cast it to Calendar.
                arguments.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_DAY, filterDayValue)
            }
            if (filterWeekStartValue != null && filterWeekEndValue != null) {
                arguments.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_START, filterWeekStartValue)
                arguments.putSerializable(StatisticsReportViewModelKt.EXTRA_FILTER_WEEK_END, filterWeekEndValue)
            }
            if (!filterMothValue.isNullOrBlank()) {
                arguments.putString(StatisticsReportViewModelKt.EXTRA_FILTER_MOTH, filterMothValue)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
