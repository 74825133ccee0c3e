/*
 * Shows a custom tips dialog from a layout via the fragment's dialog helper, with both the back
 * and space options switched off. Its two controls save the same boolean flag and close the
 * dialog, and only the look-at control also calls the caller's listener.
 */
package com.ctrip.minotro.aphone.ui.message

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.model.exchangeModel.EbkDialogExchangeModel
import com.ctrip.minotro.common.storage.Storage

fun showWhiteListingTips(fragment: EbkBaseFragment<*>, positiveClick: View.OnClickListener) {
    val dialogModelBuilder = EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.CUSTOMER, "ClientWL")
        .setBackable(false)
        .setSpaceable(false)
    val callBackContainer = EbkDialogCallBackContainer()
    // Inflated with no parent, then handed over through the callback container as the dialog's
    // custom view.
    val tipsView: View = LayoutInflater.from(fragment.activity).inflate(R.layout.im_client_white_listing_tips_view, null)
    callBackContainer.customView = tipsView
    // The returned dialog is kept so the click handlers below can dismiss it.
    val dialogFragment = fragment.showDialog(dialogModelBuilder, callBackContainer)
    // Both buttons mark the tips as seen before closing the dialog
    tipsView.findViewById<LinearLayout>(R.id.lookAt_view)?.setOnClickListener {
        Storage.putBoolean(fragment.applicationContext, "EbkIM_ClientWhitelisting", true)
        dialogFragment.dismissSelf()
        // Runs after dismissal and receives the clicked LinearLayout as its view.
        positiveClick.onClick(it)
    }
    // If either view id is missing, the safe call leaves that control without a handler.
    tipsView.findViewById<AppCompatImageView>(R.id.close_img)?.setOnClickListener {
        Storage.putBoolean(fragment.applicationContext, "EbkIM_ClientWhitelisting", true)
        dialogFragment.dismissSelf()
    }
}
