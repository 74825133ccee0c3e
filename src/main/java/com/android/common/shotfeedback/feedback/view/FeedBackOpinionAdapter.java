/*
 * Shows a list of text choices and highlights at most one of them. Each row's TextView is bound
 * from mChoiceOptions by position. The row whose position equals refreshPosition gets the selected
 * background and text color, and every other row gets the plain style. Clicks do not change the
 * highlight here; they go to the registered listener with the adapter, view and position. The
 * listener can then call notifyItemData to mark a choice or resetData to clear it, and both rebind
 * every row. Each method that calls PatchProxy first uses the redirect's result when it reports
 * isSupported, and skips its own body.
 */
package com.android.common.shotfeedback.feedback.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.feekbacklibrary.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FeedBackOpinionAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no row is highlighted, since no adapter position is negative.
     */
    private int refreshPosition = -1;
    /**
     * Holds the list the constructor received, not a copy. A null list shows zero rows.
     */
    private List<String> mChoiceOptions;

    public FeedBackOpinionAdapter(List<String> dataSet){
        this.mChoiceOptions = dataSet;
    }

    /**
     * The callback receives the adapter itself so it can call notifyItemData or resetData on it.
     */
    public static interface FeedOpinionItemClickListener{
        public void onOpinionClick(FeedBackOpinionAdapter adapter, TextView textView, int position);
    }

    private FeedOpinionItemClickListener listener;

    public void setOnItemClickListener(FeedOpinionItemClickListener l){
        this.listener = l;
    }


    @Override
    public int getItemCount() {
        // When the redirect reports isSupported, its boxed Integer is returned instead of the list
        // size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3984, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return this.mChoiceOptions != null?this.mChoiceOptions.size():0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3982, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Every row uses the same layout, so viewType is ignored. Inflating with attachToRoot
        // false leaves attaching the view to RecyclerView.
        return result.isSupported?(RecyclerView.ViewHolder)result.result:new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_feedback_opinion, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder producing MyViewHolder instances.
        if(!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3983, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ((FeedBackOpinionAdapter.MyViewHolder)holder).bindData(position);
        }
    }

    public void notifyItemData(int position) {
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // A full rebind is needed so the row highlighted before also goes back to the plain
            // style; for example, moving from 2 to 5 restyles both rows.
            this.refreshPosition = position;
            this.notifyDataSetChanged();
        }
    }

    public void resetData() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3985, new Class[0], Void.TYPE).isSupported) {
            // -1 matches no position, so after the full rebind every row shows the plain style.
            this.refreshPosition = -1;
            this.notifyDataSetChanged();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView textView;

        public MyViewHolder(View view){
            super(view);
            textView =  (TextView) view.findViewById(R.id.item_feedback_option);
        }

        public void bindData(final int position) {
            if(!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3987, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // A null list or a position past its end leaves the row's text, style and click
                // listener as they were.
                if(FeedBackOpinionAdapter.this.mChoiceOptions != null && position < FeedBackOpinionAdapter.this.mChoiceOptions.size()) {
                    this.textView.setText((CharSequence) FeedBackOpinionAdapter.this.mChoiceOptions.get(position));
                    // Both branches set the background and color, because a recycled view still
                    // carries the style of the row it showed before.
                    if(position == FeedBackOpinionAdapter.this.refreshPosition) {
                        this.textView.setBackgroundResource(R.drawable.bg_btn_pub_feedback_choice_selected);
                        this.textView.setTextColor(Color.parseColor("#0086F6"));
                    } else {
                        this.textView.setBackgroundResource(R.drawable.bg_btn_pub_feedback_choice);
                        this.textView.setTextColor(Color.parseColor("#666666"));
                    }

                    // A new listener is attached on every bind and captures this bind's position,
                    // so a recycled view reports the row it currently shows.
                    this.textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3988, new Class[]{View.class}, Void.TYPE).isSupported) {
                                // With no listener registered, a click does nothing.
                                if(FeedBackOpinionAdapter.this.listener != null) {
                                    FeedBackOpinionAdapter.this.listener.onOpinionClick(FeedBackOpinionAdapter.this, textView, position);
                                }

                            }
                        }
                    });
                }
            }
        }
    }
}
