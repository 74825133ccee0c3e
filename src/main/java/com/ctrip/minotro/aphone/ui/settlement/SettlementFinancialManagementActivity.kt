/*
 * Shows the settlement finance home screen: the numbers displayed come from the view model held in
 * data. The onCreate hook starts a load whose response replaces the board amounts in data and
 * redraws the views through showDetails. Button and row listeners open payment, bill list,
 * collection account and, for some users, a supplier-list web page. A cached banner is also set
 * up. The prepay button's visibility, set in showDetails, and its click handler both depend on the
 * foreign-currency amount in data.
 */
package com.ctrip.minotro.aphone.ui.settlement

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.Hotel.MinoTro.sender.model.response.FatchEbkQunarLoginWhitesResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetSettlementBoardAmountResponseType
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StringUtils
import com.android.common.utils.http.URLEncodedUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.aphone.ui.WebActivity
import com.ctrip.minotro.aphone.ui.home.card.BannerImageLoader
import com.ctrip.minotro.common.api.ApiConstantValues
import com.ctrip.minotro.common.storage.EbkConfigure
import com.ctrip.minotro.common.storage.Storage
import com.youth.banner.Banner

import common.android.sender.retrofit2.RetApiException

import org.json.JSONArray

/**
 * 结算组 首页 财务管理
 */

@EbkAddTitleBar
@EbkContentViewRes(R.layout.settlement_activity_financial_management)
@Route(path = "/homepage/financial")
class SettlementFinancialManagementActivity : EbkBaseActivityKt<SettlementFinancialManagementViewModel>() {

    override fun initViewModel() {
        // Creates the view model that showDetails and every click handler read through data.
        data = SettlementFinancialManagementViewModel()
    }

    override fun initViews() {
        super.initViews()

        // This first draw happens before any response arrives, so the sums show "0" wherever no
        // amount is found yet.
        showDetails()
        setupBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load with more set to false.
        loadServiceFlow(false)
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)

