/*
 * Samples the gyroscope in the background for a configured time window and reports the readings
 * through UBTMobileAgent traces. startCheck turns its calling thread into a looper thread, and 3
 * seconds later init reads the window length, checks for a gyroscope and registers the listener.
 * The listener keeps one rounded reading at most every 2 seconds in saveAngleList. Once a later
 * click plus ten varied readings arrive, or the window runs out, it calls unRegister, which logs
 * the data and stops listening.
 */
package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorCheck {


    private static final String tag = "UBTMobileAgent-SensorCheck";

    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Window length in milliseconds, from the configured seconds; 0 or less means init registers
     * nothing.
     */
    private int configCheckTimes = 0;
    /**
     * Wall-clock ms at registration; both end conditions in the listener measure from it.
     */
    private long startTs;

    /**
     * Sensor event timestamps are nanoseconds; this turns a difference into seconds.
     */
    private final float NS2S = 1.0f / 1000000000;
    /**
     * Nanosecond timestamp of the last kept reading; 0 means none yet, so the first event only
     * seeds it.
     */
    private float timestamp;

    /**
     * Entries are "x,y,z" absolute rates to one decimal; nothing in this class clears the list.
     */
    private List<String> saveAngleList = new ArrayList<>();
    private long clickActionTs = 0;


    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialisation runs once.
     */
    private static class SensorCheckHolder{
        private static SensorCheck INSTANCE = new SensorCheck();
    }

    public static SensorCheck getInstance(){
        return SensorCheckHolder.INSTANCE;
    }


    /**
     * Must run on a thread without a Looper, since Looper.prepare throws otherwise, and
     * Looper.loop then blocks this thread while the looper runs. The Handler binds to that looper,
     * so init and the 3000 ms delay run on this same thread.
     */
    public void startCheck(final Context context){
        Looper.prepare();
        new Handler().postDelayed(new Runnable(){
            public void run() {
                init(context);
            }

        }, 3000);
        Looper.loop();
    }


    private void init(Context context){
        try {

            if (context !=null){

                // Configured seconds times 1000, e.g. 20 gives 20000 ms.
                configCheckTimes = DispatcherContext.getInstance().getSensorCheckTime()*1000;

                if (configCheckTimes > 0){
                    //1.Acquire SensorManager
                    //获取传感器服务的实例
                    mSensorManager = (SensorManager)context.getSystemService(context.SENSOR_SERVICE);

                    //2.Acquire SensorEvent
                    //判断前提是是否有陀螺仪传感器
                    if(hasGYROSCOPESensor()) {
                        //获取默认的陀螺仪传感器
                        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                        // Taken before registering, so the timeout counts from here.
                        startTs = System.currentTimeMillis();

                        //3.Register SensorEventListener
                        //给传感器注册监听器 SENSOR_DELAY_NORMAL通常设置频率为200毫秒/次
                        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
                    }
                }

                LogCatUtil.d(tag,"SensorCheck config checkTime is:"+configCheckTimes);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                //4.Monitor Sensor Change
                //判断是否是陀螺仪传感器
                //角速度传感器的三个参数分别表示沿着xyz轴的方向旋转的角速度
                if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

                    if (timestamp != 0) {

                        //得到两次检测到手机旋转的时间差（纳秒），并将其转化为秒
                        final float dT = (event.timestamp - timestamp) * NS2S;

                        // Keeps a reading only 2 s or more after the last kept one, e.g. a 2.4e9
                        // ns gap gives dT 2.4 and is kept; a 0.2 s gap is dropped without moving
                        // timestamp.
                        if (dT>=2) {

                            String angle = String.format("%.1f,%.1f,%.1f",Math.abs(event.values[0]), Math.abs(event.values[1]), Math.abs(event.values[2]));

                            saveAngleList.add(angle);

                            timestamp = event.timestamp;

                            long now = System.currentTimeMillis();

                            // Ends early only when a click came after startTs, ten or more
                            // readings exist and they are not all equal; otherwise ends once
                            // elapsed ms exceed the window (30000 continues, 30001 stops). It is
                            // checked only on kept readings, so the stop can come one sampling gap
                            // late.
                            if ((clickActionTs>startTs && saveAngleList.size()>=10 && !isSameAngleList())
                                    || (now - startTs > configCheckTimes)){
                                Map<String,String> properties = new HashMap<>();
                                properties.put("startTs", String.valueOf(startTs));
                                properties.put("clickActionTs", String.valueOf(clickActionTs));
                                properties.put("configCheckTimes", String.valueOf(configCheckTimes));
                                properties.put("ts", String.valueOf(now));
                                unRegister(properties);
                            }
                        }

                    } else {
                        timestamp = event.timestamp;
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Walks the full sensor list; stays false when there is no SensorManager.
     */
    private boolean hasGYROSCOPESensor(){
        boolean flag = false;
        if(mSensorManager != null){
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
            for(Sensor sensor : sensors){
                if(sensor != null){
                    if(Sensor.TYPE_GYROSCOPE == sensor.getType()){
                        flag = true;
                    }
                }
            }
        }
        LogCatUtil.d(tag,"SensorCheck hasGYROSCOPESensor:"+flag);
        return flag;
    }


     /**
      * Logs before unregistering; unregistering is skipped when init never got a SensorManager.
      */
     public void unRegister(Map<String,String> properties){

         logCheckData(properties);

         //5.Unregister SensorEventListener
         //在不需要陀螺仪传感器该它注销监听器时
         if(mSensorManager != null){
             mSensorManager.unregisterListener(mSensorEventListener);
         }

         LogCatUtil.d(tag,"SensorCheck terminal. start ts:"+startTs+";clickActionTs:"+ clickActionTs);
    }

    /**
     * True for empty and single-entry lists; otherwise one differing neighbour pair makes it
     * false.
     */
    private boolean isSameAngleList(){
        if (saveAngleList.size()>0){
            for (int i = 1;i<saveAngleList.size();i++){
                if (!saveAngleList.get(i-1).equalsIgnoreCase(saveAngleList.get(i))){
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Copies the input so the caller's map is untouched, adds the count, then sends sensorcheck
     * with the one shared angle when all readings match, or sensorstatus with every reading
     * otherwise. Exceptions, including from trace, are printed and dropped.
     */
    private void logCheckData(final Map<String, String> inputProperties) {
        try {

            Map<String,String> properties = new HashMap<>();

            properties.putAll(inputProperties);
            properties.put("size", String.valueOf(saveAngleList.size()));

            if (isSameAngleList()){
                Log.d(tag,"is same angle,angle:"+saveAngleList.get(0)+";size:"+saveAngleList.size());
                properties.put("angle", saveAngleList.get(0));

                UBTMobileAgent.getInstance().trace("$app.worm.detect.sensorcheck",properties);

            }else{
                properties.put("allAngles", logList(saveAngleList));
                UBTMobileAgent.getInstance().trace("$app.worm.detect.sensorstatus",properties);

                Log.d(tag,"is different angle,allAngles:"+logList(saveAngleList));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Compared with startTs, which comes from System.currentTimeMillis, so pass a value on that
     * clock.
     */
    public void setClickActionTs(long clickActionTs) {
        this.clickActionTs = clickActionTs;
    }

    /**
     * Joins with "$", e.g. ["1.0,0.0,0.2","0.3,0.1,0.0"] gives "1.0,0.0,0.2$0.3,0.1,0.0"; an empty
     * list gives "".
     */
    private String logList(List<String> list){

        StringBuilder sb = new StringBuilder();

        if (list.size()>0){

            sb.append(list.get(0));

            for (int i=1;i<list.size();i++){
                sb.append("$").append(list.get(i));
            }
        }

        return sb.toString();
    }

}
