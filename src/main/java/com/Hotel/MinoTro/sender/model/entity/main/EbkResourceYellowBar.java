package com.Hotel.MinoTro.sender.model.entity.main;

/**
 * Yellow bar resource. priority is a short, and nothing here checks start or end times.
 */
public class EbkResourceYellowBar {
	public long resourceId;     // 资源ID
	public String biztype;      // 业务类型
	public String pageid;       // 页面类型
	public String text;         // 文案
	public String jumpUrl;      // 跳转链接
	public String jumpRelativeUrl;      // 跳转Url(NBS)
	public String startTime;    // 资源有效开始时间
	public String endTime;      // 资源有效结束时间
	public String button;       // 按钮文案
	public short priority;        // 优先级
	public String title;        // 文案标题
}
