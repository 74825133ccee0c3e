package ctrip.base.ui.mediatools.selector.model;

import java.util.List;

/**
 * 媒体查询结果
 */
public class CTMediaCollectionsResult {
    /**
     * Null until setMediaInfoList is called, so check it before iterating.
     */
    private List<CTMediaSelectorMediaInfo> mediaInfoList;

    public List<CTMediaSelectorMediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public void setMediaInfoList(List<CTMediaSelectorMediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }
}
