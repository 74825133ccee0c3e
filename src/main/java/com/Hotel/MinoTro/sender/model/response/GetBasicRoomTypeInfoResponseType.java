/*
 * Response holding the list of BasicRoomTypeInfo entries; Gson sees the field through @Expose and
 * leaves it null if the payload lacks it.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.BasicRoomTypeInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

public class GetBasicRoomTypeInfoResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = 6084363446329596728L;
	@Expose
    public List<BasicRoomTypeInfo> basicRoomTypeInfos;



}
