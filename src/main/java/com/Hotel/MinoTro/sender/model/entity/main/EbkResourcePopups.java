package com.Hotel.MinoTro.sender.model.entity.main;

/**
 * Popup resource with one main button (button, jumpUrl) and a sub-button that has text only.
 * Validity times are unparsed strings.
 */
public class EbkResourcePopups {

	public long   resourceId;      // 资源ID
	public String biztype;			//业务类型
	public String pageid;			//页面类型
	public String title;			//标题
	public String subtitle;			//副标题
	public String imageUrl;			//图片地址
	public int subtype;			//	子业务类型

	public String startTime;		//资源有效开始时间
	public String endTime;			//资源有效结束时间

	public String button;			//按钮1内容
	public String jumpUrl;			//按钮1跳转链接

	public String subbutton;		//子按钮内容
}
