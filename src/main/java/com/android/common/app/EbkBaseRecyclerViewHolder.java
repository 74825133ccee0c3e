/*
 * Base RecyclerView holder that binds ButterKnife fields to its item view during construction, so
 * subclass fields are already bound when their own constructor bodies run.
 */
package com.android.common.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkBaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public EbkBaseRecyclerViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(5936);
        ButterKnife.bind(this, itemView);
        AppMethodBeat.o(5936);
    }
}
