/*
 * Generic bus message pairing an int event code with a payload object.
 */
package com.android.common.app.rx.bus.pojo;

public class EbkRxBusMsg<Message> {
    public int code;
    public Message object;

    public EbkRxBusMsg(int code, Message object) {

        this.code = code;
        this.object = object;
    }
}
