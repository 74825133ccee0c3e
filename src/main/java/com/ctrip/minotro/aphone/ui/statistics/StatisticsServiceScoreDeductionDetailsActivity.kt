package com.ctrip.minotro.aphone.ui.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.statistics.DeductionDetail
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelDeductionInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelDeductionInfoResponse
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.android.common.app.extensions.changeNullOrWhiteSpace

/**
 * 扣分明细: the orders that cost the hotel service score points (complaints) in the last 7, 30 or
 * 90 days, as GetHotelDeductionInfoRequest's daterange 1, 2 or 3 asks for them; rows stay in the
 * server's order (newest first).
 */
@EbkTitle(R.string.stat_ssDeductionDetailsTitle)
@EbkContentViewRes(R.layout.activity_statistics_service_score_deduction_details)
@EbkAddTitleBar
class StatisticsServiceScoreDeductionDetailsActivity : EbkBaseActivityKtFinal() {

    /** The date range chosen: 1 = last 7 days, 2 = last 30 days, 3 = last 90 days. */
    private var dateRange = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadServiceFlow(false)
    }

    override fun initViews() {
        super.initViews()

        // The empty text shows until the first answer arrives.
        showDetails(null)
    }

    override fun registerListener() {
        super.registerListener()

        findViewById<RadioGroup>(R.id.ssdDateRangeRg)?.setOnCheckedChangeListener { _, checkedId ->
            dateRange = when (checkedId) {
                R.id.ssdDays30Rb -> 2
                R.id.ssdDays90Rb -> 3
                else -> 1
            }
            // While a load runs this is skipped; its answer then reloads for the new range.
            loadServiceFlow(false)
        }
    }

    private fun showDetails(details: List<DeductionDetail>?) {
        if (this.isFinishing) return

        val container = findViewById<LinearLayout>(R.id.ssdContentLayout)
        container?.removeAllViews()
        val emptyView = findViewById<View>(R.id.ssdEmptyTv)
        if (details.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            container?.visibility = View.GONE
            return
        }
        emptyView?.visibility = View.GONE
        container?.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(this)
        details.forEach {
            val itemView = inflater.inflate(R.layout.statistics_service_score_deduction_item, container, false)
            itemView.findViewById<TextView>(R.id.ssdComplaintTypeTv)?.text = changeNullOrWhiteSpace(it.complainttype)
            itemView.findViewById<TextView>(R.id.ssdComplaintContentTv)?.text = changeNullOrWhiteSpace(it.complaintTypecontent)
            itemView.findViewById<TextView>(R.id.ssdOrderIdTv)?.text =
                getString(R.string.stat_ssdOrderId, it.orderid.toString())
            itemView.findViewById<TextView>(R.id.ssdClientNameTv)?.text =
                getString(R.string.stat_ssdClientName, changeNullOrWhiteSpace(it.clientname))
            itemView.findViewById<TextView>(R.id.ssdStayDateTv)?.text = getString(
                R.string.stat_ssdStayDate,
                changeNullOrWhiteSpace(it.getArrival()),
                changeNullOrWhiteSpace(it.getDeparture())
            )
            itemView.findViewById<TextView>(R.id.ssdHoldTimeTv)?.text =
                getString(R.string.stat_ssdHoldTime, changeNullOrWhiteSpace(it.getHoldtime()))
            container?.addView(itemView)
        }
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)

        setLoadingContentViewsVisibility(true)

        val range = dateRange
        EbkSender
            .instance()
            .sendGetHotelDeductionInfoService(
                applicationContext,
                GetHotelDeductionInfoRequest(range),
                object : EbkSenderCallback<GetHotelDeductionInfoResponse>() {

                    override fun onSuccess(context: Context?, responseObj: GetHotelDeductionInfoResponse): Boolean {
                        // An answer that arrives after the screen is gone, or for a range no
                        // longer chosen, is not shown.
                        if (isDestroy || this@StatisticsServiceScoreDeductionDetailsActivity.isFinishing || range != dateRange) {
                            return false
                        }
                        showDetails(responseObj.getDeductionDetails())
                        return false
                    }

                    override fun onComplete(context: Context?): Boolean {
                        setLoadingContentViewsVisibility(false, true)
                        if (range != dateRange && !isDestroy) {
                            loadServiceFlow(false)
                        }
                        return super.onComplete(context)
                    }
                }
            )
    }
}
