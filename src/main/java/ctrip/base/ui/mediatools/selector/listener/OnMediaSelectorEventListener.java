package ctrip.base.ui.mediatools.selector.listener;

import java.util.List;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorListItemClickModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorScrollDirection;

/**
 * 媒体选择组件对外事件：列表项点击、已选数据变化、列表滚动方向、分组页切换
 */
public interface OnMediaSelectorEventListener {
    /**
     * clickModel holds the whole page's list and the tapped position in it.
     */
    void onMediaListItemClick(CTMediaSelectorListItemClickModel clickModel);

    void onMediasSelectedDataChanged(List<CTMediaSelectorMediaInfo> mediaInfoList);

    /**
     * direction is "up" or "down"; isTouchDown tells whether the finger is still on the screen.
     */
    void onScrollDirectionChanged(CTMediaSelectorScrollDirection direction);

    void onPageSelected(CTMediaSelectorGroupType groupType);
}
