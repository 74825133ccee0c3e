/*
 * Callback contract a media page uses with its hosting widget: it reports item clicks and scroll
 * direction upward and reads the shared selection manager, checkbox visibility, scroll lock, empty
 * state and default-load flag.
 */
package ctrip.base.ui.mediatools.selector.list;

import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorListItemClickModel;

/**
 * 定义ListSelectorWidget中的子List交互接口
 */
public interface IMessageChannel {
    void onMediaListItemClick(CTMediaSelectorListItemClickModel model);

    void onScrollDirectionChanged(boolean isDown, boolean isUp);

    SelectedMediaInfoListManager getSelectedMediaManager();

    boolean isHideCheckBox();

    boolean isForbiddenScroll();

    CTMediaListSelectorEmptyState getEmptyState();

    boolean cancelLoadDefaultData();
}
