/*
 * Keeps its own list of feedback entries and renders each one into a recycled list row. Entries
 * come in through the constructor, addFeedbacks, or setFeedbacks (which clears and then appends).
 * getView reads the entries by position to fill the date, score, summary and reply-status fields.
 * None of these mutators calls notifyDataSetChanged, so a bound list redraws only when that is
 * triggered elsewhere.
 */
package com.ctrip.ebooking.aphone.ui.feedback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.common.model.GetFeedbackListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FeedbackListAdapter extends BaseAdapter {
    /**
     * When a patch redirect is installed and reports a call as supported, each guarded method
     * returns at once with the redirect's result where one is expected, and the body below it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Created empty here so the mutators never see null; caller lists are copied into it with
     * addAll rather than stored directly.
     */
    private ArrayList<GetFeedbackListResult.Data.Feedback> feedbacks = new ArrayList<GetFeedbackListResult.Data.Feedback>();

    public FeedbackListAdapter(Context context, ArrayList<GetFeedbackListResult.Data.Feedback> feedbacks) {
        this.context = context;
        // Null or empty input leaves the list empty instead of failing.
        if (feedbacks != null && !feedbacks.isEmpty()) {
            this.feedbacks.addAll(feedbacks);
        }
    }

    public void addFeedbacks(ArrayList<GetFeedbackListResult.Data.Feedback> feedbacks) {
        if (PatchProxy.proxy(new Object[]{feedbacks}, this, changeQuickRedirect, false, 9904, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // Appends after the existing entries; null or empty input is ignored.
        if (feedbacks != null && !feedbacks.isEmpty()) {
            this.feedbacks.addAll(feedbacks);
        }
    }

    public void clearFeedbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9903, new Class[0], void.class).isSupported) {
            return;
        }
        this.feedbacks.clear();
    }

    public void setFeedbacks(ArrayList<GetFeedbackListResult.Data.Feedback> feedbacks) {
        if (PatchProxy.proxy(new Object[]{feedbacks}, this, changeQuickRedirect, false, 9905, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // Clearing first makes the new batch replace the list rather than extend it, so a null
        // argument leaves the list empty.
        clearFeedbacks();
        addFeedbacks(feedbacks);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9906, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return feedbacks != null ? feedbacks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9907, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return feedbacks != null ? feedbacks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), contentView, parent}, this, changeQuickRedirect, false, 9908, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder;
        // Reuses the row's ViewHolder when the list hands back a recycled view, so the four
        // findViewById lookups run only for freshly inflated rows.
        if (null == contentView) {

            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.feedback_list_item, null);
            viewHolder.dateView = ((TextView) contentView.findViewById(R.id.tv_date));
            viewHolder.scoreView = ((TextView) contentView.findViewById(R.id.tv_score));
            viewHolder.summaryView = ((TextView) contentView.findViewById(R.id.tv_summary));
            viewHolder.statusView = ((TextView) contentView.findViewById(R.id.tv_status));

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        GetFeedbackListResult.Data.Feedback feedback = feedbacks.get(position);
        // Swaps the "T" between the date part and the time part for a space before display.
        viewHolder.dateView.setText(feedback.FeedBackDate.replace("T", " "));
        // Strips a ".0" so that a score of "4.0" is shown as "4", while "4.5" is shown unchanged.
        viewHolder.scoreView.setText(feedback.FeedBackScore.replace(".0", ""));
        // Negative feedback gets a dark gray score badge; all other feedback gets light blue.
        viewHolder.scoreView.setBackgroundColor(feedback.IsNegativeFeedBack ? Color.rgb(51, 51, 51) : Color.rgb(176, 232, 255));
        viewHolder.summaryView.setText(feedback.FeedBackSummary);
        // Blank text is set explicitly for replied entries because a recycled row may still carry
        // the unreplied label from an earlier position.
        viewHolder.statusView.setText(feedback.ReplyStatus == 0 ? context.getString(R.string.feedback_unreplied) : "");

        return contentView;
    }

    public class ViewHolder {
        TextView dateView;
        TextView scoreView;
        TextView summaryView;
        TextView statusView;

        ViewHolder() {}
    }
}
