/*
 * Request body holding one opaque queryParams object. The no-argument constructor sets a bare
 * Object, while the other constructor stores whatever it is given, null included.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 初始化请求的数据
 */
public class InitImBasicDataRequestType extends EbkBFFBaseRequest {

    private Object queryParams;

    public InitImBasicDataRequestType(Object queryParams){
        this.queryParams = queryParams;
    }

    public InitImBasicDataRequestType(){
        AppMethodBeat.i(2057);
        this.queryParams = new Object();
        AppMethodBeat.o(2057);
    }
}
