/*
 * Holds one RecyclerView row and looks up its text view once, so binding code can set the row's
 * text without searching the view again.
 */
package com.android.common.dialog.ActionSheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;

public class MultiFirstActionSheetChooseViewHolder extends RecyclerView.ViewHolder {
	public final TextView itemTextView;

	public MultiFirstActionSheetChooseViewHolder(View itemView) {
		super(itemView);
		itemTextView = (TextView) itemView.findViewById(R.id.item_tv);
	}

}
