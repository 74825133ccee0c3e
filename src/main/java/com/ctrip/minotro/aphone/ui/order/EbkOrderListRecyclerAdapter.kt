/*
 * Creates and binds the rows of an order list. Every view type inflates the same item layout, and
 * both onBindViewHolder overloads go through bindOrderItem. Binding fills the row's texts and tags
 * and sets each view's visibility. It also attaches two click handlers. The phone icon fetches the
 * contact number and passes it to EbkOrderFactory.didAction, and the row opens the order detail
 * page through EbkCRNJumpHelper. The hide-hotel-name setting and the English flag are read once,
 * when the adapter is created.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.EbkOrderFactory
import com.Hotel.MinoTro.sender.model.OrderFactory
import com.Hotel.MinoTro.sender.model.crn.OrderDetailRequest
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberRequest
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberResponse
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.annotation.EbkAtomicData
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.getStringEx
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage
import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.model.IRetResponse

@EbkAtomicData
class EbkOrderListRecyclerAdapter(context: Context): EbkRecyclerAdapter(context) {

    /**
     * Both flags are read only once, so a change made while this adapter exists shows up only in a
     * new adapter.
     */
    private val hideHotelName = Storage.isHideHotelName(EbkAppGlobal.getApplicationContext())
    private val isEnglish = EbkLanguage.isEnglish(EbkAppGlobal.getApplicationContext())

    fun inflateViewHolder(root: ViewGroup, viewType: Int): EbkOrderListRecyclerViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing root still gives
        // the row layout params from its parent.
        return EbkOrderListRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.order_recycle_list_item, root, false))
    }

     fun bindOrderItem(holder: EbkOrderListRecyclerViewHolder, position: Int) {
        // Holders are recycled, so every field below is written on each bind, and visibility is
        // set in both directions.
        super.onBindViewHolder(holder, position)
        val entity = getItem(position) as OrderListEntity?

        val data = entity
        holder.getOrderTagView()?.setTagsForOrderEntity(data, null)
        // A missing status is passed as -1.
        holder.getOrderStatusTv()?.text = OrderFactory.getOrderStatusStr(context, data?.orderStatus ?: -1)
        holder.getHotelNameTv()?.text =
            EbkAppGlobal.getDisplayDesc(isEnglish, data?.hotelName, data?.hotelEnName)
        // Visibility depends on the Chinese hotelName even when English is shown. A row that has
        // only hotelEnName therefore hides the name.
        ViewUtils.setVisibility(holder.getHotelNameTv(),
            !hideHotelName && !StringUtils.isNullOrWhiteSpace(data?.hotelName))
        holder.getQuantityTv()?.text =
            getStringEx(R.string.order_list_quantity_closure, data?.quantity.toString())
        holder.getRoomNameTv()?.text =
            EbkAppGlobal.getDisplayDesc(isEnglish, data?.roomName, data?.roomEnName)
        val arrivalDate = data?.arrivalDateString ?: ""
        val departureDate = data?.departureDateString ?: ""
        holder.getNightsTv()?.text =
            getStringEx(R.string.order_list_arrival_days_closure, data?.daysNumber.toString())
        holder.getArrivalTimeTv()?.text = getStringEx(R.string.orderDetail_StayDate,
            StringUtils.changeNull(arrivalDate),
            StringUtils.changeNull(departureDate))
        // The VISIBLE branch is needed because a recycled holder may still be hidden from an
        // earlier row that had no amount.
        if (data?.amount == null) {
            holder.getTotalAmountTv()?.visibility = View.GONE
        } else {
            holder.getTotalAmountTv()?.visibility = View.VISIBLE
            holder.getTotalAmountTv()?.text =
                EbkOrderFactory.formatterAmount(context, data?.currency, data?.amount)
        }
        // The phone icon appears only when contactNum is not blank, and fetchContactNumber checks
        // this again.
        ViewUtils.setVisibility(holder.getOrderDidImg(),
            !StringUtils.isNullOrWhiteSpace(data?.contactNum))
        // Each bind replaces the listener, so a click always uses the entity of the row's current
        // position.
        holder.getOrderDidImg()?.setOnClickListener({
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_entrance,true)
            fetchContactNumber(data)
        })
        holder.getClientNameTv()?.text = data?.clientName
        ViewUtils.setText(holder.getRemarksTv(), data?.remarks)
        ViewUtils.setVisibility(holder.getRemarksTv(), !StringUtils.isNullOrWhiteSpace(data?.remarks))
        // The client block appears when any one of the three fields is non-blank. For example, a
        // row with only remarks still shows the block.
        ViewUtils.setVisibility(holder.getOrderClientInfoLayout(),
            (!StringUtils.isNullOrWhiteSpace(data?.contactNum)
                    || !StringUtils.isNullOrWhiteSpace(data?.clientName)
                    || !StringUtils.isNullOrWhiteSpace(data?.remarks)))
        // bindData returns a pair. The first value decides whether the actions view and the
        // operation container are shown, and the second is the reconfirm text. If there is no
        // actions view the result is null, which hides all three views.
        val result = holder.getOrderActionsFL()?.bindData(data)
        ViewUtils.setVisibility(holder.getOrderActionsFL(), result?.first == true)
        ViewUtils.setVisibility(holder.getOperationContainer(), result?.first == true)
        holder.getReconfirmTv()?.text = result?.second
        ViewUtils.setVisibility(holder.getReconfirmLayout(),
            !StringUtils.isNullOrWhiteSpace(result?.second))
        // isPP has three states. Null hides the payment tag. True selects the pp drawable, the pp
        // colour and the prepay label, and false selects the fg ones.
        ViewUtils.setVisibility(holder.getOrderTagPrepayTv(), data?.isPP != null)
        if (data?.isPP != null) {
            holder.getOrderTagPrepayTv()?.background = ResourceUtils.getDrawable(
                context,
                if (data.isPP == true) R.drawable.tag_icon_bg_payment_pp_stroke else R.drawable.tag_icon_bg_payment_fg_stroke
            )
        }
        if (data?.isPP != null) {
            holder.getOrderTagPrepayTv()?.setTextColor(ContextCompat.getColor(context,
                if (data.isPP == true) R.color.order_tag_payment_pp else R.color.order_tag_payment_fg))
        }
        if (data?.isPP != null) {
            holder.getOrderTagPrepayTv()?.text =
                context.getString(if (data.isPP == true) R.string.order_label_prepay_single else R.string.order_label_now_single)
        }
        // The credit tag is shown only when isCreditOrder is exactly true; both null and false
        // hide it.
        ViewUtils.setVisibility(holder.getOrderTagCreditTv(),
            if (data?.isCreditOrder != null) data.isCreditOrder == true else false)
        holder.itemView?.setOnClickListener {
            // Tapping a row whose entity is null does nothing.
            if (data != null) {
                EbkCRNJumpHelper.jumpOrderDetail(context, OrderDetailRequest(
                    formID = data.formId, hotel = data.hotel,
                    orderSource = data.sourceType?.toString(),
                    sourceType = data.ctripSourceType,
                ))
            }
        }
    }

    private fun fetchContactNumber(entity: OrderListEntity?) {
        // A null entity or a blank contact number sends no request, so the click then has no
        // effect beyond the tracking call.
        if (entity != null && !entity.contactNum.isNullOrBlank()) {
            EbkSender.getOrderContactNumber(
                context,
                GetOrderContactNumberRequest(entity.orderId),
                object : EbkSenderCallback<GetOrderContactNumberResponse>() {
                    // On failure, didAction receives the exception message with a single-button
                    // dialog type.
                    override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                        EbkOrderFactory.didAction(
                            "11",
                            "",
                            ex?.message,
                            EbkDialogType.SINGLE,
                            false,
                            false
                        )
                        return true
                    }

                    override fun onSuccess(context: Context?, response: GetOrderContactNumberResponse): Boolean {
                        return handleContactNumberResponse(context, response as GetOrderContactNumberResponse)
                    }

                    fun handleContactNumberResponse(context: Context?, response: GetOrderContactNumberResponse): Boolean {
                        // isNotSupportVirtualNum has three states. True passes the real tel and
                        // its captcha. False passes virtualNumber. Null also passes virtualNumber,
                        // but its last flag is true instead of false.
                        val notSupportVirtualNum = response.orderContactInfo?.isNotSupportVirtualNum
                        if (notSupportVirtualNum != null) {
                            if (notSupportVirtualNum) {
                                EbkOrderFactory.didAction(
                                    response.orderContactInfo?.contactInfo?.tel,
                                    response.orderContactInfo?.contactInfo?.telCaptcha,
                                    "",
                                    EbkDialogType.EXCUTE,
                                    true,
                                    false
                                )
                            } else {
                                EbkOrderFactory.didAction(
                                    response.orderContactInfo?.virtualNumber,
                                    "",
                                    "",
                                    EbkDialogType.EXCUTE,
                                    true,
                                    false
                                )
                            }
                            return false
                        }
                        EbkOrderFactory.didAction(
                            response.orderContactInfo?.virtualNumber,
                            "",
                            "",
                            EbkDialogType.EXCUTE,
                            true,
                            true
                        )
                        return false
                    }
                }
            )
        }
    }

    /**
     * The view type is passed along but not used, so every row has the same layout.
     */
    override fun onCreateViewHolder(root: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(root, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every holder to come from inflateViewHolder, and onCreateViewHolder
        // makes sure of this.
        bindOrderItem(holder as EbkOrderListRecyclerViewHolder, position)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder?, position: Int) {
        bindOrderItem(holder as EbkOrderListRecyclerViewHolder, position)
    }
}
