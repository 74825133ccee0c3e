/*
 * Shows one feedback record, fetched by the ID passed in the launching intent, and lets the user
 * post a reply to it. onCreate wires the click and keyboard listeners, then starts
 * GetDetailLoader. On success the loader stores the record in the feedback field and calls
 * showFeedback to render it. A reply goes from onClick through sendReply to ReplyLoader, which
 * needs feedback to be loaded first. On success it updates that same object locally and renders it
 * again, without fetching anything. The ruleVisible flag tracks the rule overlay so that Back
 * closes it before leaving the screen.
 */
package com.ctrip.minotro.aphone.ui.feedback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.view.KeyboardLayout;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetFeedbackDetailResult;
import com.ctrip.minotro.common.storage.Storage;

import java.text.SimpleDateFormat;
import java.util.Date;

@EbkTitle(R.string.feedback_detail)
public class FeedbackDetailActivity extends EbkBaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key; its string value is passed as the only argument to the detail API.
	 */
	public static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";

	private GetFeedbackDetailResult.Feedback feedback;
	private EditText replyInput;
	/**
	 * Mirrors the visibility of layout_rule and is changed only in onClick.
	 */
	private boolean ruleVisible;

	@Override
	public void onBackPressed() {
		// While the rule overlay is shown, Back simulates a tap on it, so onClick hides it and the
		// activity stays open.
		if (ruleVisible)
			findViewById(R.id.layout_rule).performClick();
		else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_rule:
		case R.id.iv_arrow:
			findViewById(R.id.layout_rule).setVisibility(View.VISIBLE);
			ruleVisible = true;
			break;
		case R.id.layout_rule:
			findViewById(R.id.layout_rule).setVisibility(View.GONE);
			ruleVisible = false;
			break;
		case R.id.tv_reply:
			// Whitespace-only input is ignored, and other input is sent trimmed.
			String reply = replyInput.getText().toString();
			if (!StringUtils.isNullOrWhiteSpace(reply))
				sendReply(reply.trim());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_detail_activity);

		findViewById(R.id.tv_rule).setOnClickListener(this);
		findViewById(R.id.tv_reply).setOnClickListener(this);
		findViewById(R.id.iv_arrow).setOnClickListener(this);
		findViewById(R.id.layout_rule).setOnClickListener(this);

		replyInput = (EditText) findViewById(R.id.et_reply_content);
		replyInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button is enabled for any non-empty text, even whitespace; onClick then
				// filters whitespace out.
				findViewById(R.id.tv_reply).setEnabled(!TextUtils.isEmpty(replyInput.getText().toString()));
			}
		});
		((KeyboardLayout) findViewById(R.id.keyboard)).setOnKeyboardListener(new KeyboardLayout.OnKeyboardListener() {
			@Override
			public void onShown() {
				// When the keyboard appears, the scroll view jumps to its bottom after 300 ms,
				// keeping the reply input in view.
				final ScrollView view = (ScrollView) findViewById(R.id.scroll);
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						view.fullScroll(View.FOCUS_DOWN);
					}
				}, 300);
			}

			@Override
			public void onHidden() {
			}
		});

		// The fetch runs in the loader; showFeedback has data only after it succeeds.
		new GetDetailLoader(this).execute(new String[]{getIntent().getStringExtra(EXTRA_FEEDBACK_ID)});
	}

	private void showFeedback() {
		// Nothing to render until the detail request has succeeded.
		if (feedback == null)
			return;

		((TextView) findViewById(R.id.tv_id)).setText(feedback.FeedBackID);

		// Mask the trailing characters of the user name
		int len = feedback.FeedBackUser.length();
        // The last 4 characters are masked when the name is longer than 4, otherwise only the last
        // one. For example, "abcdefg" becomes "abc****", "abcd" becomes "abc*" and "ab" becomes
        // "a*".
        int count = (len > 4 ? 4 : 1);
        StringBuffer sEmail=new StringBuffer("");
		for (int i = 0; i < len; i++) {
			if (i >= len - count)
                sEmail.append( '*');
			else
                sEmail.append(feedback.FeedBackUser.charAt(i));
		}
        ((TextView) findViewById(R.id.tv_user)).setText(sEmail);

		((TextView) findViewById(R.id.tv_date)).setText(feedback.FeedBackDate.replace("T", " "));
		((TextView) findViewById(R.id.tv_score)).setText(feedback.FeedBackScore.replace(".0", ""));
		// A score of "4.0" is shown as "4", while "4.5" is left unchanged. Negative feedback gets
		// a dark background and other feedback a light blue one.
		findViewById(R.id.tv_score).setBackgroundColor(feedback.IsNegativeFeedBack ? Color.rgb(0x33, 0x33, 0x33) :
				Color.rgb(0xB0, 0xE8, 0xFF));
		// Empty topic or content leaves whatever the layout already shows.
		if (!TextUtils.isEmpty(feedback.FeedBackTopic))
			((TextView) findViewById(R.id.tv_topic)).setText(feedback.FeedBackTopic);
		if (!TextUtils.isEmpty(feedback.FeedBackContent))
			((TextView) findViewById(R.id.tv_content)).setText(feedback.FeedBackContent);
		if (!TextUtils.isEmpty(feedback.AdditonalRemarks)) {
			findViewById(R.id.layout_additional).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_remark)).setText(feedback.AdditonalRemarks);
		} else
			findViewById(R.id.layout_additional).setVisibility(View.GONE);

		// A replied record shows the reply block and hides the input and send button; an unreplied
		// one does the reverse.
		if (feedback.ReplyStatus) {
			findViewById(R.id.layout_replied).setVisibility(View.VISIBLE);
			findViewById(R.id.et_reply_content).setVisibility(View.GONE);
			findViewById(R.id.tv_reply).setVisibility(View.GONE);

			((TextView) findViewById(R.id.tv_reply_content)).setText(feedback.ReplyContent);
			((TextView) findViewById(R.id.tv_reply_user)).setText(feedback.ReplyUser);
			((TextView) findViewById(R.id.tv_reply_date)).setText(feedback.ReplyDate.replace("T", " "));
		} else {
			findViewById(R.id.layout_replied).setVisibility(View.GONE);
			findViewById(R.id.et_reply_content).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_reply).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches the detail in the background, then hands it to handleDetailResult through both
	 * onPostExecute overloads.
	 */
	public class GetDetailLoader extends MinoTroLoader {
		public GetDetailLoader(Activity activity) {
			super(activity, R.string.log_feed_back_detail);
		}

		public GetFeedbackDetailResult callDetailApi(String... args) {
			return MinoTroApi.getFeedbackDetail(FeedbackDetailActivity.this, args[0]);
		}

		public boolean handleDetailResult(GetFeedbackDetailResult detailResult) {
			// If the base handling consumes the result, this stops. Otherwise only a successful
			// result is stored and shown, and true is returned either way.
			if (super.onPostExecute(detailResult))
				return true;
			if (detailResult.isSuccess()) {
				feedback = detailResult.Data;
				showFeedback();
			}
			return true;
		}

		@Override
		public Object doInBackground(Object... args) {
			// The cast relies on execute being given a String[], as onCreate does.
			return callDetailApi((String[]) args);
		}

		@Override
		public boolean onPostExecute(ApiResult detailResult) {
			return handleDetailResult((GetFeedbackDetailResult)detailResult);
		}

		@Override
		public boolean onPostExecute(Object detailResult) {
			return handleDetailResult((GetFeedbackDetailResult)detailResult);
		}
	}

	/**
	 * Rejects blank text or a missing feedback ID. Text over 1000 characters only shows a toast.
	 */
	private void sendReply(String text) {
		if (!StringUtils.isNullOrWhiteSpace(text)
				&& feedback != null && !StringUtils.isNullOrWhiteSpace(feedback.FeedBackID)) {
            if (text.length() > 1000)
                ToastUtils.show(this, R.string.advice_content_too_long);
            else
                new ReplyLoader(this).execute(new String[]{text.trim()});
        }
    }

	public class ReplyLoader extends MinoTroLoader {
        /**
         * Kept from the background call so the success handler can store the text that was sent.
         */
        private String replyContent;

        public ReplyLoader(Activity activity) {
            super(activity, R.string.log_feed_back_reply);

        }

		public ApiResult callReplyApi(String... args) {
			replyContent = args[0];
			// Returns null without calling the API when no feedback ID is loaded; onPostExecute
			// treats null as consumed.
			if (feedback == null || StringUtils.isNullOrWhiteSpace(feedback.FeedBackID))
				return null;
			return MinoTroApi.replyFeedback(FeedbackDetailActivity.this, feedback.FeedBackID, replyContent);
		}

		@Override
		public Object doInBackground(Object... args) {
			return callReplyApi((String[])args);
		}

        @Override
		public boolean onPostExecute(Object apiResult) {
            // Routes to the ApiResult overload below.
            return onPostExecute((ApiResult)apiResult);
        }

		@Override
		public boolean onPostExecute(ApiResult apiResult) {
			// A null result, unloaded feedback or a result consumed by the base handling all end
			// here without changes.
			if (apiResult == null || feedback == null || super.onPostExecute(apiResult))
				return true;
			if (apiResult.isSuccess()) {
				// RESULT_OK tells the caller a reply was posted. The local fields are then filled
				// so that showFeedback switches to the replied view. The date format has no "T",
				// so showFeedback's replace leaves it unchanged.
				setResult(RESULT_OK);
				feedback.ReplyStatus = true;
				feedback.ReplyUser = Storage.getUserName();
				feedback.ReplyDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
				feedback.ReplyContent = replyContent;
				showFeedback();
			}
			return true;
		}
	}
}
