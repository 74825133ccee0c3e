/*
 * Top-level sticker data: a list of groups plus a red-dot flag, both stored and returned as given.
 */
package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

/**
 * 我是个本业务自己用的贴纸数据（分组列表）
 */
@ProguardKeep
public class StickerModel implements Serializable
{
    /**
     * The list reference is kept as passed in and is null until it is set.
     */
    private List<StickerGroupModel> tabs;

    /**
     * This starts as false and is separate from each group's own flag, since nothing here combines
     * the two.
     */
    private boolean innerShowNewRedDot;

    public List<StickerGroupModel> getTabs() {
        return tabs;
    }

    public boolean isInnerShowNewRedDot() {
        return innerShowNewRedDot;
    }


    public void setInnerShowNewRedDot(boolean innerShowNewRedDot) {
        this.innerShowNewRedDot = innerShowNewRedDot;
    }


    public void setTabs(List<StickerGroupModel> tabs) {
        this.tabs = tabs;
    }
}
