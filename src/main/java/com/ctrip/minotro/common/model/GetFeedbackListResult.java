/*
 * Paged feedback list response: Data holds the total count, the page index and page count, and one
 * summary per feedback entry.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFeedbackListResult extends ApiResult
{
    @Expose
    @SerializedName("Data")
    public Data data;

    /**
     * Static, so a Data can exist without an enclosing result, while Feedback stays an inner class
     * tied to its Data.
     */
    public static class Data
    {
        public int TotalCount;
        public int PageCount;
        public int PageIndex;
        public ArrayList<Feedback> FeedBackList;

        public class Feedback
        {
            /**
             * ReplyStatus is an int compared against these two values, unlike the boolean used in
             * the detail result.
             */
            public static final int REPLY_STATUS_UNREPLIED = 0;
            public static final int REPLY_STATUS_REPLIED = 1;

            /**
             * 点评Id
             */
            public String FeedBackID;
            public String FeedBackDate;
            public String FeedBackScore;
            public String FeedBackSummary;
            /**
             * 回复状态，见REPLY_STATUS_*常量说明
             */
            public int ReplyStatus;
            public boolean IsNegativeFeedBack;
        }
    }
}
