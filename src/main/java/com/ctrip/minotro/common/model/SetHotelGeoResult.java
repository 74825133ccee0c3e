/*
 * API result whose boolean Data carries the reply to setting hotel location.
 */
package com.ctrip.minotro.common.model;

/**
 * 设置位置信息的返回数据model
 *
 */
public class SetHotelGeoResult extends ApiResult {

	public boolean Data;	
}
