/*
 * Shows quick replies grouped by category, one row per map entry, where the row at position p
 * shows the list stored under key p. Each bind empties the row's container, sets a category label
 * from the key, and adds one clickable TextView per reply. A click passes that reply's text to the
 * ItemClickListener.
 */
package ctrip.android.minotro.chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.hui.utils.HUIDisplayHelper;

import ctrip.android.minotro.chat.R;
import com.chat.sender.model.FastReply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbkChatQuickReplyAdapter extends RecyclerView.Adapter<EbkChatQuickReplyViewHolder> {


    /**
     * Keys should run from 0 to size-1, since getItemCount uses the map size and binding looks
     * positions up as keys; with keys 0 and 2 only two rows exist, and the second gets no replies.
     */
    private Map<Integer, List<FastReply>> data = new HashMap<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    public EbkChatQuickReplyAdapter(Context context) {
        mContext = context;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public EbkChatQuickReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EbkChatQuickReplyViewHolder vh = new EbkChatQuickReplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ebk_chat_quick_reply_item, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(EbkChatQuickReplyViewHolder holder, int position) {
        holder.quickReplyll.removeAllViews();
        // Scans every key for the one equal to position; the Integer is unboxed for ==, so this
        // compares values.
        for (Integer integer : data.keySet()) {
            if (integer == position) {
                String quickReplyCategoryName = "";
                // Keys 0 to 5 select a fixed category label; any other key gets an empty label.
                switch (integer) {
                case 0:
                    quickReplyCategoryName = "常用";
                    break;
                case 1:
                    quickReplyCategoryName = "设施";
                    break;
                case 2:
                    quickReplyCategoryName = "服务";
                    break;
                case 3:
                    quickReplyCategoryName = "政策";
                    break;
                case 4:
                    quickReplyCategoryName = "交通";
                    break;
                case 5:
                    quickReplyCategoryName = "其他";
                    break;
                    default:
                        break;
                }
                holder.quickReplyType.setText(quickReplyCategoryName);
                List<FastReply> fastReplies = data.get(integer);
                // quickReplyll is cleared at the start of each bind, so a recycled holder shows
                // only this row's replies. A null list for the key throws
                // NullPointerException here.
                for (FastReply fastReply : fastReplies) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each reply spans the full width with a 7dp gap below it; text size is in dip
                    // and the color is read from resources on each bind.
                    layoutParams.bottomMargin = HUIDisplayHelper.dpToPx(7);
                    TextView textView = new TextView(mContext);
                    textView.setText(fastReply.content);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_566980));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // The click reads content from the captured FastReply and passes it to
                    // whichever listener is set when the click happens.
                    textView.setOnClickListener((v -> {
                        itemClickListener.onItemClick(fastReply.content);
                    }));
                    holder.quickReplyll.addView(textView, layoutParams);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null keeps the existing map, and nothing is notified here, so the list must be refreshed
     * separately.
     */
    public EbkChatQuickReplyAdapter setData(Map<Integer, List<FastReply>> data) {
        if (data != null) {
            this.data = data;
        }
        return this;
    }

    public interface ItemClickListener {
        void onItemClick(String content);
    }
}
