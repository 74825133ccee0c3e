package ctrip.base.ui.mediatools.selector.model;

import java.util.List;

/**
 * 刷新全部分组数据的参数
 */
public class CTMediaSelectorRefreshParams {
    /**
     * Null until setMediaInfoList is called.
     */
    private List<CTMediaSelectorMediaInfo> mediaInfoList;

    public List<CTMediaSelectorMediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public void setMediaInfoList(List<CTMediaSelectorMediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }
}
