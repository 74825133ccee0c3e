package ctrip.base.ui.mediatools.selector.list;

import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.listener.OnAlbumQueryResultListener;
import ctrip.base.ui.mediatools.selector.listener.OnLoadNexPageDataListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorRefreshParams;

/**
 * 媒体选择列表（组件与 Fragment）对外提供的操作
 */
public interface IMediaSelectorOperation {
    void queryAlbumList(OnAlbumQueryResultListener listener);

    void reload();

    void loadAlbum(CTMediaSelectorAlbumInfo albumInfo);

    /**
     * Switches the pager to the page of the given group type.
     */
    void setCurrentItem(CTMediaSelectorGroupType groupType);

    SelectedMediaInfoListManager getSelectedMediaManager();

    /**
     * The page arrives through listener; an empty list means there is nothing more to load.
     */
    void loadNexPage(CTMediaSelectorGroupType groupType, OnLoadNexPageDataListener listener);

    void refreshCollections(CTMediaSelectorRefreshParams params);

    void onMediaSelectComplete();

    /**
     * true stops the list from scrolling; false allows scrolling again.
     */
    void forbiddenScroll(boolean forbiddenScroll);

    void setListContentMarginBottom(int marginBottom);

    void setSelectorContentHeight(int selectorContentHeight);

    void onDestroy();
}
