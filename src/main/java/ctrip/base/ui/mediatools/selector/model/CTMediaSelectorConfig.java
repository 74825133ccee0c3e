/*
 * Holds the selector's settings as a serializable bean with plain getters and setters that store
 * and return each value unchanged, with no validation. Fields that are never set keep their
 * initial values: at most 9 selections, a video duration window from 5 to 300, and false, zero or
 * null for everything else.
 */
package ctrip.base.ui.mediatools.selector.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 媒体资源选择器配置对象
 */
public class CTMediaSelectorConfig implements Serializable {
    /**
     * Static patch hook; no method in this class reads it, so it has no effect on how these
     * getters and setters behave.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 所属业务部门
     */
    private String buChanel;

    /**
     * 数据来源
     */
    private String source;

    /**
     * 多选时的最大选择数量。选填，默认9
     */
    private int maxSelectCount = 9;

    /**
     * 是否需要获取媒体文件的位置信息。选填，默认为false
     */
    private boolean needMediaLocation;

    /**
     * 媒体资源选择器的分组类型列表
     */
    private List<CTMediaSelectorGroupType> groupTypeList;

    /**
     * 视频最小和最大时长限制
     */
    private float lessTimeLimit = 5;
    /**
     * 5 * 60 gives 300, the upper end of the duration window, while the lower end starts at 5;
     * neither setter compares the two bounds.
     */
    private float longTimeLimit = 5 * 60;

    /**
     * 视频选择时的视频大小限制
     */
    private float videoLimitSize;

    /**
     * 是否隐藏选择框
     */
    private boolean hideCheckBox;

    /**
     * 背景色类型
     */
    private int bgColorType;

    /**
     * 是否取消加载默认数据
     */
    private boolean cancelLoadDefaultData;

    public int getBgColorType() {
        return bgColorType;
    }

    public String getBuChanel() {
        return buChanel;
    }

    /**
     * Returns the stored list itself, or null if it was never set; nothing is copied, so changes
     * made through the returned list show up in this config.
     */
    public List<CTMediaSelectorGroupType> getGroupTypeList() {
        return groupTypeList;
    }

    public float getLessTimeLimit() {
        return lessTimeLimit;
    }

    public float getLongTimeLimit() {
        return longTimeLimit;
    }

    /**
     * Starts at 9; setMaxSelectCount stores any int, including zero or a negative value, as given.
     */
    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    /**
     * 获取数据来源
     *
     * @return 数据来源标识
     */
    public String getSource() {
        return source;
    }

    /**
     * Has no initializer, so it reads 0 until setVideoLimitSize is called.
     */
    public float getVideoLimitSize() {
        return videoLimitSize;
    }

    public boolean isCancelLoadDefaultData() {
        return cancelLoadDefaultData;
    }

    public boolean isHideCheckBox() {
        return hideCheckBox;
    }

    public boolean isNeedMediaLocation() {
        return needMediaLocation;
    }

    public void setBgColorType(int bgColorType) {
        this.bgColorType = bgColorType;
    }

    public void setBuChanel(String buChanel) {
        this.buChanel = buChanel;
    }

    public void setCancelLoadDefaultData(boolean cancelLoadDefaultData) {
        this.cancelLoadDefaultData = cancelLoadDefaultData;
    }

    /**
     * The list is kept by reference; because the class is Serializable, the list object itself
     * must be serializable whenever this config is serialized.
     */
    public void setGroupTypeList(List<CTMediaSelectorGroupType> groupTypeList) {
        this.groupTypeList = groupTypeList;
    }

    public void setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
    }

    public void setLessTimeLimit(float lessTimeLimit) {
        this.lessTimeLimit = lessTimeLimit;
    }

    public void setLongTimeLimit(float longTimeLimit) {
        this.longTimeLimit = longTimeLimit;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setNeedMediaLocation(boolean needMediaLocation) {
        this.needMediaLocation = needMediaLocation;
    }

    /**
     * 设置数据来源
     *
     * @param source 数据来源标识
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 设置视频大小限制
     */
    public void setVideoLimitSize(float videoLimitSize) {
        this.videoLimitSize = videoLimitSize;
    }
}
