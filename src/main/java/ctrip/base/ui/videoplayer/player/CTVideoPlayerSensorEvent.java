/*
 * Turns accelerometer readings into an orientation angle and reports portrait or landscape changes
 * to a ScreenOrientationListener. registerSensorEventListener builds an anonymous listener and
 * registers it at UI rate through CTVideoPlayerSensorEventHook, so a privacy denial means no
 * readings arrive. The listener shares isPortrait with this object: a callback fires only when a
 * reading lands in a range whose state differs from the stored one, and null makes the next
 * qualifying reading fire. unregisterSensorEventListener clears that state, and setIsPortrait lets
 * the player sync it after changing orientation itself.
 */
package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重力感应方向监听以及回调
 */
public class CTVideoPlayerSensorEvent {
    /**
     * Read by the PatchProxy checks in the outer methods (the listener has its own field); when a
     * check reports isSupported, the method returns at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 布尔值用于记录屏幕站立状态,初始为null,在Sensor的onSensorChanged方法回调后,其有值:True或False,
     */
    private Boolean                   isPortrait               = null;
    /**
     * 重力感应的监听
     */
    private SensorEventListener       mOrientationListener;
    //系统服务sensor控制对象
    private SensorManager             mSensorManager;
    private ScreenOrientationListener mScreenOrientationListener;

    /**
     * 注册重力感应器，监听屏幕旋转
     */
    public void registerSensorEventListener(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36432, new Class[]{Context.class}).isSupported) {
            return;
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mOrientationListener = new SensorEventListener() {
            // -1 lies outside both ranges tested below, so a near-flat reading neither fires a
            // callback nor changes isPortrait.
            public static final int                ORIENTATION_UNKNOWN = -1;
            public static ChangeQuickRedirect changeQuickRedirect;
            //重力数据变换值
            private static final int _DATA_X             = 0;
            private static final int _DATA_Y             = 1;
            private static final int _DATA_Z             = 2;


            /**
             * 横屏角度范围是(260°~315°)，竖屏角度范围是(315°~360°) 和 (0°~60°)
             */
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36434, new Class[]{SensorEvent.class}).isSupported) {
                    return;
                }
                //将重力感应的X轴、Y轴、Z轴数据转换成方向角度
                final float[] values = event.values;
                float X = -values[_DATA_X];
                float Y = -values[_DATA_Y];
                float Z = -values[_DATA_Z];
                float magnitude = X * X + Y * Y;
                int orientation;
                // 手机未接近平放时才计算角度
                if (magnitude * 4 >= Z * Z) {
                    float OneEightyOverPi = 57.29577957855f;
                    // atan2（）方法就是求某个点的弧度，是反正切函数
                    float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                    // Example: values (9.8,0,0) give X=-9.8, Y=0, atan2(0,-9.8)=π, angle 180,
                    // orientation 90-180=-90, which the loop below turns into 270 (landscape);
                    // values (-9.8,0,0) give angle 0 and orientation 90, which matches neither
                    // range.
                    orientation = 90 - Math.round(angle);
                    //转换到0-360的相对角度
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                } else {
                    orientation = ORIENTATION_UNKNOWN;
                }
                //转换成转屏时的角度监听
                final int tempRotateValue = orientation;
                // All bounds are exclusive, so 260, 315, 0 and 60, and everything from 60 to 260,
                // leave isPortrait unchanged and fire nothing.
                if (tempRotateValue > 260 && tempRotateValue < 315) {//横屏 //260-270-315
                    if ((isPortrait == null) || isPortrait == true) {
                        //竖屏切横屏，外部需要监听此回调
                        isPortrait = false;
                        if (mScreenOrientationListener != null) {
                            mScreenOrientationListener.onHorizontal();
                        }
                    }
                } else if (((tempRotateValue > 315 && tempRotateValue < 360) || (tempRotateValue > 0 && tempRotateValue < 60))) {//竖屏 //315-0-60
                    if ((isPortrait == null) || isPortrait == false) {
                        //横屏切竖屏，外部需要监听此回调
                        isPortrait = true;
                        if (mScreenOrientationListener != null) {
                            mScreenOrientationListener.onPortrait();
                        }
                    }
                }
            }
            @Override
            public void onAccuracyChanged(Sensor paramSensor, int paramInt) {
            }

        };
        CTVideoPlayerSensorEventHook.registerListenerHook(mSensorManager,
                mOrientationListener, CTVideoPlayerSensorEventHook.getDefaultSensorHook(mSensorManager,
                        Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 注销重力感应器
     */
    public void unregisterSensorEventListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36433, new Class[0]).isSupported) {
            return;
        }
        // Resetting to null makes the first qualifying reading after the next registration fire a
        // callback even when orientation has not changed.
        isPortrait = null;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mOrientationListener);
        }
        // With the manager null, a repeated unregister does nothing; mOrientationListener is kept
        // until the next registration replaces it.
        mSensorManager = null;
    }

    /**
     * 在屏幕竖屏情况下进入全屏，调用此方法，重置状态。反之同样
     */
    void setIsPortrait(Boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void setScreenOrientationListener(ScreenOrientationListener screenOrientationListener) {
        mScreenOrientationListener = screenOrientationListener;
    }

    public interface ScreenOrientationListener {
        /**
         * 手机变为横屏时(竖屏切横屏)
         */
        void onHorizontal();
        /**
         * 手机变为竖屏时(横屏切竖屏)
         */
        void onPortrait();
    }

}