        // 结算组: 获取财务管理首页数据
        setLoadingContentViewsVisibility(true)
        EbkSender.getSettlementBoardAmount(application, object : EbkSenderCallback<GetSettlementBoardAmountResponseType>() {
            override fun onSuccess(context: Context?, rspObj: GetSettlementBoardAmountResponseType): Boolean {
                // Returning early when the screen is finishing or destroyed avoids touching the
                // views of a closed activity.
                if (isFinishingOrDestroyed) return true
                // The response is converted to the older entity shape first, because that is the
                // shape showDetails reads.
                data?.settlementBoardAmountData = rspObj.changeRspToOldEntity()
                showDetails()
                return false
            }

            override fun onComplete(ctx: Context?): Boolean {
                if (isFinishingOrDestroyed) return true
                // Clears the loading state only while the activity is still alive.
                setLoadingContentViewsVisibility(false, true)
                return super.onComplete(ctx)
            }

            override fun onFail(ctx: Context?, ex: RetApiException?) = false
        })
    }

    /**
     * 显示数据信息
     */
    private fun showDetails() {

        findViewById<TextView>(R.id.settlementCollectionCurrency_tv)?.text = data?.currency
        findViewById<TextView>(R.id.settlementPaymentCurrency_tv)?.text = data?.currency
        // Payment uses the Fg amount and collection uses the PP amount, while both currency labels
        // show the same data.currency.
        val paymentAmount = data?.findFgCurrencyAmount()
        val collectionAmount = data?.findPPCurrencyAmount()
        findViewById<TextView>(R.id.settlementCollectionSum_tv)?.text = collectionAmount?.Amount
                ?: "0"
        findViewById<TextView>(R.id.settlementPaymentSum_tv)?.text = paymentAmount?.Amount ?: "0"
        // The prepay button shows only when the payment amount parses to more than zero. For
        // example, "120.5" shows it, while "0" or a missing amount hides it.
        ViewUtils.setVisibility(findViewById<Button>(R.id.settlementPayment_btn), (paymentAmount?.Amount?.toDouble() ?: 0.0) > 0.0)

    }

    override fun registerListener() {
        super.registerListener()

        //立即预付
        findViewById<Button>(R.id.settlementPayment_btn)?.setOnClickListener {
            EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_home_payment)

            // Missing fields fall back to "0", an empty token and an empty batch list.
            val totalAmount = this.data?.fgCurrencyAmount?.Amount ?: "0"
            val token = this.data?.fgCurrencyAmount?.token ?: ""
            val batchIds = this.data?.fgCurrencyAmount?.BatchIds ?: arrayListOf()
            // Joins the batch ids with commas and then drops the trailing comma. Ids 11, 12 and 13
            // become "11,12,13", and an empty list gives "".
            val sb = StringBuffer()
            for (i in batchIds) {
                sb.append(i.toString())
                sb.append(",")
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            val ids = sb.toString()
            // The hotel code is passed as a string, together with the fixed type "multicommission"
            // and the joined ids.
            EbkActivityFactory.openPaymentActivity(getActivity(), totalAmount, "multicommission", token, Storage.getHotelCodeInt().toString(), null, ids, null)
        }

        //账单
        findViewById<LinearLayout>(R.id.settlementBill_ll)?.setOnClickListener {
            EbkActivityFactory.openBillListActivity(getActivity())
        }

        //收款账户
        findViewById<LinearLayout>(R.id.settlementCollectionAccount_ll)?.setOnClickListener {
            EbkActivityFactory.openActivity(getActivity(), SettlementCollectionAccountActivity::class.java)
        }

        //供应列表
        if (EbkConfigure.isShowQunar()) {
            EbkSender.sendFatchEbkQunarLoginWhitesService(applicationContext, object : EbkSenderCallback<FatchEbkQunarLoginWhitesResponse>() {
                override fun onSuccess(context: Context?, rspObj: FatchEbkQunarLoginWhitesResponse): Boolean {
                    titleBar?.run {
                        setMenuText(R.string.qunar_home_settlement)
                        titleBarMenuView?.setOnClickListener {
                            EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_home_qunar_entrance)
                            // When no QHuId is stored, a dialog is shown instead of opening the
                            // page, because the page's query needs qhuid.
                            if (StringUtils.isNullOrWhiteSpace(Storage.getQHuId())) {
                                getActivity().showSingleDialog("QunarDialog", getString(ctrip.android.map.R.string.ok), "", getString(R.string.qunar_home_settlement_check), false, false)
                            } else {
                                openWebActivity()
                            }
                        }
                    }
                    return true
                }

                override fun onFail(ctx: Context?, ex: RetApiException?) = true
            })
        }
    }

    private fun openWebActivity() {
        // Builds the query parameters sToken, hotelid and qhuid, which are appended to the
        // supplier-list page address under API_HOST.
        val params: MutableMap<String, String> = HashMap()
        val stoken = EbkSenderHandler.getSToken()
        params["sToken"] = stoken
        params["hotelid"] = Storage.getHotelCodeInt().toString()
        params["qhuid"] = Storage.getQHuId()

        val builder = WebActivity.Params.Builder()
        builder.url(URLEncodedUtils.attachHttpGetParams(ApiConstantValues.API_HOST + "QunarBill/QunarSupplierList.aspx", params))
        EbkActivityFactory.openWebActivity(getActivity(), builder.build())
    }

    // 配置广告轮播
    private fun setupBanner() {
        // The banner is configured only when a "financeBanner" cache entry exists; otherwise it is
        // hidden.
        if (Storage.getCacheObject("financeBanner") != null) {
            val imgArray = Storage.getCacheObject("financeBanner") as JSONArray?
            val images = ArrayList<String>()
            val urls = ArrayList<String>()
            // With an empty array the banner is not made visible, but it is still configured with
            // empty lists.
            if (imgArray != null && imgArray.length() > 0) {
                findViewById<Banner>(R.id.cmall_banner).visibility = View.VISIBLE
                // Both URLs of an entry are read before either is added, so images and urls stay
                // the same length. A malformed entry ends the loop and keeps the entries before
                // it.
                try {
                    for (i in 0 until imgArray.length()) {
                        val imageUrl = imgArray.getJSONObject(i).getString("imageUrl")
                        val jumpUrl = imgArray.getJSONObject(i).getString("jumpUrl")
                        images.add(imageUrl)
                        urls.add(jumpUrl)
                    }
                } catch (e: Exception) {
                }
            }
            findViewById<Banner>(R.id.cmall_banner).run {
                setImageLoader(BannerImageLoader())
                // Each slide stays 3000 ms.
                setDelayTime(3000)

                // 广告数据
                setImages(images)
                // The clicked slide index selects the jump URL at the same position, which is why
                // both lists must stay aligned.
                setOnBannerListener {
                    // 点击事件
                    SchemeFilter.navScheme(this@SettlementFinancialManagementActivity, urls[it])
                }
                start()
            }
        } else {
            findViewById<Banner>(R.id.cmall_banner).visibility = View.GONE
        }
    }
}
