// Stand-in for Honor Push: not the vendor's code; a data message holding its payload.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
