/*
 * Lists dialog variants by buttons, click handling and content; changeQuickRedirect is the static
 * hook Robust's PatchProxy reads.
 */
package com.android.common.dialog.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum EbkDialogType {
    SINGLE,       //显示一个按钮，点击不会执行关闭操作
    EXCUTE,       //显示两个按钮，点击回调处理点击事件
    CUSTOMER,    //传入自定义的View
    PROGRESS,   //显示进度
    EDIT, //带有输入框
    EXCUTE_CUSTOMER_CONTENT; //显示两个按钮，点击回调处理点击事件，传入自定义标题

    public static ChangeQuickRedirect changeQuickRedirect;
}
