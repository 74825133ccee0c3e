/*
 * Response whose Data is a list of promotion rooms; getData swaps a missing list for a new empty
 * one and keeps it, so callers can iterate without a null check.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPromotionRoomsResult extends ApiResult {

	private static final long serialVersionUID = -3598236115203139682L;
	@Expose
	@SerializedName("Data")
	public List<PromotionRooms> data;
	
	public List<PromotionRooms> getData() {
		if (data == null) data = new ArrayList<PromotionRooms>();
		return data;
	}
}
