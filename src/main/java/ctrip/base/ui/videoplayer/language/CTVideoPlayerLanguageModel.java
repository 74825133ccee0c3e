package ctrip.base.ui.videoplayer.language;

/**
 * One text of the video player: the Shark key it is looked up by, the text shown when no
 * translation is found, and the appid of the text set the key belongs to (none: the player's own).
 */
public class CTVideoPlayerLanguageModel {

    private final String appid;
    private final String sharkKey;
    private final String defaultValue;

    public CTVideoPlayerLanguageModel(String sharkKey, String defaultValue) {
        this(null, defaultValue, sharkKey);
    }

    /**
     * A text of another text set: the appid first, then the default text, then the key.
     */
    public CTVideoPlayerLanguageModel(String appid, String defaultValue, String sharkKey) {
        this.appid = appid;
        this.defaultValue = defaultValue;
        this.sharkKey = sharkKey;
    }

    public String getAppid() {
        return appid;
    }

    public String getSharkKey() {
        return sharkKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
