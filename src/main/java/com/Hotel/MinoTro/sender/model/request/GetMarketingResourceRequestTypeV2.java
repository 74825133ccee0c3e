/*
 * Marketing-resource request built with super(true), carrying page and location lists and an app
 * version.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetMarketingResourceRequestTypeV2 extends EbkBaseRequest {

	private static final long serialVersionUID = -6103757095479925736L;

	public GetMarketingResourceRequestTypeV2() {
		super(true);
	}

	/**
	 * Both lists start empty rather than null, so callers can add to them directly.
	 */
	@Expose
	public List<Short> page = new ArrayList<Short>();
	@Expose
	public List<Short> location = new ArrayList<Short>();

	/**
	 * Field initializers run after super(true) returns, so this copies whatever appVersion the
	 * base constructor left.
	 */
	@Expose
	public String version = appVersion; // 版本

}
