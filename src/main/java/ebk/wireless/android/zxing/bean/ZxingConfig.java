package ebk.wireless.android.zxing.bean;

import java.io.Serializable;

/**
 * How the QR scanner works, passed to CaptureActivity under the "zxingConfig" extra: with isFullScreenScan the whole
 * camera frame is searched for a code, otherwise only the square in its middle.
 */
public class ZxingConfig implements Serializable {
    /**
     * Defaults to true, so without the extra the whole frame is searched.
     */
    public boolean isFullScreenScan = true;
}
