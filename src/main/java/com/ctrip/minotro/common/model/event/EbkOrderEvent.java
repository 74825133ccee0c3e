/*
 * Bus event named EbkOrderEvent that carries three reload flags. The shorter constructors chain
 * into the three-argument one and fill omitted flags with false, except that the no-argument form
 * sets reloadOrderList to true.
 */
package com.ctrip.minotro.common.model.event;

import com.android.common.app.rx.bus.event.EbkMessageEvent;

/**
 * 当订单体系改变时,就会发送消息.
 * 
 */
public class EbkOrderEvent extends EbkMessageEvent{
	public boolean reloadOrderList;//默认改变后,重新加载订单
	public boolean reloadOrderDetail;//重新加载订单详情
	public boolean reloadOrderHistoryDetail;
	
	/**
	 * Same as new EbkOrderEvent(true, false, false).
	 */
	public EbkOrderEvent(){
		this(true);
	}
	
	public EbkOrderEvent(boolean reloadOrderList) {
		this(reloadOrderList, false, false);
	}
	
	public EbkOrderEvent(boolean reloadOrderList, boolean reloadOrderDetail) {
		this(reloadOrderList, reloadOrderDetail, false);
	}
	
	public EbkOrderEvent(boolean reloadOrderList, boolean reloadOrderDetail, boolean reloadOrderHistoryDetail) {
		super("EbkOrderEvent");
		this.reloadOrderList = reloadOrderList;
		this.reloadOrderDetail = reloadOrderDetail;
		this.reloadOrderHistoryDetail = reloadOrderHistoryDetail;
	}	
}
