package ctrip.base.ui.mediatools.selector.model;

import java.util.List;

/**
 * 列表项点击：点击位置、当前分组页的全部数据、分组类型与被点击的那一项
 */
public class CTMediaSelectorListItemClickModel {
    private final int position;
    private final List<CTMediaSelectorMediaInfo> mediaInfoList;
    private final CTMediaSelectorGroupType groupType;
    /** 被点击的那一项 */
    private CTMediaSelectorMediaInfo currentMediaInfo;

    /**
     * Leaves currentMediaInfo null; set it with setCurrentMediaInfo before handing the model on.
     */
    public CTMediaSelectorListItemClickModel(int position, List<CTMediaSelectorMediaInfo> mediaInfoList, CTMediaSelectorGroupType groupType) {
        this.position = position;
        // The list is kept as given, not copied. position indexes into it, so later changes to the
        // list shift what it points at.
        this.mediaInfoList = mediaInfoList;
        this.groupType = groupType;
    }

    public int getPosition() {
        return position;
    }

    public List<CTMediaSelectorMediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public CTMediaSelectorGroupType getGroupType() {
        return groupType;
    }

    public CTMediaSelectorMediaInfo getCurrentMediaInfo() {
        return currentMediaInfo;
    }

    public void setCurrentMediaInfo(CTMediaSelectorMediaInfo currentMediaInfo) {
        this.currentMediaInfo = currentMediaInfo;
    }
}
