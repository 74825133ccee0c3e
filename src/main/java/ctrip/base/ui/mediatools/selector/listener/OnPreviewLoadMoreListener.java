package ctrip.base.ui.mediatools.selector.listener;

/**
 * 预览页翻到可加载更多的位置时请求下一页数据，加载完成后通过 listener 交回
 */
public interface OnPreviewLoadMoreListener {
    /**
     * Hand the loaded page back through listener; the preview gets it no other way.
     */
    void onLoadMore(OnLoadNexPageDataListener listener);
}
