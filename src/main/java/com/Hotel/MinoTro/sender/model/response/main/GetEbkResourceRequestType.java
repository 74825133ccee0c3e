/*
 * A request for resource lookups. It sends a query filter plus a channel and a page id, and both
 * of those start with fixed defaults.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.entity.main.QueryMetaType;
import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;

public class GetEbkResourceRequestType extends EbkBFFBaseRequest {
    public QueryMetaType andQuery;
    public int channel = 1;
    public String pageid = "10650092971";
}
