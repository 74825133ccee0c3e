/*
 * View model state for the settlement collection-account screen: the current tab index, the
 * selected hotel codes, and a mutable map of bank account responses keyed by Int.
 */
package com.ctrip.minotro.aphone.ui.settlement

import com.Hotel.MinoTro.sender.model.response.settlement.GetBankAccountInfoResponse
import com.android.common.app.FEbkBaseApplicationImpl
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import com.ctrip.minotro.common.storage.Storage

class SettlementCollectionAccountViewModel : EbkViewModelKt() {
    var currTabIndex: Int = 0
    /**
     * Read from storage once, when the view model is constructed.
     */
    val hotelIds: List<Int> = Storage.getSelectedHotelCodes()
    val bankAccountInfoList: MutableMap<Int, GetBankAccountInfoResponse> = mutableMapOf()
}
