package ctrip.android.imkit.widget.emoji;

/**
 * A classic emoji of the panel by its code point; -1 stands for the delete key.
 */
public class ClassicEmojiItemInfo {

    private final int code;

    public ClassicEmojiItemInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The emoji as text ("" for the delete key). */
    public String getValue() {
        // toChars returns two chars above U+FFFF, so 0x1F600 becomes a surrogate pair. It throws
        // for any other invalid code.
        return code == -1 ? "" : new String(Character.toChars(code));
    }
}
