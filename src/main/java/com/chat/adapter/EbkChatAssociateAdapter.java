package com.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.chat.sender.model.FAQItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions suggested while the user types (associated FAQ); a tap picks one.
 */
public class EbkChatAssociateAdapter extends RecyclerView.Adapter<EbkChatAssociateAdapter.ViewHolder> {

    /** Told which suggested question was tapped. */
    public interface OnItemClickListener {

        void onItemClick(FAQItem item);
    }

    private final LayoutInflater inflater;
    private final List<FAQItem> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public EbkChatAssociateAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<FAQItem> items) {
        // The items are copied into this adapter's own list, and a null list clears it. Nothing is
        // notified, so the caller must call a notify method afterwards.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.ebk_chat_associate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FAQItem item = data.get(position);
        // The first row has no divider, so separators appear only between items. It is set on
        // every bind because holders are reused.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.text.setText(item.question);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives the
                // click.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final View divider;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            text = itemView.findViewById(R.id.text);
        }
    }
}
