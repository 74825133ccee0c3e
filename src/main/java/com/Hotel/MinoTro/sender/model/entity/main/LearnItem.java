package com.Hotel.MinoTro.sender.model.entity.main;

/**
 * A status of 1 shows the red dot and 0 hides it. icon2 is not used on Android.
 */
public class LearnItem {
	/**
	 * ID，用于埋点
	 */
	public int id;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * Android下图片
	 */
	public String icon;
	/**
	 * iOS下图片:android 不需要
	 */
	public String icon2;
	/**
	 * Url链接。
	 */
	public String url;
	/**
	 * 状态，用于判断是否还需要显示红点。0-不显示，1-红点显示
	 */
	public int status;
}
