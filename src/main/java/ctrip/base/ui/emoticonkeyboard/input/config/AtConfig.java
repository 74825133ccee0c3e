package ctrip.base.ui.emoticonkeyboard.input.config;

import ctrip.foundation.ProguardKeep;

/**
 * The @-mention set-up of an input panel: the business whose users are picked, whether typing "@"
 * opens the user list by itself, and whether the @ button is shown.
 */
@ProguardKeep
public class AtConfig {
    /**
     * Required: without it AtTextHandler.setAtConfig rejects the whole config.
     */
    public String bizType;
    public boolean autoShow = true;
    public boolean isShowAtBtn = true;
}
