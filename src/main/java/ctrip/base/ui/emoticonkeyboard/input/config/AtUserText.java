package ctrip.base.ui.emoticonkeyboard.input.config;

import ctrip.base.ui.emoticonkeyboard.input.at.AtUserInfo;
import ctrip.foundation.ProguardKeep;

import java.util.List;

/**
 * A text that may @-mention users (a quick reply): the text and the users it names.
 */
@ProguardKeep
public class AtUserText {
    public String text;
    /**
     * This stays null unless set; the one-argument constructor sets only the text.
     */
    public List<AtUserInfo> atUserList;

    public AtUserText() {
    }

    public AtUserText(String text) {
        this.text = text;
    }
}
