package ctrip.foundation.videoupload;

/**
 * Result of generating (compressing or cutting) a video: retCode 0 on success, else an error
 * code with its description.
 */
public class CTGenerateResult {
    public int retCode;
    public String descMsg;

    /**
     * Leaves retCode at 0, which reads as success.
     */
    public CTGenerateResult() {
    }

    public CTGenerateResult(int retCode, String descMsg) {
        this.retCode = retCode;
        this.descMsg = descMsg;
    }
}
