/*
 * Flash modes, each with a fixed integer state, AUTO 0, TORCH 1 and OFF 2, plus a lookup by state
 * and a step to the next mode in the fixed order AUTO, TORCH, OFF.
 */
package ctrip.base.ui.mediatools.camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

public enum CameraFlashMode {
    AUTO(0),
    TORCH(1),
    OFF(2);
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int state;

    CameraFlashMode(int state) {
        this.state = state;
    }

    /**
     * Returns the mode whose state matches; an unknown state such as 3 returns null.
     */
    public static CameraFlashMode getCameraFlashModeByState(int state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state)}, null, changeQuickRedirect, true, 33458, new Class[]{int.class});
        if (result.isSupported) {
            return (CameraFlashMode) result.result;
        }

        for (CameraFlashMode flashMode : CameraFlashMode.values()) {
            if (flashMode.state == state) {
                return flashMode;
            }
        }
        return null;
    }

    /**
     * 获取支持的闪光灯状态
     *
     * @return
     */
    private static List<CameraFlashMode> getFlashModeList() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 33459, new Class[]{});
        if (result.isSupported) {
            return (List<CameraFlashMode>) result.result;
        }

        // A new fixed-size list on each call; its order defines the cycle used by
        // getNextFlashMode.
        return Arrays.asList(CameraFlashMode.AUTO, CameraFlashMode.TORCH, CameraFlashMode.OFF);
    }

    /**
     * 返回列表中的下一个闪光灯状态，当前为空、未找到或已是最后一个时回到第一个
     *
     * @param currentFlashMode
     * @return
     */
    static CameraFlashMode getNextFlashMode(CameraFlashMode currentFlashMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentFlashMode}, null, changeQuickRedirect, true, 33460, new Class[]{CameraFlashMode.class});
        if (result.isSupported) {
            return (CameraFlashMode) result.result;
        }

        List<CameraFlashMode> supportFlashModeList = getFlashModeList();
        if (currentFlashMode == null) {
            // A null current mode starts the cycle at AUTO.
            return supportFlashModeList.get(0);
        }

        // Stays 0 when no match is found, which would give the second entry.
        int index = 0;
        for (int i = 0; i < supportFlashModeList.size(); i++) {
            if (currentFlashMode == supportFlashModeList.get(i)) {
                index = i;
                break;
            }
        }

        // Example: OFF is at index 2, so tempIndex 3 reaches the size 3 and wraps to AUTO; TORCH
        // at index 1 gives OFF.
        int tempIndex = index + 1;
        if (tempIndex >= supportFlashModeList.size()) {
            return supportFlashModeList.get(0);
        }
        return supportFlashModeList.get(tempIndex);
    }

    public int getState() {
        return state;
    }
}
