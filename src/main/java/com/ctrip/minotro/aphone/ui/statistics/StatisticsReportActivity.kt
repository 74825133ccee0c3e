/*
 * Shows three statistics reports behind a tab bar and creates each report fragment only the first
 * time its tab is selected. initPrepare reads the starting report type from the extras. initViews
 * then registers the tab listener before adding the tabs, so the tab added as selected fires
 * onTabSelected and loads the first report. On each switch, the outgoing fragment's filter values
 * are copied into the incoming fragment, and every other fragment is hidden.
 */
package com.ctrip.minotro.aphone.ui.statistics

import com.google.android.material.tabs.TabLayout
import android.view.LayoutInflater
import android.view.View
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView
import com.annimon.stream.Stream
import com.ctrip.minotro.common.model.view.statistics.StatisticsReportViewModelKt

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_statistics_report)
class StatisticsReportActivity : EbkBaseActivityKtFinal() {
	/**
	 * The tab position is stored here directly as the report type, so tab order must match the
	 * REPORT_TYPE constants.
	 */
	private var currReportType: Int = 0

	/**
	 * Caches the fragments already created, keyed by report type; initPrepare clears it.
	 */
	private val fragmentMap : HashMap<Int, StatisticsReportFragment> = HashMap()

	override fun initPrepare() {
		super.initPrepare()
		fragmentMap.clear()
		currReportType = extras.getInt("extra_type", StatisticsReportViewModelKt.REPORT_TYPE_TRAFFIC)
	}

	override fun initViews() {
		super.initViews()
		initTabView()
	}

	private fun initTabView() {
		val layoutInflater = LayoutInflater.from(applicationContext)

		(findViewById(R.id.tab_layout) as TabLayout?)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab?) {
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
			}

			override fun onTabSelected(tab: TabLayout.Tab?) {
				// carry the filter of the previously shown report over to the selected one
				val currFilter = fragmentMap.get(currReportType)?.data?.currFilter
				val filterDay = fragmentMap.get(currReportType)?.data?.filterDay
				val filterDayStart = fragmentMap.get(currReportType)?.data?.filterDayStart
				val filterDayEnd = fragmentMap.get(currReportType)?.data?.filterDayEnd
				val filterMoth = fragmentMap.get(currReportType)?.data?.filterMoth

				// The filters above are read before this reassignment, because afterwards the
				// lookup would return the incoming fragment. A null tab falls back to 0.
				currReportType = tab?.position ?: 0
				var fragmentFr = fragmentMap.get(currReportType)

				if (fragmentFr == null) {
					// A type that matches no branch leaves this at -1 and a null fragment, so no
					// replace happens.
					var fragmentId = -1
                    when (currReportType) {
                        StatisticsReportViewModelKt.REPORT_TYPE_TRAFFIC -> {
							fragmentFr = StatisticsReportTrafficFragment.newInstance(currFilter, filterDay, filterDayStart, filterDayEnd, filterMoth)
							fragmentId = R.id.reportTraffic_frame
						}

                        StatisticsReportViewModelKt.REPORT_TYPE_BOOKING -> {
							fragmentFr = StatisticsReportBookingFragment.newInstance(currFilter, filterDay, filterDayStart, filterDayEnd, filterMoth)
							fragmentId = R.id.reportReservation_frame
						}

                        StatisticsReportViewModelKt.REPORT_TYPE_ACTUAL -> {
							fragmentFr = StatisticsReportActualFragment.newInstance(currFilter, filterDay, filterDayStart, filterDayEnd, filterMoth)

							fragmentId = R.id.reportProduction_frame
						}
					}

					fragmentFr?.let { fragmentMap.put(currReportType, it) }

					if (fragmentId != -1 && fragmentFr != null) {
						supportFragmentManager.beginTransaction().replace(fragmentId, fragmentFr!!).commitAllowingStateLoss()
					}
				} else {
					// An already-created fragment gets the carried-over filters and reloads
					// through loadService(false).
					fragmentFr?.updateFilterValues(currFilter, filterDay, filterDayStart, filterDayEnd, filterMoth)
					fragmentFr!!.loadService(false)
				}

				supportFragmentManager.beginTransaction().show(fragmentFr!!).commitAllowingStateLoss()

				// Each other cached fragment is hidden in its own transaction, so only the current
				// report stays visible.
				fragmentMap.filterKeys { key -> key != currReportType }
						.forEach { supportFragmentManager.beginTransaction().hide(it.value).commitAllowingStateLoss() }

			}
		})

        // Only the tab whose index equals currReportType is added as selected, and that selection
        // triggers the initial load. Without the extra, that is the traffic tab.
        Stream.of(R.string.statistics_reportTraffic, R.string.statistics_reportReservation, R.string.statistics_reportProduction).forEachIndexed { index, i -> addTab(layoutInflater, index, i) }
	}

	private fun addTab(layoutInflater: LayoutInflater?, index: Int, text: Int) {
		val view: View? = layoutInflater?.inflate(R.layout.common_tab_item, findViewById(R.id.tab_layout) as TabLayout?, false)
		(view?.findViewById(R.id.itemTv) as BGABadgeTextView?)?.setText(text)
		// Hides the divider on index 2, the last tab.
		ViewUtils.setVisibility(view?.findViewById(R.id.itemLine), index != 2)

		if (view != null && (findViewById(R.id.tab_layout) as TabLayout?) != null) (findViewById(R.id.tab_layout) as TabLayout?)?.addTab((findViewById(R.id.tab_layout) as TabLayout).newTab().setCustomView(view), index == currReportType)
	}

}
