/*
 * Carries the target URL to redirect to, plus EbkBaseRequest's fields.
 */
package com.Hotel.MinoTro.sender.model.request;

public class GetHTRedirectPageRequestType extends EbkBaseRequest {
	/**
	 * 需要跳转的地址
	 */
	public String targetUrl;
}
