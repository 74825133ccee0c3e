package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

class GetThContractResponseType(
        /**
         *@param name 合同名称
         *@param content 合同内容
         *@param step 操作步骤
         *@param version 版本号
         *@param taskId 任务ID
         */
        val taskId: Long?,
        val name: String?,
        val content: String?,
        val step: Int?,
        val version: Int?
) : EbkBaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
