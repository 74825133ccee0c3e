/*
 * Builds the default header for BFF requests: protocol is fixed to https, locale and master hotel
 * ID are read from Storage at construction, and a new client-identity block is attached.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.storage.Storage;

public class BFFReqHead {
	//头部 请求默认参数
	public String protocal; // 网络环境：https
	public String locale; // 本地化
	public BFFReqHeadClient client; // 客户端身份信息
	public int masterHotelid; // 酒店ID

	public BFFReqHead() {
		protocal = "https";
		locale = Storage.getLanguageCode();
		masterHotelid = Storage.getMasterHotelId();
		client = new BFFReqHeadClient();
	}
}
