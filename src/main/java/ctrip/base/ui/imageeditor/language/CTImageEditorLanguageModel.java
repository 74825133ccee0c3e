package ctrip.base.ui.imageeditor.language;

/**
 * One text of the image editor: the Shark key it is looked up by and the text shown when no
 * translation is found. It has no appid of its own, so the host looks the key up in its default
 * text set.
 */
public class CTImageEditorLanguageModel {

    private final String sharkKey;
    private final String defaultValue;

    public CTImageEditorLanguageModel(String sharkKey, String defaultValue) {
        this.sharkKey = sharkKey;
        this.defaultValue = defaultValue;
    }

    public String getAppid() {
        return null;
    }

    public String getSharkKey() {
        return sharkKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
