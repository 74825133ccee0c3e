package ctrip.base.ui.emoticonkeyboard.input;

import ctrip.base.ui.emoticonkeyboard.input.at.AtUserInfo;
import ctrip.foundation.ProguardKeep;

import java.util.List;

/**
 * What the input panel hands back on send or cancel: the text, the users it @-mentions and the
 * selected picture.
 */
@ProguardKeep
public class InputPannelResult {
    /**
     * These are plain public fields with no checks, so any of them may be null.
     */
    public String text;
    public List<AtUserInfo> atUsers;
    public String imageUrl;
}
