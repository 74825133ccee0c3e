package com.Hotel.MinoTro.sender.model.entity.main;

/**
 * Banner resource. startTime and endTime are strings and nothing here checks them; ordered gives
 * the display order.
 */
public class EbkResourceBanner {
	public long resourceId;     // 资源ID
	public String biztype;      // 业务类型
	public String pageid;       // 页面类型
	public String title;        // 标题
	public String subtitle;     // 副标题
	public String imageUrl;     // 随心推图片地址
	public String bgColor;      //背景颜色
	public int ordered;         // 排序
	public String startTime;    // 资源有效开始时间
	public String endTime;      // 资源有效结束时间
	public String jumpUrl;      // 跳转链接
	public String jumpRelativeUrl;      // 跳转Url(NBS)
}
