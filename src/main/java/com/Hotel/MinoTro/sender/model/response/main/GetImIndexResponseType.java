/*
 * Adds an ImIndexOverView block and three int scores, all public. The ints default to 0 and the
 * overview block to null.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 获取IM数据统计
 */

public class GetImIndexResponseType extends EbkBaseResponse {

    public ImIndexOverView imIndexOverview;

    /* IM分 */
    public int imScore;
    /* IM分竞争圈排名 */
    public int imScoreHtlrank;
    /* 竞争圈酒店数 */
    public int cpNum;

    public class ImIndexOverView {

        /* 5分钟回复率 */
        public double replyrate5m;
        /* 5分钟回复率排名 */
        public int replyrate5mRank;
        /* 人工回复率 */
        public double manualreplyrate5m;
        /* 人工回复率排名 */
        public int manualreplyrate5mRank;
        /**
         * Separate from the outer class's cpNum, and the two names differ only in letter case.
         */
        public int cpnum;

    }
}
