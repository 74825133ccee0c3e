package ctrip.android.sephone.api;

import android.app.Application;

import org.json.JSONObject;

import ctrip.android.sephone.apiutils.jazz.ApplicationHolder;

/**
 * The security SDK's entry: SecurityUtil starts it once its native part is set up, with the
 * security type, the application and the start parameters ({"enable": "1"}).
 */
public class Instance {
    /** The host app's id as the security SDK knows it; location checks treat some ids apart. */
    public static int mAppId;
    private static volatile Instance instance;
    private int type;
    private Application application;
    private JSONObject params;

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

    public void init(int type, Application application, JSONObject params) {
        this.type = type;
        this.application = application;
        this.params = params;
        ApplicationHolder.Companion.setCurrentApplication(application);
    }

    public static Application getCurrentApplication() {
        return getInstance().application;
    }
}
