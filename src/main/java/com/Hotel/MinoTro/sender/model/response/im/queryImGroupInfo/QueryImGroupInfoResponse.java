/*
 * The window query response: the shared EbkIMBFFBaseResponse fields plus one IMGroupInfo, which
 * stays null until set. Unlike the version-two response, it declares no raw JSON field.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo;

import com.Hotel.MinoTro.sender.model.response.im.EbkIMBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 查询窗口信息
 */
public class QueryImGroupInfoResponse extends EbkIMBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IMGroupInfo group;

    public IMGroupInfo getGroup() {
        return group;
    }

    public void setGroup(IMGroupInfo group) {
        this.group = group;
    }
}
