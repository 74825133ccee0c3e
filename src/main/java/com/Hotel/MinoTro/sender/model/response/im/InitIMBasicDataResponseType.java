package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.IRawJsonPreservable;
import com.Hotel.MinoTro.sender.model.response.im.initImBasicData.EbkIMUserInfo;
import com.Hotel.MinoTro.sender.model.response.im.initImBasicData.ModulesInfo;

/**
 * The IM login data: the ticket, the user's IM profile and the chat modules open to them. The raw
 * JSON is kept as received.
 */
public class InitIMBasicDataResponseType extends EbkBFFBaseResponse implements IRawJsonPreservable {

    public String imTicket;

    public EbkIMUserInfo userInfo;

    public ModulesInfo modulesInfo;

    /** 原始JSON字符串，不参与序列化 */
    private transient String rawJsonString;

    /**
     * Null until setRawJsonString runs, and null again after Java deserialization, because the
     * field is transient.
     */
    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    /**
     * Stores the text as given; nothing here checks that it matches the parsed fields.
     */
    @Override
    public void setRawJsonString(String rawJsonString) {
        this.rawJsonString = rawJsonString;
    }
}
