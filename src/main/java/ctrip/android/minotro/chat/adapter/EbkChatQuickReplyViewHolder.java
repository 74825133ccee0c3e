/*
 * Holds one quick-reply row: the container that EbkChatQuickReplyAdapter refills with reply views
 * on each bind, and the label showing the category name.
 */
package ctrip.android.minotro.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.minotro.chat.R;

public class EbkChatQuickReplyViewHolder  extends RecyclerView.ViewHolder {

    public LinearLayout quickReplyll;
    public TextView quickReplyType;

    public EbkChatQuickReplyViewHolder(View itemView) {
        super(itemView);
        quickReplyll = ( LinearLayout ) itemView.findViewById(R.id.quick_reply_ll);
        quickReplyType = ( TextView ) itemView.findViewById(R.id.quick_reply_type);
    }
}
