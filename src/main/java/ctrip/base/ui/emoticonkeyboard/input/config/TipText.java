package ctrip.base.ui.emoticonkeyboard.input.config;

import ctrip.foundation.ProguardKeep;

/**
 * One line of the tips bar above the input.
 */
@ProguardKeep
public class TipText {
    /**
     * CTInputTipsWidget.setTips skips a null or empty text.
     */
    public String text;

    public TipText() {
    }

    public TipText(String text) {
        this.text = text;
    }
}
