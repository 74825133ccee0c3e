package ctrip.base.ui.mediatools.selector.listener;

import java.util.List;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;

/**
 * 预览页点击“下一步”，带上当前已选的媒体
 */
public interface OnNextClickListener {
    /**
     * The list is the selection at the moment of the tap.
     */
    void onNextClick(List<CTMediaSelectorMediaInfo> selectedMediaInfoList);
}
