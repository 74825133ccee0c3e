/*
 * Button-click notice sent to the target fragment or activity, with the dialog tag.
 */
package com.android.common.dialog.app;

/**
 * desc: 事件回调，弹框按钮事件交互
 *
 */

public interface EbkHandleDialogFragmentEvent {

    void onNegativeBtnClick(String tag);

    void onPositiveBtnClick(String tag);
}
