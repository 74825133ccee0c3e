/*
 * Caches a row's text view and its check-mark view so that ActionSheetChooseDialog's adapter can
 * set the text and show the mark only on the checked row.
 */
package com.android.common.dialog.ActionSheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;

public class ActionSheetChooseViewHolder extends RecyclerView.ViewHolder {

    public final TextView itemTextView;
    public final View itemCheckedImg;

    public ActionSheetChooseViewHolder(View view) {
        super(view);
        itemTextView = (TextView) view.findViewById(R.id.item_tv);
        itemCheckedImg = view.findViewById(R.id.itemChecked_img);
    }
}
