/*
 * Shows the operation log of one order. onCreate attaches the log adapter to the recycler view,
 * shows the hotel name in the language chosen by EbkLanguage.isChinese, draws the order tags from
 * the detail passed in the extras, and then starts the request. The request callback gives the
 * cleaned log list to the adapter on success. In onComplete it refreshes the list, hides the
 * loading views and ends the recycler's refresh. Success and failure results are ignored once the
 * activity is finishing or destroyed.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity
import com.Hotel.MinoTro.sender.model.response.order.GetOrderLogResponse
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.collection.CollectionUtils
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView

/**
 * 操作日志/订单日志
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.order_activity_opration_log)
class EbkOrderOperationLogActivity : EbkBaseActivityKtFinal() {
    private val formId by lazy { extras.getLong("formID") }
    /**
     * The safe cast gives null when the extra is absent or has another type, so the hotel name and
     * tags below receive null values.
     */
    private val detail by lazy { extras.getSerializable("extra_date") as? OrderDetailEntity }
    private val logRecyclerAdapter by lazy {
        EbkOrderOperationLogRecyclerAdapter(activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The recycler is initialised through the helper before its adapter is assigned on the
        // next line.
        RecyclerViewHelper.initRecyclerView4LinearLayout(activity, findViewById(R.id.xRecyclerView), false)
        (findViewById<View>(R.id.xRecyclerView) as XRecyclerView).adapter = logRecyclerAdapter

        (findViewById<TextView>(R.id.hotelName_tv)) ?. text = EbkAppGlobal.getDisplayDesc (
            EbkLanguage.isChinese(applicationContext)
           ,detail?.hotelName
           ,detail?.hotelEnName
        )

        // The detail may be null here, because it comes straight from the lazy extra.
        findViewById<EbkOrderTagsFrameLayout>(R.id.orderTag_view).setTagsForOrderDetail(detail ,1)
        // false marks this as the first load rather than a load of more data.
        loadService(false)
    }

    override fun loadService(moreData: Boolean) {
        super.loadService(moreData)
        // Loading views are shown here, and only onComplete hides them again.
        setLoadingContentViewsVisibility(true)
        EbkSender.sendGetOrderLogService(
                applicationContext
                , formId
                , object : EbkSenderCallback<GetOrderLogResponse>(activity) {
            // Refreshes the adapter and ends the recycler's refresh state through
            // RecyclerViewHelper.complete.
            public override fun onComplete(context: Context?): Boolean {
                logRecyclerAdapter.notifyDataSetChanged()
                setLoadingContentViewsVisibility(false)
                RecyclerViewHelper.complete(findViewById<View>(R.id.xRecyclerView) as XRecyclerView, false)
                return super.onComplete(context)
            }

            public override fun onSuccess(context: Context?, rspObj: GetOrderLogResponse): Boolean {
                // Skips the adapter update when the screen is going away, so no data is set on a
                // dead activity.
                if (isFinishingOrDestroyed) {
                    return true
                }
                // Null entries are removed from the logs before the adapter receives them.
                logRecyclerAdapter.setData(CollectionUtils.cleanNull4List(rspObj.logs));
                return true
            }
            public override fun onFail(context: Context?, ex: RetApiException?): Boolean {
                if (isFinishingOrDestroyed){
                    return true
                }
                return super.onFail(context, ex)
            }
        })
    }
}
