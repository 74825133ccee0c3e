/*
 * Holds one guide row's title, content and score text views, looked up once by id when the row is
 * created, so that PsiGuideAdapter.bindGuideItem can fill them on each bind.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

public class PsiGuideViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView contentView;
    public TextView scoreView;

    public PsiGuideViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(com.dortatia.crn.R.id.content);
        scoreView = (TextView) itemView.findViewById(com.Hotel.MinoTro.R.id.score);
    }
}
