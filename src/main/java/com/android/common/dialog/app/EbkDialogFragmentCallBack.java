/*
 * Callback base class whose handlers receive a dialog's tag string; every handler does nothing and
 * getCustomerView returns null, so subclasses override only the events they need.
 */
package com.android.common.dialog.app;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description:此回调携带UniqueTag
 */

public class EbkDialogFragmentCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onSingleBtnClick(String tag) {
    }

    public void onCanceled(String tag) {
    }

    public void onNegtiveBtnClick(String tag) {
    }

    public void onPositiveBtnClick(String tag) {
    }

    public void onSpaceClick(String tag){

    }

    public View getCustomerView(String tag){
        return  null;
    }
}
