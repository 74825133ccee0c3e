/*
 * Shows a booking statistics report: three headline figures (booking quantity, booking amount,
 * average room price) with percentage comparisons, plus one line chart for each. newInstance packs
 * the chosen filter into the fragment arguments. loadService builds a request from the filter held
 * in data and sends it through EbkSender. On success, bookingIndex fills the header and bookList
 * feeds updateLineData, which moves the work back to the main thread, rebuilds the three chart
 * data sets and then rescales each chart.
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
import com.Hotel.MinoTro.sender.model.statistics.BookingIndexEntity
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelBookingIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelBookingIndexInfoResponse
import com.android.common.utils.chart.updateAxis4Y
import com.android.common.utils.time.TimeUtils
import com.android.common.app.FEbkBaseApplicationImpl as ApplicationImpl
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.EXTRA_FILTER_DAY
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.EXTRA_FILTER_MOTH
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.EXTRA_FILTER_TYPE
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.EXTRA_FILTER_WEEK_END
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.EXTRA_FILTER_WEEK_START
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt.Companion.REPORT_TYPE_BOOKING
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import common.android.sender.retrofit2.model.IRetResponse
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Random
import kotlin.math.max
import kotlin.math.min

class StatisticsReportBookingFragment : StatisticsReportFragment() {
	companion object {

		/**
		 * Every parameter defaults to null, so a call with no arguments stores only the report
		 * type.
		 */
		fun newInstance(
			filterTypeValue: String? = null,
			filterDayValue: Calendar? = null,
			filterWeekStartValue: Calendar? = null,
			filterWeekEndValue: Calendar? = null,
			filterMothValue: String? = null
		): StatisticsReportBookingFragment {
			val bundle = Bundle()
			bundle.putInt("extra_type", REPORT_TYPE_BOOKING)
			val fragment = StatisticsReportBookingFragment()
			fragment.arguments = bundle

			// Null or blank strings are skipped, so a value such as "  " leaves the key absent
			// rather than stored.
			if (!filterTypeValue.isNullOrBlank()) {
				bundle.putString(EXTRA_FILTER_TYPE, filterTypeValue)
			}
			if (filterDayValue != null) {
				bundle.putSerializable(EXTRA_FILTER_DAY, filterDayValue)
			}
			// The week range is stored only as a pair; a start without an end, or an end without a
			// start, is dropped.
			if (filterWeekStartValue != null && filterWeekEndValue != null) {
				bundle.putSerializable(EXTRA_FILTER_WEEK_START, filterWeekStartValue)
				bundle.putSerializable(EXTRA_FILTER_WEEK_END, filterWeekEndValue)
			}
			if (!filterMothValue.isNullOrBlank()) {
				bundle.putString(EXTRA_FILTER_MOTH, filterMothValue)
			}
			return fragment
		}
	}

	/**
	 * Puts the header into its empty state with "--" placeholders. INVISIBLE trend images keep
	 * their layout space, so the rows do not shift when data arrives.
	 */
	override fun initHeaderInfo() {
		// 预订情况
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirstLabel_tv).setText(R.string.stat_rBookingQuantity)
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirst_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirstPLabel_tv).setText(R.string.stat_comparedYear)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirstP_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirstAppPLabel_tv).setText(R.string.stat_comparedPhone)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv).text = "--"
		// 预订金额
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecondLabel_tv).setText(R.string.stat_rBookingSaleTotal)
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecond_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecondPLabel_tv).setText(R.string.stat_comparedYear)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecondP_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecondAppPLabel_tv).setText(R.string.stat_comparedPhone)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv).text = "--"
		// 房均价
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdLabel_tv).setText(R.string.stat_rBookingRoomPrice)
		view!!.findViewById<TextView>(R.id.srHeaderInfoThird_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdPLabel_tv).setText(R.string.stat_comparedYear)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdP_tv).text = "--"
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).setText(R.string.stat_comparedPhone)
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.INVISIBLE
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).text = "--"
		// 房均价不显示App百分比
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).visibility = View.GONE
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.GONE
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).visibility = View.GONE
	}

	/**
	 * A null entity or a null field falls back to "--" for the main figures. showHeaderInfo4Item
	 * gets true for each year-on-year value and false for each app-percentage value.
	 */
	private fun showHeaderInfo(entity: BookingIndexEntity? = null) {
		// 预订情况
		view!!.findViewById<TextView>(R.id.srHeaderInfoFirst_tv).text = entity?.ordquantityCur?.toString() ?: "--"
		// 预订金额
		view!!.findViewById<TextView>(R.id.srHeaderInfoSecond_tv).text = entity?.ordamountCur?.toString() ?: "--"
		// 房均价
		view!!.findViewById<TextView>(R.id.srHeaderInfoThird_tv).text = entity?.ordavgpriceCur?.toString() ?: "--"


		// 预订情况  --start
		showHeaderInfo4Item(view!!.findViewById<TextView>(R.id.srHeaderInfoFirstP_tv), view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstP_img), entity?.ordquantityYoy, true)
		// 预订情况App百分比
		showHeaderInfo4Item(view!!.findViewById<TextView>(R.id.srHeaderInfoFirstAppP_tv), view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoFirstAppP_img), entity?.ordquantityAppPercent,
			false)
		// 预订情况  --end

		// 预订金额  --start
		// 预订金额同比百分比
		showHeaderInfo4Item(view!!.findViewById<TextView>(R.id.srHeaderInfoSecondP_tv), view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondP_img), entity?.ordamountYoy, true)
		// 预订金额App百分比
		showHeaderInfo4Item(view!!.findViewById<TextView>(R.id.srHeaderInfoSecondAppP_tv), view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoSecondAppP_img), entity?.ordamountAppPercent,
			false)
		// 预订金额  --end

		// 房均价  --start
		// 房均价同比百分比
		showHeaderInfo4Item(view!!.findViewById<TextView>(R.id.srHeaderInfoThirdP_tv), view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdP_img), entity?.ordavgpriceYoy, true)
		// 房均价   --end

		// 房均价不显示App百分比
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppPLabel_tv).visibility = View.GONE
		view!!.findViewById<AppCompatImageView>(R.id.srHeaderInfoThirdAppP_img).visibility = View.GONE
		view!!.findViewById<TextView>(R.id.srHeaderInfoThirdAppP_tv).visibility = View.GONE
	}

	/**
	 * Lets the base class load with the more flag, then always sends the booking request; more
	 * does not change the request built here.
	 */
	override fun loadService(more: Boolean) {
		super.loadService(more)
		loadGetHotelBookingIndexInfoService()
	}

	/**
	 * The maximums start at 10 and the minimums at Float.MAX_VALUE. For example, quantities 3 and
	 * 7 give a first-chart range of 3 to 10. An empty or all-null list leaves the minimum at
	 * MAX_VALUE until onComplete resets it to 0, giving 0 to 10.
	 */
	private fun updateLineData(entityList: List<BookingIndexEntity?>) {
		var maxFirstDataY = 10f
		var maxSecondDataY = 10f
		var maxThirdDataY = 10f
		var minFirstDataY = Float.MAX_VALUE
		var minSecondDataY = Float.MAX_VALUE
		var minThirdDataY = Float.MAX_VALUE

		// Week labels lose every occurrence of the current calendar year followed by "-"; labels
		// from another year keep that text.
		val yearPrefix = Calendar.getInstance(data.locale).get(Calendar.YEAR).toString() + "-"
		// subscribeOn(io) then observeOn(mainThread) runs onNext and then onComplete on the main
		// thread, in that order. So the min and max locals written in onNext are already set when
		// onComplete reads them.
		Observable.just(Random().nextInt())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<Int> {
					override fun onSubscribe(d: Disposable) {
					}

					override fun onNext(pos: Int) {
						// The view may be gone by the time the main thread runs this, so both
						// callbacks return early before the view!! lookups.
						if (view == null) return
						refreshLineCharts(pos)
					}

					private fun refreshLineCharts(integer: Int?) {
						// 重置X轴值
						data.lineXValue.clear()
						// first
						data.firstLineDataSet?.clear()
						// A fresh LineData wraps the same data set object and is bound to the
						// chart before the set is refilled. The entries set on that object later
						// are therefore the ones this chart holds.
						data.firstLineData?.clearValues()
						data.firstLineData = LineData(data.firstLineDataSet)
						view!!.findViewById<LineChart>(R.id.srChartFirst)?.data = data.firstLineData
						// second
						data.secondLineDataSet?.clear()
						data.secondLineData?.clearValues()
						data.secondLineData = LineData(data.secondLineDataSet)
						view!!.findViewById<LineChart>(R.id.srChartSecond)?.data = data.secondLineData
						// third
						data.thirdLineDataSet?.clear()
						data.thirdLineData?.clearValues()
						data.thirdLineData = LineData(data.thirdLineDataSet)
						view!!.findViewById<LineChart>(R.id.srChartThird)?.data = data.thirdLineData

						// With an empty list, the charts keep their just-cleared sets and
						// lineXValue stays empty.
						if (entityList.isNotEmpty()) {
							val entries1 = ArrayList<Entry>()
							val entries2 = ArrayList<Entry>()
							val entries3 = ArrayList<Entry>()

							// index counts only non-null entities, so x runs 0, 1, 2 without gaps
							// and point i lines up with label i in lineXValue.
							var index = 0
							for (entity in entityList.filterNotNull()) {
								// A missing value is plotted as 0, which also pulls that chart's
								// minimum down to 0.
								val entry1 = Entry(index.toFloat(), entity.ordquantityCur?.toFloat() ?: 0f)
								entries1.add(entry1)
								val entry2 = Entry(index.toFloat(), entity.ordamountCur?.toFloat() ?: 0f)
								entries2.add(entry2)
								val entry3 = Entry(index.toFloat(), entity.ordavgpriceCur?.toFloat() ?: 0f)
								entries3.add(entry3)

								// y值设置
								maxFirstDataY = max(maxFirstDataY, entry1.y)
								maxSecondDataY = max(maxSecondDataY, entry2.y)
								maxThirdDataY = max(maxThirdDataY, entry3.y)

								minFirstDataY = min(minFirstDataY, entry1.y)
								minSecondDataY = min(minSecondDataY, entry2.y)
								minThirdDataY = min(minThirdDataY, entry3.y)

								// 设置X轴值
								when (data.currFilter) {
									// The label follows the filter text: month uses checkinmonth,
									// week uses checkinweek, and any other filter formats
									// checkindate as "MM-dd".
									ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth) -> { // 每月
										// 使用月
										data.lineXValue.add(entity.checkinmonth ?: "")
									}
									ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek) -> { // 每周
										// 使用周
										data.lineXValue.add(entity.checkinweek?.replace(yearPrefix, "") ?: "")
									}
									else -> {  // 每日
										// 使用天
										data.lineXValue.add(TimeUtils.formatFromGMTDate(entity.checkindate, "MM-dd"))
									}
								}
								index++
							}

							data.firstLineDataSet?.setValues(entries1)
							data.secondLineDataSet?.setValues(entries2)
							data.thirdLineDataSet?.setValues(entries3)
						}
					}

					// An error ends the same way as completion: the axes are rescaled with
					// whatever min and max were reached.
					override fun onError(e: Throwable) {
						onComplete()
					}

					override fun onComplete() {
						if (view == null) return
						val firstXValue = data.lineXValue
						let {
							// MAX_VALUE here means no entity was read, so the lower bound becomes
							// 0 instead of a huge value.
							if (minFirstDataY == Float.MAX_VALUE) {
								minFirstDataY = 0f
							}
							if (minSecondDataY == Float.MAX_VALUE) {
								minSecondDataY = 0f
							}
							if (minThirdDataY == Float.MAX_VALUE) {
								minThirdDataY = 0f
							}
						}

						// [Line start]
						// first ------
						updateAxis4Y(view!!.findViewById<LineChart>(R.id.srChartFirst), minFirstDataY, maxFirstDataY)
						// All three charts use the one shared label list for their x count, since
						// each entity adds one point to every chart and one label.
						updateAxis4X(view!!.findViewById<LineChart>(R.id.srChartFirst), firstXValue.size, false)
						// The point count passed along is the data set's size as a Float, or null
						// when the data set is null.
						notifyChartLine(view!!.findViewById<LineChart>(R.id.srChartFirst), data.firstLineData, data.firstLineDataSet?.values?.size?.toFloat())

						// second ------
						updateAxis4Y(view!!.findViewById<LineChart>(R.id.srChartSecond), minSecondDataY, maxSecondDataY)
						updateAxis4X(view!!.findViewById<LineChart>(R.id.srChartSecond), firstXValue.size, false)
						notifyChartLine(view!!.findViewById<LineChart>(R.id.srChartSecond), data.secondLineData, data.secondLineDataSet?.values?.size?.toFloat())

						// thirdLineDataSet -------
						updateAxis4Y(view!!.findViewById<LineChart>(R.id.srChartThird), minThirdDataY, maxThirdDataY)
						updateAxis4X(view!!.findViewById<LineChart>(R.id.srChartThird), firstXValue.size, false)
						notifyChartLine(view!!.findViewById<LineChart>(R.id.srChartThird), data.thirdLineData, data.thirdLineDataSet?.values?.size?.toFloat())
					}
				})
	}

	/**
	 * Week filters send datetype 2 with updt and a "start~end" week string. Month filters send
	 * datetype 3 with the month and set neither dt nor updt. Any other filter is treated as a day
	 * and sends datetype 1 with dt and updt.
	 */
	private fun loadGetHotelBookingIndexInfoService() {
		val request = GetHotelBookingIndexInfoRequest()
		when (data.currFilter) {
			ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek) -> {
				request.datetype = 2
				// 86400000 is the number of milliseconds in a day; the day branch below passes the
				// same second argument.
				request.updt = TimeUtils.formatDate(data.filterDayStart, 86400000)
				request.week = String.format("%s~%s", TimeUtils.formatDate(data.filterDayStart), TimeUtils.formatDate(data.filterDayEnd))
			}
			ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth) -> {
				request.month = data.filterMoth
				request.datetype = 3
			}
			else -> {
				request.datetype = 1
				request.dt = TimeUtils.formatDate(data.filterDay)
				request.updt = TimeUtils.formatDate(data.filterDay, 86400000)
			}
		}
		EbkSender.instance()
				.sendGetHotelBookingIndexInfoService(requireActivity(), request, object : EbkSenderCallback<GetHotelBookingIndexInfoResponse>(this) {
					override fun onSuccess(context: Context?, response: GetHotelBookingIndexInfoResponse): Boolean {
						return handleBookingInfoResponse(context, response)
					}

					// Checks isDestroy before touching the view, since the reply can arrive after
					// the fragment is gone. The header is filled before the charts, and both paths
					// return false.
					private fun handleBookingInfoResponse(context: Context?, rspObj: GetHotelBookingIndexInfoResponse): Boolean {
						if (isDestroy) {
							return false
						}
						this@StatisticsReportBookingFragment.showHeaderInfo(rspObj.bookingIndex)
						this@StatisticsReportBookingFragment.updateLineData(rspObj.bookList)
						return false
					}
				})
	}
}
