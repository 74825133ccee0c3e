package com.android.common.app;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the context and the items, and binds rows through
 * {@link #onBindViewHolder(EbkBaseRecyclerViewHolder, int)}. Subclasses create their holders and bind each row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class EbkRecyclerAdapter extends RecyclerView.Adapter {

    protected Context context;
    // Items are untyped. Subclasses cast what getItem returns.
    protected final List data = new ArrayList();

    public EbkRecyclerAdapter(Context context) {
        this.context = context;
    }

    public EbkRecyclerAdapter(Context context, List items) {
        this(context);
        if (items != null) {
            data.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    /** this adapter (for code inside listeners, where this is the listener) */
    public EbkRecyclerAdapter getAdapter() {
        return this;
    }

    /** the adapter's own list of items (changes to it show after a notify) */
    public List getData() {
        return data;
    }

    /** replaces the items and redraws the list */
    public void setData(List items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** the item at the position, or null when the position is out of range */
    public void addAll(List items) {
        // A null list changes nothing and sends no notify. Otherwise the whole list is redrawn,
        // not only the appended range.
        if (items != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    /** appends one item (a null is ignored) and shows it */
    public void add(Object item) {
        if (item != null) {
            data.add(item);
            // The new item is last, so its position is size - 1: after 3 items it is 3.
            notifyItemInserted(data.size() - 1);
        }
    }

    public void remove(int position) {
        // An out-of-range position is ignored and nothing is notified.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /** removes all items and redraws the list */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are left unbound here.
        if (holder instanceof EbkBaseRecyclerViewHolder) {
            onBindViewHolder((EbkBaseRecyclerViewHolder) holder, position);
        }
    }

    /**
     * binds a row; subclasses call it first and then fill their holder. A click on the row goes to the item click
     * listener with the row's position in this adapter (an XRecyclerView's headers are not counted)
     */
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        // Each bind sets a new listener that keeps the position passed in. The listener field is
        // read at click time, so a listener set later still gets clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerViewItemClickListener != null) {
                mOnRecyclerViewItemClickListener.onItemClick(v, position);
            }
        });
    }

    /** told of a click on a row: the row's view and its position */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    public OnRecyclerViewItemClickListener getOnRecyclerViewItemClickListener() {
        return mOnRecyclerViewItemClickListener;
    }
}
