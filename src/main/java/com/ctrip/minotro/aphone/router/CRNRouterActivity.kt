/*
 * Activity at the ARouter path "/crn/router" that exists only to forward. It reads a module name
 * and other values from the Intent, opens the matching CRN page through EbkCRNJumpHelper and then
 * finishes itself. The @Autowired fields are filled by the companion ISyringe class.
 * dispatchAction reads them in onCreate, so they must be injected before it runs.
 */
package com.ctrip.minotro.aphone.router

import android.os.Bundle
import com.Hotel.MinoTro.sender.model.crn.HotelAptitude
import com.Hotel.MinoTro.sender.model.crn.IMSettingRequest
import com.Hotel.MinoTro.sender.model.crn.IncentiveMallRequest
import com.Hotel.MinoTro.sender.model.crn.OrderDetailRequest
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.FetchCpcOverviewRequestType
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper

/**
 * 路由Activity，根据moduleName处理实际将要跳转哪个CRN页面，然后关闭自身
 */
@Route(path = "/crn/router")
class CRNRouterActivity : EbkBaseActivityKtFinal() {
    /**
     * Filled from the "moduleName" extra. Its value selects the branch in dispatchAction.
     */
    @Autowired(name = "moduleName")
    @JvmField
    var paramName: String = ""

    /**
     * Holds an empty entity when the extra is absent. Only the "orderDetail" branch reads it.
     */
    @Autowired(name = "orderListEntity")
    @JvmField
    var orderListEntity: OrderListEntity = OrderListEntity()

    /**
     * Holds an empty entity when the extra is absent. Only the "orderOperationGuide" branch reads
     * it.
     */
    @Autowired(name = "orderDetailEntity")
    @JvmField
    var orderDetailEntity: OrderDetailEntity = OrderDetailEntity()

    /**
     * Passed unchanged, possibly null, to only the "businessHomePage" and "pyramid" jumps.
     */
    @Autowired(name = "requestExtParam")
    @JvmField
    var requestExtParam: String? = ""

    /**
     * The value -1 marks "not supplied". Only the "orderOperationGuide" branch uses it.
     */
    @Autowired(name = "operateType")
    @JvmField
    var operateType: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing happens once, during creation, and the activity closes right after.
        dispatchAction()
    }

    private fun dispatchAction() {
        // Matching is exact and case-sensitive, so "orderdetail" or any unknown name opens no
        // page.
        when (paramName) {
            "orderOperationGuide" -> {
                // The request is built from orderDetailEntity. A null sourceType stays null
                // instead of becoming a string, and a null operateType is sent as -1.
                EbkCRNJumpHelper.jumpOrderOperationGuidePage(
                    this,
                    OrderDetailRequest(
                        formID = orderDetailEntity.formID, hotel = orderDetailEntity.hotelID,
                        orderSource = orderDetailEntity.sourceType?.toString(),
                        sourceType = orderDetailEntity.ctripSourceType,
                        operateType = operateType ?: -1,
                    )
                )
            }

            "sendOrder" -> EbkCRNJumpHelper.jumpSendOrder(this)
            "switchAccount" -> EbkCRNJumpHelper.jumpSwitchAccount(this)
            "RealTimePage" -> EbkCRNJumpHelper.jumpRealTime(this)
            "WiFiService" -> EbkCRNJumpHelper.jumpWifiService(this)
            "ReviewAnalysis" -> EbkCRNJumpHelper.jumpReviewAnalysisPage(this)
            "mall" -> EbkCRNJumpHelper.jumpIncentiveMallPage(this, IncentiveMallRequest())
            "IncomeAndExpenses" -> EbkCRNJumpHelper.jumpStatisticsIncomeAndExpensesDetailPage(
                this,
                FetchCpcOverviewRequestType()
            )

            "setting" -> EbkCRNJumpHelper.jumpSetting(this, IMSettingRequest())
            "competition" -> EbkCRNJumpHelper.jumpCompetition(this)
            "InvestAccountPage" -> EbkCRNJumpHelper.jumpCashRecharge(this)
            "scanQRCodeBooking" -> EbkCRNJumpHelper.jumpQRCodeCheckIn(this)
            "scanQRCodeBookingProtocol" -> EbkCRNJumpHelper.jumpQRCodeCheckInProtocol(this)
            "CompetitorManagerPage" -> EbkCRNJumpHelper.jumpCompetitorManager(this)
            "business" -> EbkCRNJumpHelper.jumpRankingFactor(this)
            "ServiceMarketMainPage" -> EbkCRNJumpHelper.jumpServiceMarketMainPage(this)
            "BusinessSummaryPage" -> EbkCRNJumpHelper.jumpBusinessSummary(this)
            "hotelAptitude" -> EbkCRNJumpHelper.jumpHotelAptitude(this, HotelAptitude())
            "TaskOptimizePage" -> EbkCRNJumpHelper.jumpTaskOptimizePage(this)
            "roomInfo" -> EbkCRNJumpHelper.jumpBulkPriceChange(this)
            "hotelInfoHome" -> EbkCRNJumpHelper.jumpHotelInfoPage(this)
            "businessHomePage" -> EbkCRNJumpHelper.jumpBusinessHomePage(this, requestExtParam)
            "pyramid" -> EbkCRNJumpHelper.jumpPyramidPage(this, requestExtParam)
            "orderDetail" -> {
                // The request is built from orderListEntity's formId and hotel, with no
                // operateType, unlike the operation-guide request.
                EbkCRNJumpHelper.jumpOrderDetail(
                    this, OrderDetailRequest(
                        formID = orderListEntity.formId, hotel = orderListEntity.hotel,
                        orderSource = orderListEntity.sourceType?.toString(),
                        sourceType = orderListEntity.ctripSourceType,
                    )
                )
            }
        }
        // finish() runs on every path, including an unmatched name, so this activity never stays
        // open.
        finish()
    }
}
