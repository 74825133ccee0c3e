package ctrip.base.ui.videofloating.model;

import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The floating window's remote config ("CTVideoPlayerFloatingConfig"): the pages on which it closes.
 */
@ProguardKeep
public class CTVideoPlayerFloatingMCDConfigModel {
    public List<BlackListItem> blackList;

    @ProguardKeep
    public static class BlackListItem {
        public String pageid;
    }
}
