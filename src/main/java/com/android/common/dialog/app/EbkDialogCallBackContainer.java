/*
 * Plain holder that groups the dialog's event callbacks, a single-dialog callback and a custom
 * view in public fields, with no logic of its own.
 */
package com.android.common.dialog.app;

import android.view.View;

public class EbkDialogCallBackContainer {

    public EbkDialogHandleEvent onCancelCallBack;

    public EbkDialogHandleEvent singleClickCallBack;

    public EbkDialogHandleEvent negativeClickCallBack;

    public EbkDialogHandleEvent positiveClickCallBack;

    public EbkDialogHandleEvent dismissCallBack;

    public EbkDialogHandleEvent onStopCallBack;

    public EbkSingleDialogFragmentCallBack containerSingleCallBack;

    public View customView;


}
