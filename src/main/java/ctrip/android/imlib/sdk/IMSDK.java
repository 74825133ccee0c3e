package ctrip.android.imlib.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.communication.http.ClientIDManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.ubt.CtripActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Entry of the IM SDK: started once with the app's options, it hands out the services
 * (login, conversations, chat, groups, users, connection) as proxies over their managers.
 */
public class IMSDK {

    private static Context context;
    private static IMSDKOptions sdkOptions;
    private static boolean inited;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Same as the other init; only the argument order differs.
     */
    public static void init(Context ctx, IMLoginInfo loginInfo, String appId, IMSDKOptions options) {
        init(ctx, options, appId, loginInfo);
    }

    /**
     * Keeps the context and options, remembers the login given (if any) and starts the connection
     * manager, which binds the IM service.
     */
    public static synchronized void init(Context ctx, IMSDKOptions options, String appId, IMLoginInfo loginInfo) {
        // Keeping the application context stops a static field from holding an Activity. ctx
        // itself is kept when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        BaseContextUtil.setAppContext(context);
        if (appId != null) {
            IMSDKConfig.setChatAppID(appId);
        }
        // Null options become defaults, so getSDKOptions is non-null after init unless
        // setSDKOptions(null) is called later.
        sdkOptions = options != null ? options : new IMSDKOptions();
        LogUtils.setEnabled(sdkOptions.enableLog);
        // A null login leaves the login manager's current login in place.
        if (loginInfo != null) {
            IMLoginManager.instance().setLoginInfo(loginInfo);
        }
        IMConnectManager.instance().onStartIMManager(context);
        IMConnectManager.instance().doOnStart();
        // Set only after the connection manager started, so an exception before this leaves
        // isInited false.
        inited = true;
    }

    /** Starts the action log for the IM SDK and fetches the client id. */
    public static void initUBTAndClientID(Context ctx, String appKey, boolean isDebug) {
        // Reads the app id stored by init, so this belongs after init.
        CtripActionLogUtil.initAppEnvironment(ctx, appKey, IMLoginManager.instance().currentAccount(), isDebug);
        ClientIDManager.getClientIDWithCallBack(ctx, IMSDKConfig.getChatAppID(), null);
    }

    public static boolean isInited() {
        return inited;
    }

    public static Context getContext() {
        // Before init, this returns the context BaseContextUtil holds.
        return context != null ? context : BaseContextUtil.getApplicationContext();
    }

    public static IMSDKOptions getSDKOptions() {
        return sdkOptions;
    }

    public static void setSDKOptions(IMSDKOptions options) {
        sdkOptions = options;
        // Null options turn logging off.
        LogUtils.setEnabled(options != null && options.enableLog);
    }

    /** True when the SDK talks to a test environment (anything but production). */
    public static boolean isTest() {
        // Null options count as production, and both PRD and PRO count as production.
        return sdkOptions != null && sdkOptions.envType != EnvType.PRD && sdkOptions.envType != EnvType.PRO;
    }

    /** The service of the given interface; one proxy per interface. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        Object proxy = services.get(service);
        if (proxy == null) {
            try {
                proxy = new IMInvocationHandler<T>(service).getProxy();
            } catch (Exception e) {
                throw new IllegalStateException("no IM service for " + service.getName(), e);
            }
            services.put(service, proxy);
        }
        return (T) proxy;
    }
}
