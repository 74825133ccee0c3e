/*
 * Page of promotion detail records, each holding only a record id, alongside the page index, page
 * count and record count.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class QueryCpcPromotionDetailsResponseType extends EbkBaseResponse{

	public int pageIndex;
	public int totalPages;
	public int totalRecords;
	public class CpcPromotionDetailDto{
		public long recordId;
	}

	public List<CpcPromotionDetailDto> promotionDetails;
}
