package ctrip.base.ui.mediatools.language;

/**
 * One text of the media tools: the Shark key it is looked up by, the text shown when no
 * translation is found, and the appid of the text set the key belongs to.
 */
public class MediaToolsLanguageModel {

    /**
     * Null means the host's default text set; only the two-argument constructor sets it that way.
     */
    private final String appid;
    private final String sharkKey;
    private final String defaultValue;

    /**
     * A media tools text; no appid, so the host looks the key up in its default text set.
     */
    public MediaToolsLanguageModel(String sharkKey, String defaultValue) {
        // Argument order differs: this constructor takes the key first, the three-argument one
        // takes it last. Swapping them would look up the default text as a key.
        this(null, defaultValue, sharkKey);
    }

    /**
     * A text of another text set: the appid first, then the default text, then the key.
     */
    public MediaToolsLanguageModel(String appid, String defaultValue, String sharkKey) {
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
