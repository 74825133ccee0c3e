/*
 * Paging settings for an order query, defaulting to page index 0, 20 items per page and ordering
 * by form date.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import java.io.Serializable;

public class QueryPageData implements Serializable {
    public Long flagId;
    public String flagDate;
    public String isSplitPage;
    public int pageIndex;
    public int pageSize = 20;
    public QueryOrderByField orderBy = QueryOrderByField.FormDate;
}
