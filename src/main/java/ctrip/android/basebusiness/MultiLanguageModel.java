package ctrip.android.basebusiness;

/**
 * A text to show in the user's language: its translation key and app id, arguments for the
 * translation, and the text to use when no translation is found.
 */
public class MultiLanguageModel {
    private String appid;
    private String sharkKey;
    private Object[] sharkArguments;
    private String defaultValue;

    public MultiLanguageModel() {
    }

    public MultiLanguageModel(String appid, String sharkKey, String defaultValue, Object... sharkArguments) {
        this.appid = appid;
        this.sharkKey = sharkKey;
        this.defaultValue = defaultValue;
        this.sharkArguments = sharkArguments;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSharkKey() {
        return sharkKey;
    }

    public void setSharkKey(String sharkKey) {
        this.sharkKey = sharkKey;
    }

    public Object[] getSharkArguments() {
        return sharkArguments;
    }

    public void setSharkArguments(Object[] sharkArguments) {
        this.sharkArguments = sharkArguments;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
