/*
 * Pool kinds; ThreadPoolEvent logs the name and resizes only SOTP_RESPONSE_HANDLE pools.
 */
package ctrip.business.comm;

import com.meituan.robust.ChangeQuickRedirect;

public enum ThreadPoolTypeEnum {
    SOTP_SEND,
    SOTP_SEND_NEW,
    SOTP_RESPONSE_HANDLE,
    SOTP_RESPONSE_HANDLE_v3;

    public static ChangeQuickRedirect changeQuickRedirect;

    private ThreadPoolTypeEnum() {
    }
}
