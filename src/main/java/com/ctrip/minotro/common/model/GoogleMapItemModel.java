/*
 * Cloneable map item holding a LatLng; getPoint returns that field as is, possibly null.
 */
package com.ctrip.minotro.common.model;

/**
 * 
 * Google地图 item标注对象
 */
public class GoogleMapItemModel extends ObjectCloneable{
	/**
	 * 经纬度
	 */
	public LatLng latLng;
	
	public LatLng getPoint(){
		return latLng;
	}
	
}
