/*
 * Callback that receives the dialog tag when a dialog is cancelled.
 */
package com.android.common.dialog.app;

public interface EbkSpaceAndCancelCallBack {
    void onCanceled(String mDialogTag);
}
