/*
 * Submits edits to a hotel's basic info: the hotel name, plus old and new value pairs for the
 * English name, the address and the nearby street. masterHotelId is taken from Storage when the
 * request is built.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

/**
 * Field initialisers run as part of construction, so masterHotelId reflects Storage at the moment
 * new is called, not when the request is sent.
 */
public class ModifyHotelBasicInfoRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = -8676758724509557000L;

	/** 酒店ID */
	public final Integer masterHotelId = Storage.getMasterHotelId();
	/** 酒店名称 */
	public String hotelName;
	/** 酒店名称（英文）原始值 */
	public String hotelNameEnOldValue;
	/** 酒店名称（英文）新值（可空） */
	public String hotelNameEnNewValue;
	/** 酒店地址 */
	public String hotelAddressOldValue;
	/** 酒店地址 */
    public String hotelAddressNewValue;
    /** 酒店周边街道原始值 */
    public String nearbyStreetOldValue;
    /** 酒店周边街道新值（可空） */
    public String nearbyStreetNewValue;
	
}
