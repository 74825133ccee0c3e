package ctrip.base.ui.mediatools.selector.list;

import android.view.View;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;

/**
 * 列表无数据时的空态：由使用方按空态数据给出要显示的 View（返回 null 不显示）
 */
public interface CTMediaListSelectorEmptyState {

    /**
     * Return null to show nothing. The data tells the group, whether the album is the default one,
     * and whether media permission is held.
     */
    View getEmptyStateView(EmptyStateData emptyStateData);

    class EmptyStateData {
        public CTMediaSelectorGroupType groupType;
        public boolean isDefaultAlbum;
        public boolean hasMediaPermissions;
        /** 全部媒体是否为空，未知时为 null */
        public Boolean isAllMediaEmpty;
    }
}
