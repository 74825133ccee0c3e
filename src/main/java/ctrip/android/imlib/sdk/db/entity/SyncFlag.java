package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored sync position (row of table sync_flag): a name and its value.
 */
public class SyncFlag {

    private Long id;
    /**
     * Name and value are both plain text. A numeric position is stored as a string and must be
     * parsed by the reader.
     */
    private String syncFlagName;
    private String syncFlagValue;

    public SyncFlag() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSyncFlagName() {
        return syncFlagName;
    }

    public void setSyncFlagName(String syncFlagName) {
        this.syncFlagName = syncFlagName;
    }

    public String getSyncFlagValue() {
        return syncFlagValue;
    }

    public void setSyncFlagValue(String syncFlagValue) {
        this.syncFlagValue = syncFlagValue;
    }
}
