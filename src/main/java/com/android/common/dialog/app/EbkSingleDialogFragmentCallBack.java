/*
 * Host callback for a dialog's single button click, receiving the dialog tag.
 */
package com.android.common.dialog.app;

public interface EbkSingleDialogFragmentCallBack {
    void onSingleBtnClick(String mDialogTag);
}
