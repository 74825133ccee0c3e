/*
 * Adds a version code and an AppChannel, 0 and null until assigned.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.entity.AppChannel;

public class GetUpgradeUrlRequestType extends EbkBaseRequest {
	public int verCode; // 版本号
	public AppChannel channel; // 渠道
}
