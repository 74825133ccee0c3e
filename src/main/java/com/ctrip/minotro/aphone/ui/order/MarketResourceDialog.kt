/*
 * Builds and shows a marketing pop-up whose image comes from an EbkResourcePopups record, and
 * reports when it is displayed and clicked. openMarketResourceDialog inflates the market_resource
 * layout into a callback container and shows the dialog through invokeDisplay and
 * bindAndShowDialog. It then attaches the image and close listeners to that same inflated view.
 * The shown dialog is passed back through a shared Ref so the listeners can dismiss it when
 * clicked. Each click sends an operation report to the server, with a different operationType for
 * jump and close, and a click trace carrying the resource id and biztype.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourcePopups
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType
import com.android.common.app.EbkBaseFragment
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.model.exchangeModel.EbkDialogExchangeModel
import com.android.common.universalimageloader.AsyncImageView
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.tencent.matrix.trace.core.AppMethodBeat

import kotlin.jvm.internal.Ref

const val orderPickerDateAction = "Ebk_Order_Picker_Date_Action"
fun openMarketResourceDialog(fragment: EbkBaseFragment<*>, admodel: EbkResourcePopups, positiveClick: (View.OnClickListener)) {
    AppMethodBeat.i(687)
    // Both backable and spaceable are set to false; the two listeners below dismiss the dialog
    // explicitly.
    val dialogModel =
            EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.CUSTOMER, "MarketResource")
                    .setBackable(false)
                    .setSpaceable(false)

    val container = EbkDialogCallBackContainer()
    // Inflated with no parent. This one view is both the dialog's content and the view passed to
    // positiveClick, so the tag that bindAndShowDialog sets on it reaches the caller.
    container.customView = LayoutInflater.from(fragment.activity).inflate(R.layout.market_resource, null)
    val imageView = container.customView.findViewById<AsyncImageView>(R.id.marketResourceIv)

    // Filled in once the dialog is shown, so the click handlers can dismiss it
    val dialog = Ref.ObjectRef<EbkBaseDialogFragment?>()
    // invokeDisplay runs the lambda at once, so showDialog has already been called and
    // dialog.element assigned by the time the listeners below are attached.
    invokeDisplay(fragment) { bindAndShowDialog(admodel, imageView, container, dialog, fragment, dialogModel) }
    container.customView.findViewById<AsyncImageView>(R.id.marketResourceIv)?.setOnClickListener {
        // Dismisses first, then hands the tagged root view to the caller's handler.
        dialog.element?.dismissSelf()
        positiveClick.onClick(container.customView)
        EbkAppGlobal.homeUbtClickNew("Pop_Up", admodel?.title)
        // A jump click reports operationType 2. The close listener sends 1 with the same
        // resourceId and resourceType 0.
        val rep = SetEbkResourceOperationRequestType()
        rep.operationType = 2
        rep.resourceId = admodel?.resourceId!!.toInt()
        rep.resourceType = 0
        EbkSender.setEbkResourceOperation(FEbkBaseApplicationImpl.mContext, rep, object : EbkSenderCallback<EbkBFFBaseResponse>() {
            // The response is not examined; the callback just returns false.
            override fun onSuccess(ctx: Context?, rspObj: EbkBFFBaseResponse): Boolean {
                AppMethodBeat.i(688)
                AppMethodBeat.o(688)
                return false

            }
        })

        // The trace payload nests resourceid, biztype and a fixed subtype 0 under the key
        // resources. The close listener and the exposure trace build the same shape.
        val dataMap = hashMapOf(
                "resourceid" to admodel.resourceId,
                "biztype" to admodel.biztype,
                "subtype" to 0
        )
        val map = hashMapOf(
                "resources" to dataMap
        )
        // Uses the same event id as the close and exposure traces; only the action name differs.
        EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_jump", map)

    }
    // The close button dismisses the dialog without calling positiveClick.
    container.customView.findViewById<AppCompatImageView>(R.id.close_img1)?.setOnClickListener {
        dialog.element?.dismissSelf()
        EbkAppGlobal.homeUbtClickNew("Pop_Up_Close", admodel?.title)
        val rep = SetEbkResourceOperationRequestType()
        rep.operationType = 1
        rep.resourceId = admodel?.resourceId!!.toInt()
        rep.resourceType = 0
        EbkSender.setEbkResourceOperation(FEbkBaseApplicationImpl.mContext, rep, object : EbkSenderCallback<EbkBFFBaseResponse>() {
            override fun onSuccess(ctx: Context?, rspObj: EbkBFFBaseResponse): Boolean {
                AppMethodBeat.i(711)
                AppMethodBeat.o(711)
                return false
            }
        }
        )

        val dataMap = hashMapOf(
                "resourceid" to admodel.resourceId,
                "biztype" to admodel.biztype,
                "subtype" to 0
        )
        val map = hashMapOf(
                "resources" to dataMap
        )
        EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_close", map)
    }

    AppMethodBeat.o(687)
}

/**
 * Runs display synchronously on the calling thread when it is non-null; a null display does
 * nothing.
 */
fun invokeDisplay(fragment: EbkBaseFragment<*>? = null, display: (() -> Unit)? = null) {
    AppMethodBeat.i(695)
    display?.invoke()
    AppMethodBeat.o(695)
}

private fun bindAndShowDialog(popups: EbkResourcePopups, view: AsyncImageView, container: EbkDialogCallBackContainer, dialog: Ref.ObjectRef<EbkBaseDialogFragment?>, fragment: EbkBaseFragment<*>, dialogModel: EbkDialogExchangeModel.DialogExchangeModelBuilder) {
    AppMethodBeat.i(728)
    view.setImageUrl(
            (popups?.imageUrl ?: "").let {
                if (!it.startsWith("http"))
                    "http:$it"
                else
                    it
            })
    // The jump URL is stored as the root view's tag, with an empty string when it is null, for the
    // image-click handler to read.
    container.customView.setTag(popups?.jumpUrl ?: "")
    // Stores the shown dialog in the shared Ref that the click listeners read.
    fragment.showDialog(dialogModel, container).let { dialog.element = it }
    EbkAppGlobal.homeUbtShowNew("Pop_Up", popups?.title)

    val dataMap = hashMapOf(
            "resourceid" to popups.resourceId,
            "biztype" to popups.biztype,
            "subtype" to 0
    )
    val map = hashMapOf(
        "resources" to dataMap
    )
    // The exposure trace is sent right after showDialog returns, with the same payload shape as
    // the click traces.
    EbkAppGlobal.ebkCommonExposeTrace("10650044800", "resource_modal_exposure", map)
    AppMethodBeat.o(728)
}
