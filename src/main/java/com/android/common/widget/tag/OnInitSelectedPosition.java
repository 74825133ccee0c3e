package com.android.common.widget.tag;

/**
 * <h1>设置初始选择位置</h1>
 */

public interface OnInitSelectedPosition {
    /**
     * <h1>设置tag是否选中</h1>
     * <p>return true：选中，false反之</p>
     *
     * @param position 当前tag的位置
     */
    boolean isSelectedPosition(int position);
}
