/*
 * Bus event named EbkMainUnReadInfoEvent; its one flag starts false and must be set after
 * construction.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;

/**
 * 更新未读信息 消息事件
 * 
 */
public class EbkMainUnReadInfoEvent extends EbkMessageEvent{
	public boolean reLoadOrderUnReadInfo;//重新加载订单未读信息标志
	
	public EbkMainUnReadInfoEvent(){
		super("EbkMainUnReadInfoEvent");
	}
}
