package ctrip.android.sephone.apiutils.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import ctrip.android.sephone.apiutils.jazz.Helper;
import ctrip.android.sephone.apiutils.network.ReqInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public class EnvCheck {
    static Context mctx;
    static BroadcastReceiver batteryInfoReceiver;
    static boolean isReceiverRegistered = false;
    static int plugged;
    static int voltage = -1;
    static int currentNow = -1;
    static float chargingPower;
    static SensorEventListener lightReceiver;

    public static String android_id(Context context) {
        try {
            return EnvCheck$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_provider_SettingsHook_getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return "null";
    }

    public static String android_id1(Context context) {
        try {
            Class<?> device = Class.forName("ctrip.foundation.util.DeviceUtil");
            String value = (String) device.getMethod("getAndroidID").invoke(null);
            return value;
        } catch (Exception e) {

        }
        return "null";
    }

    public static String android_id3(Context context) {
        try {
            Uri uri = Uri.parse("content://settings/secure");
            Bundle call = context.getContentResolver().call(uri, "GET_secure", Settings.Secure.ANDROID_ID, new Bundle());
            return call.getString("value");
        } catch (Exception e) {
        }
        return "null";
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public static String android_id5(Context context) {
        // Reads android_id by calling the settings provider binder directly
        try {
            @SuppressLint("PrivateApi") Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = aClass.getMethod("currentActivityThread");
            Object currentActivityThreadValue = currentActivityThread.invoke(null);

            Method acquireProviderMethod = aClass.getMethod("acquireProvider", Context.class, String.class, Integer.TYPE, boolean.class);
            Object settings = acquireProviderMethod.invoke(currentActivityThreadValue, context, Settings.AUTHORITY, 0, true);

            Class<?> iContentProvider = Class.forName("android.content.IContentProvider");
            Field mRemote = settings.getClass().getDeclaredField("mRemote");
            mRemote.setAccessible(true);
            android.os.IBinder mRemoteValue = (IBinder) mRemote.get(settings);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("android.content.IContentProvider");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                context.getAttributionSource().writeToParcel(data, 0);
                data.writeString(Settings.AUTHORITY);
                data.writeString("GET_secure");
                data.writeString(Settings.Secure.ANDROID_ID);
                data.writeBundle(android.os.Bundle.EMPTY);
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {
                data.writeString(context.getPackageName());
                data.writeString(null);
                data.writeString(Settings.AUTHORITY);
                data.writeString("GET_secure");
                data.writeString(Settings.Secure.ANDROID_ID);
                data.writeBundle(android.os.Bundle.EMPTY);
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                data.writeString(context.getPackageName());
                data.writeString(Settings.AUTHORITY);
                data.writeString("GET_secure");
                data.writeString(Settings.Secure.ANDROID_ID);
                data.writeBundle(Bundle.EMPTY);
            } else {
                data.writeString(context.getPackageName());
                data.writeString("GET_secure");
                data.writeString(Settings.Secure.ANDROID_ID);
                data.writeBundle(android.os.Bundle.EMPTY);
            }
            Parcel reply = Parcel.obtain();

            Field callTransactionField = iContentProvider.getDeclaredField("CALL_TRANSACTION");
            Object callTransaction = callTransactionField.get(null);

            mRemoteValue.transact((int) callTransaction, data, reply, 0);
            reply.readException();
            Bundle result = reply.readBundle();
            reply.recycle();
            data.recycle();
            return result.getString("value");
        } catch (Exception e) {
        }
        return "null";
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    public static String getVoltage() {
        String voltageReply = String.format("%d#%d#%d#%f", plugged, voltage, currentNow, chargingPower);
        unregisterBatteryInfoReceiver(mctx);
        return voltageReply;

    }

    @SuppressWarnings("unchecked")
    public static String sensorList(Context context) {
        StringBuilder sb = new StringBuilder();
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = (List<Sensor>) EnvCheck$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_getSensorList(
                sm, Sensor.TYPE_ALL);
        for (Sensor sensor : sensorList) {
            sb.append(sensor.getVendor());
            sb.append("#");
            sb.append(sensor.getName());
            sb.append("#");
        }
        return sb.toString();
    }

    public static String getAList(Context context) {
        try {
            StringBuilder abnStr = new StringBuilder();
            AccessibilityManager ams = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (ams == null) {
                return "";
            }
            List<AccessibilityServiceInfo> mAccessibilityServicesList = ams.getInstalledAccessibilityServiceList();
            if (mAccessibilityServicesList == null || mAccessibilityServicesList.size() == 0) {
                return "";
            }
            for (AccessibilityServiceInfo accessibilityServiceInfo : mAccessibilityServicesList) {
                abnStr.append(accessibilityServiceInfo.getResolveInfo().serviceInfo.packageName);
                abnStr.append("#");
                abnStr.append(Integer.toHexString(System.identityHashCode(accessibilityServiceInfo.getResolveInfo())));
                abnStr.append("#");
            }
            return abnStr.toString();
        } catch (Exception e) {
        }
        return "";
    }

    public static int ptsCount() {
        File file = new File("/dev/pts");
        int result = 0;
        for (int i = 0; i < 1024; ++i) {
            if (new File(file, Integer.toString(i)).exists()) {
                ++result;
            }
        }
        return result;
    }

    public static boolean isTencentYYBRom() {
        boolean retValue = false;
        try {
            Class<?> device = Class.forName("android.tencent.TencentCommon");
            String token = getTencentProp("sys.tencent.init");
            String model = getTencentProp("sys.tencent.model");
            if ("1".equals(token) && "Androws".equals(model)) {
                retValue = true;
            } else {
                retValue = false;
            }
        } catch (ClassNotFoundException e) {
        }
        return retValue;
    }

    public static String getTencentProp(String key) {
        String retString = "";
        BufferedReader input = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = input.readLine();
            input.close();
            if (line != null) {
                retString = line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return retString;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return retString;
                }
            }
        }
        return retString;
    }

    public static String getReq() {

        String value = "";
        try {
            if (ReqInfo.reqInfo1 != null && ReqInfo.reqInfo2 != null) {
                value = value + ReqInfo.reqInfo1.toString();
            }
            value = value + ReqInfo.reqInfo2.toString();
            return value;

        } catch (Exception e) {
            return "";
        }


    }

    public static String getOaid() {
        String value = "";
        try {
            Class<?> aClass = Class.forName("ctrip.business.market.MSAUtil");

            Method getOaidMethod = aClass.getDeclaredMethod("getOaid");
            if (!Modifier.isStatic(getOaidMethod.getModifiers())) {
                Object instance = aClass.newInstance();
                Object oaid = getOaidMethod.invoke(instance);
                value = value + oaid.toString();
            } else {
                Object oaid = getOaidMethod.invoke(null);
                value = value + oaid.toString();
            }
            return value;
        } catch (ClassNotFoundException e) {
            value = value + "e0";
        } catch (NoSuchMethodException e) {
            value = value + "e1";
        } catch (IllegalAccessException e) {
            value = value + "e2";
        } catch (InstantiationException e) {
            value = value + "e3";
        } catch (Exception e) {
            value = value + "e4";
        }
        return value;
    }
    
    public static final int FOUND_TRACER = 0x01;
    public static final int FOUND_BOOTLOADER_UNLOCKED = 0x02;
    public static final int FOUND_BOOTLOADER_SELF_SIGNED = 0x04;
    public static final int FOUND_RIRU = 0x08;
    public static final int FOUND_RESETPROP = 0x10;
    public static final int FOUND_MAGISK_PTS = 0x20;

    private static int detectBootloaderProperties() {
        PropArea propArea = PropArea.any("bootloader_prop", "exported2_default_prop", "default_prop");
        if (propArea == null) return 0;

        int value = 0;
        List<String> verifiedboot = propArea.findPossibleValues("ro.boot.verifiedbootstate");
        if (verifiedboot.size() > 1) value |= FOUND_RESETPROP;
        for (String x : verifiedboot) {
            if ("orange".equals(x)) {
                value |= FOUND_BOOTLOADER_UNLOCKED;
                value &= ~FOUND_BOOTLOADER_SELF_SIGNED;
            } else if ("yellow".equals(x) && (value & FOUND_BOOTLOADER_UNLOCKED) == 0) {
                value |= FOUND_BOOTLOADER_SELF_SIGNED;
            }
        }

        List<String> deviceState = propArea.findPossibleValues("ro.boot.vbmeta.device_state");
        if (deviceState.size() > 1) value |= FOUND_RESETPROP;
        for (String x : deviceState) {
            if ("unlocked".equals(x)) {
                value |= FOUND_BOOTLOADER_UNLOCKED;
                value &= ~FOUND_BOOTLOADER_SELF_SIGNED;
                break;
            }
        }
        return value;
    }

    private static int detectDalvikConfigProperties() {
        PropArea propArea = PropArea.any("dalvik_config_prop", "exported_dalvik_prop", "dalvik_prop");
        if (propArea == null) return 0;

        int value = 0;

        List<String> nativeBridge = propArea.findPossibleValues("ro.dalvik.vm.native.bridge");
        if (nativeBridge.size() > 1) value |= FOUND_RESETPROP;
        for (String x : nativeBridge) {
            if ("libriruloader.so".equals(x)) {
                value |= FOUND_RIRU;
                break;
            }
        }
        return value;
    }

    public static int detectProperties() {
        int value = 0;
        try {
            value |= detectBootloaderProperties();
            value |= detectDalvikConfigProperties();
        } catch (Exception ignored) {
        }
        return value;
    }


    public static void registerBatteryInfoReceiver(final Context context) {
        if (batteryInfoReceiver == null) {
            batteryInfoReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            plugged = intent.getIntExtra("plugged", -1);
                            voltage = intent.getIntExtra("voltage", -1);

                            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                            currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                            if ((plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                                    plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) && voltage != -1 && currentNow != -1) {
                                chargingPower = (Math.abs(voltage) / 1000f) * (Math.abs(currentNow) / 1000000f);
                            }
                        }
                    }).start();
                }
            };
            IntentFilter batteryInfoIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryInfoReceiver, batteryInfoIntentFilter);
            mctx = context;
            isReceiverRegistered = true;
        }
    }

    public static void unregisterBatteryInfoReceiver(Context context) {
        if (isReceiverRegistered) {
            context.unregisterReceiver(batteryInfoReceiver);
            isReceiverRegistered = false;
        }

    }

    public static void registerLightReceiver(final Context context) {
        if (lightReceiver == null) {
            final SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) {
                return;
            }

            Sensor sensor = EnvCheck$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_getDefaultSensor(
                    sm, Sensor.TYPE_LIGHT);
            if (sensor == null) {
                return;
            }
            lightReceiver = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                        Helper.lf = event.values[0];
                        sm.unregisterListener(lightReceiver);
                    }

                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            EnvCheck$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_hardware_SensorManagerHook_registerListener(
                    sm, lightReceiver, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
