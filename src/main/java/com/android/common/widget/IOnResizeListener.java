package com.android.common.widget;

/**
 * Callback for a view's size change.
 */
public interface IOnResizeListener {
    /**
     * 监听view大小变化
     *
     * @param w    view当前宽度
     * @param h    view当前高度
     * @param oldw view原来的宽度
     * @param oldh view原来的高度
     */
    public void OnResize(int w, int h, int oldw, int oldh);

}
