/*
 * Holds one group of stickers: a title, a type, flags, start and end times as raw strings, and its
 * list of StickerItemModel entries. Fields are stored and returned exactly as given, with no
 * validation, parsing or copying. Because the class is Serializable, a group and its items are
 * written together.
 */
package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

/**
 * 我是本业务自己用Group（贴纸）
 */
@ProguardKeep
public class StickerGroupModel implements Serializable
{
    private String newFlag;

    private String type;

    private String title;

    /**
     * Start and end times stay as raw strings, and nothing here parses them or checks their order.
     */
    private String startTime;

    private String endTime;

    private String access;

    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * later changes by either side show up here. The field stays null until a list is set.
     */
    private List<StickerItemModel> content;

    /**
     * This starts as false. It is not transient, so Java serialization keeps it along with the
     * group.
     */
    private boolean innerShowNewRedDot;

    public String getAccess() {
        return access;
    }

    public List<StickerItemModel> getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    public boolean isInnerShowNewRedDot() {
        return innerShowNewRedDot;
    }


    public void setAccess(String access) {
        this.access = access;
    }

    public void setContent(List<StickerItemModel> content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInnerShowNewRedDot(boolean innerShowNewRedDot) {
        this.innerShowNewRedDot = innerShowNewRedDot;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
