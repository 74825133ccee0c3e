package ctrip.base.ui.emoticonkeyboard.emoticon.bean;

import ctrip.foundation.ProguardKeep;

import java.util.List;

/**
 * The emoticon keyboard's config: its version (sent with every trace) and the codes shown outside
 * the panel, above the keyboard.
 */
@ProguardKeep
public class EmoticonConfigModel {
    public int version;
    /**
     * Null in the default model and when the stored JSON has none.
     */
    public List<String> defaultOutEmoticons;
}
