/*
 * Hands one camera preview frame to a waiting Handler. setHandler arms it with a target and a
 * message code, and the next onPreviewFrame sends that frame and then disarms. A frame that
 * arrives while disarmed, or before the configuration manager knows the resolution, is dropped, so
 * the caller must call setHandler again before each frame it wants.
 */
package ctrip.android.view.scan.manager;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PreviewCallback implements Camera.PreviewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG;

    static {
        AppMethodBeat.i(12145);
        TAG = PreviewCallback.class.getSimpleName();
        AppMethodBeat.o(12145);
    }

    private final CameraConfigurationManager configManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 29222, new Class[]{byte[].class, Camera.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12143);
        Point cameraResolution = configManager.getCameraResolution();
        // Copied to a local so the null check and the send use the same Handler even if setHandler
        // replaces the field meanwhile.
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // The message carries previewMessage as what, the resolution width as arg1, its height
            // as arg2, and the raw frame bytes as obj.
            Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            // One-shot: clearing the handler makes later frames fall through the check above until
            // setHandler is called again.
            previewHandler = null;
        }
        AppMethodBeat.o(12143);
    }

    /**
     * 设置Handler和Message
     */
    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

}
