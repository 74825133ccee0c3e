package ctrip.base.ui.emoticonkeyboard.input.config;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick replies above the input: a title and the replies, as plain texts (quickReplyList) or
 * as texts with @-mentions (quickReplyListV2).
 */
@ProguardKeep
public class QuickReplyConfig {
    public String title;
    public List<String> quickReplyList;
    public List<AtUserText> quickReplyListV2;

    /**
     * A copy whose lists can be changed without changing this config's.
     */
    public QuickReplyConfig copy() {
        QuickReplyConfig config = new QuickReplyConfig();
        config.title = title;
        // A shallow copy: the lists are new but their items are shared. Changing an AtUserText
        // inside one config changes it in both.
        config.quickReplyList = quickReplyList == null ? null : new ArrayList<>(quickReplyList);
        config.quickReplyListV2 = quickReplyListV2 == null ? null : new ArrayList<>(quickReplyListV2);
        return config;
    }
}
