/*
 * Integer event codes for RxBus; 0X15 equals 21, so all five values differ.
 */
package com.ctrip.minotro.aphone.manager;

/**
 * RxBus 事件码
 */
public class EbkRxBusConstantValues {

    public static final int RX_CODE_UPDATE = 0X15;
    public static final int RX_CODE = 20;
    public static final int RX_CODE_NAME = 22;
    public static final int RX_CODE_GENDER = 23;
    public static final int RX_CODE_ROOM_TYPE_LIST = 24;

}
