package ctrip.base.ui.emoticonkeyboard.input.at;

import ctrip.foundation.ProguardKeep;

/**
 * A user @-mentioned in the input: shown in the text as "@" + nickName.
 */
@ProguardKeep
public class AtUserInfo {
    public String uid;
    public String nickName;

    public AtUserInfo() {
    }

    public AtUserInfo(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public String getAtText() {
        // A null nickName gives "@null", so callers check nickName before using this.
        return "@" + nickName;
    }
}
