/*
 * Data-free bus event; its parent receives the name string EbkGetPermissionListEvent.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;

/**
 * 获取权限列表 消息事件
 */
public class EbkGetPermissionListEvent extends EbkMessageEvent{
	public EbkGetPermissionListEvent(){
		super("EbkGetPermissionListEvent");
	}
}
