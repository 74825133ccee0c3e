/*
 * Adds one BusinessAnalysisOverViewEntity to the inherited base response fields.
 */
package com.Hotel.MinoTro.sender.model.response.hotelStatistics;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelStatistics.BusinessAnalysisOverViewEntity;
import com.google.gson.annotations.Expose;

/**
 * 获取经营分析概览接口
 */
public class FetchBusinessAnalysisOverViewResponseType extends EbkBaseResponse {
    private static final long serialVersionUID = -5118190601037630146L;

    @Expose
    public BusinessAnalysisOverViewEntity businessAnalysisOverView;
}
