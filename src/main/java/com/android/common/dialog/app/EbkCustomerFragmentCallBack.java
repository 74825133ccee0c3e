package com.android.common.dialog.app;

import android.view.View;

/**
 * desc: 自定义对话框的view，交互回调
 *
 */
public interface EbkCustomerFragmentCallBack {

    /**
     * 获取自定义view
     * @param tag
     * @return View
     */
    View getCustomerView(String tag);
}
