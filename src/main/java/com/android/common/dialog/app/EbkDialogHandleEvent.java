/*
 * No-argument action that the info dialog runs on a button click.
 */
package com.android.common.dialog.app;

/**
 * desc: 事件回调，弹框按钮事件实现
 *
 */


public interface EbkDialogHandleEvent {

    void callBack();
}
