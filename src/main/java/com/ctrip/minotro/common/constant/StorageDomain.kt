package com.ctrip.minotro.common.constant

/**
 * 存储域常量
 */
object StorageDomain {
    /**
     * IM存储域密钥
     */
    const val IM_STORAGE_DOMAIN: String = "ebk_im"

    /**
     * 登录存储域密钥
     */
    const val LOGIN_STORAGE_DOMAIN: String = "ebk_login"

    /**
     * 设备存储域密钥
     */
    const val DEVICE_STORAGE_DOMAIN: String = "ebk_DeviceDomain"

    /**
     * Ctrip用户存储域密钥
     */
    const val CTRIP_USER_STORAGE_DOMAIN: String = "ebk_CtripUser"
}
