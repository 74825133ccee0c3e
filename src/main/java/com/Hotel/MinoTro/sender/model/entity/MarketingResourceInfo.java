package com.Hotel.MinoTro.sender.model.entity;

import java.io.Serializable;

/**
 * One marketing resource of GetMarketingResourceResponseType. The app reads none of its fields.
 */
public class MarketingResourceInfo implements Serializable {
}
