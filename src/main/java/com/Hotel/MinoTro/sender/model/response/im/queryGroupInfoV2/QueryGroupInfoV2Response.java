/*
 * Wraps one IMGroupInfo from the version-two group query on top of the fields of
 * EbkIMBFFBaseResponse. Through IRawJsonPreservable it can also keep the raw JSON text the
 * response was read from.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2;

import com.Hotel.MinoTro.sender.model.IRawJsonPreservable;
import com.Hotel.MinoTro.sender.model.response.im.EbkIMBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class QueryGroupInfoV2Response extends EbkIMBFFBaseResponse implements IRawJsonPreservable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMGroupInfo groupInfo;

    /** 原始JSON字符串，不参与序列化 */
    private transient String rawJsonString;
    public IMGroupInfo getGroupInfo() {
        return groupInfo;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    public void setGroupInfo(IMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public void setRawJsonString(String rawJsonString) {
        this.rawJsonString = rawJsonString;
    }
}
