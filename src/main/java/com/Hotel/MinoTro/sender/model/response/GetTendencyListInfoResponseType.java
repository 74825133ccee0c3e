/*
 * Paged tendency list response built on EbkBaseResponsePage: Gson fills tendencyItems and
 * latestThreedayNum, and getTendencyItems hands callers a list that is not null.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponsePage;
import com.Hotel.MinoTro.sender.model.entity.TendencyInfoEntity;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GetTendencyListInfoResponseType extends EbkBaseResponsePage {

    public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1948771256229626875L;

    @Expose
    public List<TendencyInfoEntity> tendencyItems;

    public List<TendencyInfoEntity> getTendencyItems() {
        // A supported PatchProxy result is returned directly in place of the field.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<TendencyInfoEntity>) proxyResult.result;
        }
        // When tendencyItems is null, a new empty list is returned while the field stays null, so
        // items added to that list are lost.
        return tendencyItems == null ? new ArrayList<TendencyInfoEntity>() : tendencyItems;
    }

    @Expose
    public int latestThreedayNum;


}
