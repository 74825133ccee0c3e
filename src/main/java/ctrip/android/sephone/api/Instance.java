package ctrip.android.sephone.api;

import android.app.Application;

import org.json.JSONObject;

import ctrip.android.sephone.apiutils.auth.AuthModel;
import ctrip.android.sephone.apiutils.jazz.AppInfoModel;
import ctrip.android.sephone.apiutils.jazz.ApplicationHolder;
import ctrip.android.sephone.apiutils.location.LocationModel;
import ctrip.android.sephone.apiutils.motion.MotionModel;
import ctrip.android.sephone.apiutils.network.NetworkModel;

/**
 * The security SDK's entry: SecurityUtil starts it once its native part is set up, with the
 * security type, the application and the start parameters ({"enable": "1"}).
 */
public class Instance {
    /** The host app's id as the security SDK knows it; location checks treat some ids apart. */
    public static int mAppId;
    /** Debug builds of the SDK write their readings to the log. */
    public static boolean sIsDebug;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile Instance instance;
    private int type;
    private Application application;
    private JSONObject params;
    /** The network readings (carrier, type, proxy, VPN, Wi-Fi) NetworkInfoUtils fills in. */
    private final NetworkModel networkModel = new NetworkModel();
    /** The permission states AuthInfoUtils fills in. */
    private final AuthModel authModel = new AuthModel();
    /** The last location readings. */
    private final LocationModel locationModel = new LocationModel();
    /** The motion samples (gyro, acceleration, steps). */
    private final MotionModel motionModel = new MotionModel();
    /** The app readings AppInfoUtils caches. */
    private final AppInfoModel appinfoModel = new AppInfoModel();

    /**
     * The lock is taken only while no instance exists yet, so later calls do not synchronize.
     */
    public static Instance getInstance() {
        if (instance == null) {
            synchronized (Instance.class) {
                if (instance == null) {
                    instance = new Instance();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the stored values. Until the first call, getCurrentApplication returns
     * null.
     */
    public void init(int type, Application application, JSONObject params) {
        this.type = type;
        this.application = application;
        this.params = params;
        // Mirrors the application into ApplicationHolder so code that reads it there sees the same
        // one.
        ApplicationHolder.Companion.setCurrentApplication(application);
    }

    public AuthModel getAuthModel() {
        return authModel;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }

    public MotionModel getMotionModel() {
        return motionModel;
    }

    public AppInfoModel getAppinfoModel() {
        return appinfoModel;
    }

    public NetworkModel getNetworkModel() {
        return networkModel;
    }

    /**
     * Null before init has run.
     */
    public static Application getCurrentApplication() {
        return getInstance().application;
    }
}
