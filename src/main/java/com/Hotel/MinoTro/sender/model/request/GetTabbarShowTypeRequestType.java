/*
 * Adds a requestor that starts as a new RequestorType, non-null after construction.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.entity.settlement.RequestorType;

public class GetTabbarShowTypeRequestType extends EbkBaseRequest{
    public RequestorType requestor = new RequestorType();
}
