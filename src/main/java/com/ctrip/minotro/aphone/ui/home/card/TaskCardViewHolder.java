/*
 * Holds the item's root view and its icon, name and content views, looked up once per inflated
 * task_card_item. TaskCardAdapter can then set text, icon, margin and background color on each
 * bind without repeated findViewById calls.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;

class TaskCardViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView icon;
    public TextView nameText;
    public TextView contentText;

    public TaskCardViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        icon = itemView.findViewById(R.id.task_card_item_icon);
        nameText = itemView.findViewById(R.id.task_card_item_name);
        contentText = itemView.findViewById(R.id.task_card_item_content);
    }
}
