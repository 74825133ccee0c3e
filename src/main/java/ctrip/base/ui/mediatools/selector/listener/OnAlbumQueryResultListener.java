package ctrip.base.ui.mediatools.selector.listener;

import java.util.List;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;

/**
 * 相册列表查询结果
 */
public interface OnAlbumQueryResultListener {
    /**
     * One entry per album, each with its id, name, media count and cover path.
     */
    void onAlbumQueryResult(List<CTMediaSelectorAlbumInfo> albumInfoList);
}
