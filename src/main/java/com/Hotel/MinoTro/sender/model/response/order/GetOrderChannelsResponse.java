/*
 * Carries the list of order source types as sourceList; the list is not replaced with an empty one
 * when absent, so it can be null.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;

import java.util.List;

public class GetOrderChannelsResponse extends EbkBaseResponse {
    public List<OrderSourceType> sourceList;
}
