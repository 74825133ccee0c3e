/*
 * Fieldless marker object; only its class carries meaning, as it holds no data.
 */
package com.ctrip.minotro.aphone.ui.home.event;

/**
 * 待办减一事件
 * */
public class EbkDecreaseToDoNumEvent {

    public EbkDecreaseToDoNumEvent(){}
}
