/*
 * Fieldless marker object; only its class carries meaning, as it holds no data.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 刷新待办列表
 * */
//待办列表刷新事件
public class EbkRefreshToDoListEvent {

    public EbkRefreshToDoListEvent(){}
}
