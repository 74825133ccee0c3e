package ctrip.base.ui.mediatools.selector.listener;

import java.util.List;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;

/**
 * 下一页数据加载完成（无数据时为空列表）
 */
public interface OnLoadNexPageDataListener {
    /**
     * Check for an empty list to stop asking for further pages.
     */
    void onOnLoadNexPageDataComplete(List<CTMediaSelectorMediaInfo> mediaInfoList);
}
