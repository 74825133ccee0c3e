/*
 * Response exposing tabbarShowType read-only; it has no setter, so the value stays 0 unless a
 * deserializer sets the private field.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class GetTabbarShowTypeResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int tabbarShowType;
    public int getTabbarShowType() {
        return tabbarShowType;
    }
}
