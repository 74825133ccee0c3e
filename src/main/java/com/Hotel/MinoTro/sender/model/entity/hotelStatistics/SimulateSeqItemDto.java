/*
 * Holds two SeqDto values, hotelSeqInfoBefore and hotelSeqInfoAfter, for one master hotel and
 * effect date; both stay null until set.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SimulateSeqItemDto implements Serializable{

    private static final long serialVersionUID = -6291683542512324097L;
    @Expose
    public String effectDate;   // 生效日期
    @Expose
    public int masterHotelId;
    @Expose
    public SeqDto hotelSeqInfoBefore;
    @Expose
    public SeqDto hotelSeqInfoAfter;
}
