/*
 * Response that wraps a private list of MarketingResourceInfo behind a plain getter and setter.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.MarketingResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GetMarketingResourceResponseType extends EbkBaseResponse {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -3266362521034947232L;

	private List<MarketingResourceInfo> marketingResourceList;
	/**
	 * Returns the stored list itself, which can be null; unlike the FAQ list response, it has no
	 * empty-list fallback.
	 */
	public List<MarketingResourceInfo> getMarketingResourceList() {
		return marketingResourceList;
	}
	public void setMarketingResourceList(List<MarketingResourceInfo> marketingResourceList) {
		this.marketingResourceList = marketingResourceList;
	}
}
