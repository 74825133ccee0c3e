package ctrip.base.ui.mediatools.selector.list;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;

/**
 * ViewPager 的一页：对应一个分组类型
 */
public class PageItemModel {
    /**
     * Final, so a page's group type never changes after it is made.
     */
    private final CTMediaSelectorGroupType type;

    public PageItemModel(CTMediaSelectorGroupType type) {
        this.type = type;
    }

    public CTMediaSelectorGroupType getType() {
        return type;
    }
}
