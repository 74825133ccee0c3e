/*
 * Response for a single feedback entry and its reply, held in the public field Data; unlike the
 * list result, ReplyStatus is a boolean here.
 */
package com.ctrip.minotro.common.model;

public class GetFeedbackDetailResult extends ApiResult
{
	public Feedback Data;

	public class Feedback
	{
		public String FeedBackID;
		public String FeedBackDate;
		public String FeedBackUser;
		public String FeedBackScore;
		public String FeedBackTopic;
		public String FeedBackSummary;
		public String FeedBackContent;
		public boolean ReplyStatus;
		public String ReplyDate;
		public String ReplyUser;
		public String ReplyContent;
        public String AdditonalRemarks;
        public boolean IsNegativeFeedBack;
	}
}
