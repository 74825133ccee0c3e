/*
 * Carries a hotel switch for the EBK app: the target hotel ID, whether the account is a master
 * account, and its master hotel ID, all set through setters.
 */
package com.Hotel.MinoTro.sender.model.request;

public class ChangeHotelForEbkAppRequestType extends EbkBFFBaseRequest {
	private boolean isMasterHotel; // 是否是Master账户：true or false
	private String masterHotelId; // MasterHotel HotelID
	private String hotelId; // 即将切换到的酒店ID

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setMasterHotel(boolean masterHotel) {
		isMasterHotel = masterHotel;
	}

	public void setMasterHotelId(String masterHotelId) {
		this.masterHotelId = masterHotelId;
	}
}
