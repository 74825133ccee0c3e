package com.chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.QuickPhraseItem;
import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.QuickPhraseType;
import com.android.common.hui.utils.HUIDisplayHelper;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.adapter.EbkChatQuickReplyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The quick replies grouped by their type: one row a type (in the order the types are declared),
 * titled with the type's title and listing its replies; a tap on a reply hands its text on.
 */
public class EbkChatQuickReplyAdapter extends RecyclerView.Adapter<EbkChatQuickReplyViewHolder> {
    private Map<QuickPhraseType, List<QuickPhraseItem>> data = new HashMap<>();
    private final List<QuickPhraseType> types = new ArrayList<>();
    private final Context mContext;
    private ItemClickListener itemClickListener;

    public EbkChatQuickReplyAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** A null map keeps the previous data; the caller notifies the adapter. */
    public EbkChatQuickReplyAdapter setData(Map<QuickPhraseType, List<QuickPhraseItem>> data) {
        if (data != null) {
            // The map is kept as given, not copied; changing its keys without calling setData
            // again leaves the types list out of step.
            this.data = data;
            types.clear();
            types.addAll(data.keySet());
            // Rows follow the natural order of QuickPhraseType rather than the map's iteration
            // order, which a HashMap does not fix.
            Collections.sort(types);
        }
        return this;
    }

    @Override
    public EbkChatQuickReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EbkChatQuickReplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ebk_chat_quick_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EbkChatQuickReplyViewHolder holder, int position) {
        QuickPhraseType type = types.get(position);
        holder.quickReplyType.setText(type.getTitle());
        // The holder may be reused from another type, so its old reply views must go before this
        // type's are added.
        holder.quickReplyll.removeAllViews();
        List<QuickPhraseItem> items = data.get(type);
        // A type with no list still shows its title, with no replies under it.
        if (items == null) {
            return;
        }
        for (final QuickPhraseItem item : items) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each reply gets a 7 dp gap below it and fills the row's width.
            layoutParams.bottomMargin = HUIDisplayHelper.dpToPx(7);
            TextView textView = new TextView(mContext);
            textView.setText(item.getContent());
            textView.setTextColor(mContext.getResources().getColor(R.color.color_566980));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Only the reply's text is handed on, not the item itself.
                    itemClickListener.onItemClick(item.getContent());
                }
            });
            holder.quickReplyll.addView(textView, layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public interface ItemClickListener {
        void onItemClick(String content);
    }
}
