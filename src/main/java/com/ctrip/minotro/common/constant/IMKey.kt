package com.ctrip.minotro.common.constant

/**
 * 即时通讯常量
 */
object IMKey {

    /**
     * IM票密钥
     */
    const val IM_TICKET_KEY: String = "IM_TICKET"

    /**
     * IM_UID 密钥
     */
    const val IM_UID_KEY: String = "IM_UID"

    /**
     * 初始化IM基本数据响应密钥
     */
    const val INIT_IM_BASIC_DATA_RESPONSE_KEY: String = "InitIMBasicDataResponse"

    /**
     * 查询群组信息V2响应密钥
     */
    const val QUERY_GROUP_INFO_V2_RESPONSE_KEY: String = "QueryGroupInfoV2Response"

    /**
     * 本地禁用翻译密钥
     */
    const val LOCAL_DISABLE_TRANSLATE_KEY: String = "IM_Local_Disable_Translate"
}
