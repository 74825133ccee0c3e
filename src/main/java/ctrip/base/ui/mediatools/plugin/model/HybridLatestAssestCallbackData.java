package ctrip.base.ui.mediatools.plugin.model;

import java.util.List;

/**
 * 最新图片查询回传给 H5 的结果
 */
public class HybridLatestAssestCallbackData {
    /**
     * Uses the same ImageInfoModel as the selection result, so both results share one shape.
     */
    public List<ImageInfoModel> assestsInfo;
}
