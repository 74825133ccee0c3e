package ctrip.base.ui.emoticonkeyboard.emoticon.bean;

/**
 * One emoticon of the keyboard: its code as written in the text (e.g. "[Happy]"), its Chinese
 * code, and the drawable that shows it.
 */
public class Emoticon {
    public String code;
    public String cnCode;
    /**
     * A drawable resource id; the manager fills it with the emoji item's code.
     */
    public int resId;

    public Emoticon() {
    }

    public Emoticon(String code, String cnCode, int resId) {
        this.code = code;
        this.cnCode = cnCode;
        this.resId = resId;
    }
}
