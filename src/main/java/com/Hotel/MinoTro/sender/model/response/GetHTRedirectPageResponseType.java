/*
 * Response carrying only the URL of the page to redirect to.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetHTRedirectPageResponseType extends EbkBaseResponse {

    /**
     * 跳转页面URL
     */
    public String redirectUrl;
}
