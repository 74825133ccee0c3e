/*
 * Groups shared string and int constants for protocol names, business result codes and device
 * types, all compile-time values.
 */
package ctrip.flipper

object FlipperConstant {
    /**
     * 网络协议
     */
    const val HTTP_PROTOCOL = "HTTP"
    const val SOTP_PROTOCOL = "SOTP"


    // 业务code
    const val SUCCESS_CODE = 200
    const val DEFAULT_CODE = 0

    // 设备类型
    const val APP_TYPE = "app"
    const val DESKTOP_TYPE = "desktop"

}
