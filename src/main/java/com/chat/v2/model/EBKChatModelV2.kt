/*
 * Reads the chat page arguments from the launching Intent into the view model. Each of the four
 * extras becomes an empty string when the Intent or that extra is missing. The group ID is copied
 * over directly. The CRN URL is used as passed, or, when it is empty, a default page path is built
 * from the group, business type and order IDs.
 */
package com.chat.v2.model

import android.content.Intent
import com.chat.v2.viewmodel.EBKChatViewModelV2
import com.ctrip.minotro.aphone.framework.model.EBKBaseModel

class EBKChatModelV2 : EBKBaseModel<EBKChatViewModelV2>() {
    
    companion object {
        /**
         * Keys of the string extras read from the Intent.
         */
        const val ORDER_ID = "orderId"
        const val GROUP_ID = "groupId"
        const val BIZ_TYPE = "bizType"
        const val CRN_URL = "crnUrl"
    }
    
    override fun getDataFromIntent(intent: Intent?) {
        super.getDataFromIntent(intent)
        val groupId = intent?.getStringExtra(GROUP_ID) ?: ""
        val bizType = intent?.getStringExtra(BIZ_TYPE) ?: ""
        val orderId = intent?.getStringExtra(ORDER_ID) ?: ""
        val crnUrl = intent?.getStringExtra(CRN_URL) ?: ""
        // Without an explicit CRN URL, fall back to the default IM detail page for this group
        viewModel.crnURL = crnUrl.ifEmpty { "/rn_ct_ebkImDetail/main.js?CRNModuleName=ct_im_detail&CRNType=1&isHideNavBar=YES&pageName=imDetail&groupId=$groupId&bizType=$bizType&orderId=$orderId" }
        viewModel.groupId = groupId
        
    }
}
