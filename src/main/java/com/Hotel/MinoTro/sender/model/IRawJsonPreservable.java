/*
 * Getter and setter pair through which implementers hold raw JSON text.
 */
package com.Hotel.MinoTro.sender.model;

/**
 * 保留原始JSON接口，服务端返回的数据在类序列化以后会丢失部分字段，这个接口能保留原始数据。
 */
public interface IRawJsonPreservable {
    public String getRawJsonString();

    public void setRawJsonString(String jsonString);
}
