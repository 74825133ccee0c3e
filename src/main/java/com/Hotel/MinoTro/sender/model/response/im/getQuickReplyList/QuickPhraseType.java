/*
 * Maps quick-reply category strings to enum constants, each carrying its string, an integer index
 * and a Chinese display title. getTypeByValue first tries the patch redirect, then matches the
 * string exactly and falls back to All for null, blank or unknown input. The getters expose the
 * three values, and setValue can overwrite a constant's string at run time.
 */
package com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum QuickPhraseType {
    All("All", 2, "全部"),
    QUICK_PHRASE("QUICK_PHRASE", 9, "快捷短语_常用"),
    QUESTION_FACILITY("QUESTION_FACILITY", 8, "问答_设施"),
    QUESTION_BREAKFAST("QUESTION_BREAKFAST", 7, "问答_早餐"),
    QUESTION_SURROUNDING("QUESTION_SURROUNDING", 6, "问答_周边"),
    QUESTION_SERVICE("QUESTION_SERVICE", 5, "问答_服务"),
    QUESTION_TRAFFIC("QUESTION_TRAFFIC", 4, "问答_交通"),
    QUESTION_OTHER("QUESTION_OTHER", 3, "问答_其他");

    public static ChangeQuickRedirect changeQuickRedirect;
    String value;
    /**
     * Not the ordinal: QUESTION_FACILITY is third declared but has index 8; the indexes run from 9
     * down to 2.
     */
    int index;
    String title;

    QuickPhraseType(String value, int index, String title) {
        this.value = value;
        this.index = index;
        this.title = title;
    }

    public static QuickPhraseType getTypeByValue(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 1548, new Class[]{String.class}, QuickPhraseType.class);
        if (result.isSupported) {
            return (QuickPhraseType) result.result;
        }
        // Checked first because a switch on a null String throws NullPointerException.
        if (StringUtils.isNullOrWhiteSpace(value)) return All;
        // Case-sensitive: "quick_phrase" misses every case and returns All.
        switch (value) {
            case "All":
                return All;
            case "QUICK_PHRASE":
                return QUICK_PHRASE;
            case "QUESTION_FACILITY":
                return QUESTION_FACILITY;
            case "QUESTION_BREAKFAST":
                return QUESTION_BREAKFAST;
            case "QUESTION_SURROUNDING":
                return QUESTION_SURROUNDING;
            case "QUESTION_SERVICE":
                return QUESTION_SERVICE;
            case "QUESTION_TRAFFIC":
                return QUESTION_TRAFFIC;
            case "QUESTION_OTHER":
                return QUESTION_OTHER;
            default:
                return All;
        }
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the string for every user of this shared constant; getTypeByValue matches fixed
     * literals and ignores it.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
