package ctrip.foundation.collect.app.replay.bean;

/**
 * One personal-data entry of a replay trace (a custom trace marked GDPR, or a collected view's
 * value): its key and value, sent apart from the trace's other data.
 */
public class ReplayGDPRBean {
    private String key;
    private String value;

    /**
     * The no-argument constructor leaves key and value null until they are filled through the
     * setters.
     */
    public ReplayGDPRBean() {
    }

    public ReplayGDPRBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
