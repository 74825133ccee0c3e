package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.protobuf.Payload;

/**
 * A UBT message as handed to the data message listeners: its kind (the ordinal of a UBTDataType)
 * and its payload.
 */
public class Message {
    private final int typeId;
    private final Payload payload;

    public Message(UBTDataType type, Payload payload) {
        // Stored as the ordinal, so reordering UBTDataType changes the ids listeners see.
        this.typeId = type.ordinal();
        this.payload = payload;
    }

    public int getTypeId() {
        return typeId;
    }

    public Payload getPayload() {
        return payload;
    }
}
