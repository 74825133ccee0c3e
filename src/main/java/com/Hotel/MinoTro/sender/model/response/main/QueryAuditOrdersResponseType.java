/*
 * Returns audit orders as a total count and a list of AuditItem. Nothing here ties the total to
 * the list size.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;

import java.util.List;

public class QueryAuditOrdersResponseType extends EbkBaseResponse {

    public int total;
    public List<AuditItem> orders;
}
