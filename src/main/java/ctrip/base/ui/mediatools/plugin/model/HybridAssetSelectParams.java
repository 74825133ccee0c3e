package ctrip.base.ui.mediatools.plugin.model;

import java.util.List;

/**
 * H5 / CRN 媒体选择组件的参数：分组 tab（CTAssetCollectionTypeKeyAll / Image / Video）、业务渠道、来源、
 * 是否隐藏勾选框、最多选择数、视频时长上下限与大小上限、背景色类型
 */
public class HybridAssetSelectParams {
    public List<String> tabs;
    public String buChanel;
    public String source;
    public boolean hideCheckBox;
    public int maxSelectedNumbers;
    /**
     * lessTimeLimit is the lower bound of a video's length and longTimeLimit the upper one.
     */
    public float lessTimeLimit;
    public float longTimeLimit;
    public float videoLimitSize;
    public int bgColorType;
}
