/*
 * Camera facings, each with a fixed integer position, FRONT 1 and BACK 0, and a lookup from an
 * integer back to the facing.
 */
package ctrip.base.ui.mediatools.camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum CameraFacing {
    FRONT(1),
    BACK(0);
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int position;

    CameraFacing(int position) {
        this.position = position;
    }

    /**
     * Scans the values in order and returns the first whose position matches; any input other than
     * 0 or 1 returns null, so callers must check for it.
     */
    public static CameraFacing getCameraFacingBgPosition(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, null, changeQuickRedirect, true, 33455, new Class[]{int.class});
        if (result.isSupported) {
            return (CameraFacing) result.result;
        }

        for (CameraFacing facing : CameraFacing.values()) {
            if (facing.position == position) {
                return facing;
            }
        }
        return null;
    }

    public int getPosition() {
        return position;
    }
}
