/*
 * Holds one scene's caller-supplied pass data and dynamic parameters, tagged by scene ID so
 * callers can check that they belong to a given scene before use.
 */
package ctrip.android.evaluation.model;

/**
 * 由业务方传递的参数
 */
public class BusinessCustomParams {


    /**
     * 场景ID
     */
    private Long sceneId;

    /**
     * 业务传递的数据
     */
    private String passData;

    /**
     * 业务传递的场景动态参数
     */
    private String dynParams;

    public BusinessCustomParams() {

    }

    public void clear() {
        // Resets the ID to 0L, not null, so usable(0L) returns true on a cleared instance while
        // usable(null) stays false.
        this.sceneId = 0L;
        this.passData = null;
        this.dynParams = null;
    }

    public boolean usable(Long sceneId) {
        // A null argument gives false; Long.equals compares by value, not identity.
        return sceneId != null && sceneId.equals(this.sceneId);
    }

    public BusinessCustomParams(Long sceneId, String passData, String dynParams) {
        this.sceneId = sceneId;
        this.passData = passData;
        this.dynParams = dynParams;
    }

    public String getDynParams() {
        return dynParams;
    }

    public String getPassData() {
        return passData;
    }

    public void set(Long sceneId, String passData, String dynParams) {
        this.sceneId = sceneId;
        this.passData = passData;
        this.dynParams = dynParams;
    }
}
