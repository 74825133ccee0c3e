/*
 * A FrameLayout that inflates the camera layout and forwards lifecycle, camera switch, flash and
 * callback calls to the CameraRenderView found in it. The host must call onResume, onStop and
 * release at the matching points of its own lifecycle. For photos, takePhoto passes an inner
 * callback that relays the result to whichever TakePhotoCallback is set when the result arrives,
 * so the callback may be set or replaced after takePhoto is called. The other three callbacks go
 * straight to the render view and are not kept here.
 */
package ctrip.base.ui.mediatools.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraActionSupportCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraPositionChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnFlashStateChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.TakePhotoCallback;

public class CTCameraView extends FrameLayout implements ICameraOperation {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned once in init; the forwarding methods use it without a null check, so the inflated
     * layout must contain camera_surfaceview.
     */
    private CameraRenderView mSurfaceView;
    /**
     * Read when the photo result arrives, not when takePhoto is called; if null, that result is
     * dropped.
     */
    private TakePhotoCallback mTakePhotoCallback;

    public CTCameraView(@NonNull Context context) {
        this(context, null);
    }

    public CTCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setTakePhotoCallback(TakePhotoCallback callback) {
        mTakePhotoCallback = callback;
    }

    /**
     * 自定义配置
     *
     * @param params
     * @return
     */
    @Override
    public void setParams(CTCameraParams params) {

    }

    /**
     * 初始化
     *
     * @param: []
     * @return: void
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33442, new Class[0]).isSupported) {
            return;
        }

        // 给父布局添加上这个布局
        LayoutInflater.from(getContext()).inflate(R.layout.common_media_tools_camera_view, this, true);
        mSurfaceView = findViewById(R.id.camera_surfaceview);
    }

    /**
     * 绑定生命周期
     *
     * @param
     * @return
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33443, new Class[0]).isSupported) {
            return;
        }

        // onResume, onStop and release pass straight through; this view does not watch any
        // lifecycle itself.
        mSurfaceView.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33444, new Class[0]).isSupported) {
            return;
        }
        mSurfaceView.onStop();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33445, new Class[0]).isSupported) {
            return;
        }

        mSurfaceView.release();
    }

    /**
     * 摄像头切换
     *
     * @param: [cameraFacing]
     * @return: void
     */
    @Override
    public void switchCamera(CameraFacing cameraFacing) {
        if (PatchProxy.proxy(new Object[]{cameraFacing}, this, changeQuickRedirect, false, 33446, new Class[]{CameraFacing.class}).isSupported) {
            return;
        }

        // The render view does the actual switch; position changes are reported through the
        // callback set with setOnCameraPositionChangedCallback.
        mSurfaceView.switchCamera(cameraFacing);
    }

    @Override
    public void switchFlash(CameraFlashMode flashMode) {
        if (PatchProxy.proxy(new Object[]{flashMode}, this, changeQuickRedirect, false, 33447, new Class[]{CameraFlashMode.class}).isSupported) {
            return;
        }
        mSurfaceView.switchFlash(flashMode);

    }

    @Override
    public void setOnCameraActionSupportCallback(OnCameraActionSupportCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33448, new Class[]{OnCameraActionSupportCallback.class}).isSupported) {
            return;
        }

        // Unlike the photo callback, this one is handed directly to the render view, so replacing
        // it here replaces it there.
        mSurfaceView.setOnCameraActionSupportCallback(callback);
    }

    @Override
    public void setOnCameraPositionChangedCallback(OnCameraPositionChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33449, new Class[]{OnCameraPositionChangedCallback.class}).isSupported) {
            return;
        }

        mSurfaceView.setOnCameraPositionChangedCallback(callback);
    }

    @Override
    public void setOnFlashStateChangedCallback(OnFlashStateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33450, new Class[]{OnFlashStateChangedCallback.class}).isSupported) {
            return;
        }

        mSurfaceView.setOnFlashStateChangedCallback(callback);
    }

    /**
     * 拍照
     *
     * @param:
     * @return: void
     */
    @Override
    public void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33451, new Class[0]).isSupported) {
            return;
        }

        // A fresh wrapper is created for each photo, so it always relays to the field's current
        // value.
        mSurfaceView.takePhoto(new TakePhotoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTakePictureResult(TakePhotoCallbackInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 33452, new Class[]{TakePhotoCallbackInfo.class}).isSupported) {
                    return;
                }

                if (mTakePhotoCallback != null) {
                    mTakePhotoCallback.onTakePictureResult(info);
                }
            }
        });
    }

}
