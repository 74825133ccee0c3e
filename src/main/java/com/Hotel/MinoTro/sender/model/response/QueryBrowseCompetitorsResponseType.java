/*
 * Response for browsing competitor hotels. It adds a list of BrowseCompetitorDto records, read and
 * replaced through its getter and setter, to the fields inherited from EbkBaseResponse.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelStatistics.BrowseCompetitorDto;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 浏览竞争同行接口Response
 */

public class QueryBrowseCompetitorsResponseType extends EbkBaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setBrowseCompetitors is called, and the getter returns it unchanged with no
     * empty-list fallback.
     */
    private List<BrowseCompetitorDto> browseCompetitors;

    public List<BrowseCompetitorDto> getBrowseCompetitors() {
        return browseCompetitors;
    }

    public void setBrowseCompetitors(List<BrowseCompetitorDto> browseCompetitors) {
        this.browseCompetitors = browseCompetitors;
    }

}
