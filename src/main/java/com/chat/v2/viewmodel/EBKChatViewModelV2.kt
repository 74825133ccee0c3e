/*
 * Holds crnURL and groupId as mutable strings, both initially empty, on top of EBKBaseViewModel.
 */
package com.chat.v2.viewmodel

import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel

class EBKChatViewModelV2: EBKBaseViewModel() {
    //crnUrl
    var crnURL: String = ""
    //chatGroupId
    var groupId: String = ""
}
