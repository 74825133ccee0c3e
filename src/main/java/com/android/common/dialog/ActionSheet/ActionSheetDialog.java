package com.android.common.dialog.ActionSheet;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The bottom action sheet with a title and a list of texts, for callers that want the tapped text (with or without
 * its position).
 */
public class ActionSheetDialog extends ActionSheetChooseDialog {

    /** the tapped item and its position */
    public interface onClickItem {
        void onClick(int position, String item);
    }

    /** the tapped item */
    public interface OnClickValue {
        void onClick(String item);
    }

    public ActionSheetDialog(@NonNull Context context, String title, @NonNull List<String> items) {
        super(context, title, items);
    }

    public void setOnClickItem(onClickItem listener) {
        // The cast picks the superclass's OnClickItem, whose name differs from onClickItem only in
        // case. A null listener clears the callback.
        super.setOnClickItem(listener == null ? null : (OnClickItem) listener::onClick);
    }

    /**
     * A bare null argument is ambiguous between these overloads and needs a cast. A lambda is
     * matched by its number of parameters.
     */
    public void setOnClickItem(OnClickValue listener) {
        // The position is dropped and only the tapped text is passed on.
        super.setOnClickItem(listener == null ? null : (OnClickItem) (position, value) -> listener.onClick(value));
    }
}
