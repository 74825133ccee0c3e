package com.android.common.widget.tag;

import android.view.View;

/**
 * <h1>tag点击事件</h1>
 */

public interface OnTagClickListener {

    /**
     * <h1>点击监听</h1>
     *
     * @param parent   tag
     * @param view     view
     * @param position 点击的位置
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
