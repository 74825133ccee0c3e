/*
 * Request with defaults: channel starts at 1 and pageid at a fixed id string; resourceType,
 * operationType and resourceId start at zero.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;

public class SetEbkResourceOperationRequestType extends EbkBFFBaseRequest {
    public int resourceType;
    public int operationType;
    public int channel=1;
    public int resourceId;
    public String pageid="10650044800";
}
