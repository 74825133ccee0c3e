package ctrip.android.view.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import ctrip.android.view.myctrip.views.passenger.LibScanPassport;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.R;
import ctrip.android.view.scan.activity.CaptureActivity;
import ctrip.android.view.scan.manager.ScanCameraManager;

/**
 * Runs the scan loop of a CaptureActivity on the main thread: each preview frame goes to the
 * decoder (LibScanPassport on its own thread, which answers with scan_decode_succeeded or
 * scan_decode_failed); a failed frame asks for the next one, a result goes to handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final ScanCameraManager cameraManager;
    private final Thread decodeThread;
    private Handler decodeHandler;
    private boolean previewing;

    public CaptureActivityHandler(CaptureActivity activity, ScanCameraManager cameraManager) {
        // Main looper, so results reach the activity on the UI thread whichever thread builds
        // this.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // LibScanPassport quits the looper it runs on when it gets scan_quit, so it is built on
        // its own thread and never on the main one.
        final CountDownLatch ready = new CountDownLatch(1);
        decodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // decodeHandler is set on the decode thread; the latch below makes it visible here
                // before any frame is requested.
                decodeHandler = new LibScanPassport(CaptureActivityHandler.this.activity,
                        CaptureActivityHandler.this.activity.getApplicationContext());
                ready.countDown();
                Looper.loop();
            }
        }, "scan-decode");
        decodeThread.start();
        try {
            ready.await();
        } catch (InterruptedException e) {
            // continue
        }
        // The preview must run first, because ScanCameraManager ignores frame requests while not
        // previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        int id = message.what;
        if (id == R.id.scan_restart_preview) {
            restartPreviewAndDecode();
        } else if (id == R.id.scan_decode_succeeded) {
            // No more frames until a restart.
            previewing = false;
            CTScanResultModel result = (CTScanResultModel) message.getData().getSerializable("result");
            activity.handleDecode(result);
        } else if (id == R.id.scan_decode_failed) {
            // Nothing was read from this frame: ask for the next one.
            if (previewing) {
                // Only while previewing, so a late failure after a result or a quit asks for
                // nothing.
                cameraManager.requestPreviewFrame(decodeHandler, R.id.scan_decode);
            }
        }
    }

    public void quitSynchronously() {
        previewing = false;
        cameraManager.stopPreview();
        // Ends the decode thread's looper (see the constructor).
        Message.obtain(decodeHandler, R.id.scan_quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops queued messages, so handleDecode and restarts do not run after quitting.
        removeMessages(R.id.scan_decode_succeeded);
        removeMessages(R.id.scan_decode_failed);
        removeMessages(R.id.scan_restart_preview);
    }

    private void restartPreviewAndDecode() {
        previewing = true;
        cameraManager.requestPreviewFrame(decodeHandler, R.id.scan_decode);
        activity.drawViewfinder();
    }
}
