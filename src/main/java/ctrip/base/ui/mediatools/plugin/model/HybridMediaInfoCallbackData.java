package ctrip.base.ui.mediatools.plugin.model;

import java.util.List;

/**
 * 回传给 H5 / CRN 的图片结果
 */
public class HybridMediaInfoCallbackData {
    /**
     * One entry per picture, each with its path, original path and metadata.
     */
    public List<ImageInfoModel> imagesInfo;
}
