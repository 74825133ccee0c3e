/*
 * Response model holding OAID pem text on top of the base response fields; the field defaults to
 * an empty string, so the getter never returns null unless it is reassigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class GetAppExtendDataResponse extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * oaid的pem文件
     */
    private String oaidPem = "";

    public String getOaidPem() {
        return oaidPem;
    }
}
