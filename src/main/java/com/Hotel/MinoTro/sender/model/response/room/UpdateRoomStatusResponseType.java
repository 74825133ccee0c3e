/*
 * Response to putting rooms on or off sale, reporting whether every update succeeded.
 */
package com.Hotel.MinoTro.sender.model.response.room;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 上架/下架
 *
 */
public class UpdateRoomStatusResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = -6476772009404422067L;

	/**
	 * Read from the JSON key isallsucess exactly as written, so renaming the field does not change
	 * the key.
	 */
	@Expose
	@SerializedName(value = "isallsucess")
	public boolean isAllSuccess;
}
