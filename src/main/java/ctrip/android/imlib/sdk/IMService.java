/*
 * An Android service that hosts the IM connection. It takes the IMXMPPManager at construction and
 * starts it from both onBind and onStartCommand, so either binding or starting the service brings
 * the connection up. onDestroy unregisters the service from the bridge event helper and resets the
 * manager. onTaskRemoved stops the service so that this teardown runs when the app's task is
 * removed. Bound clients reach this instance, and through it the manager, via IMServiceBinder.
 */
package ctrip.android.imlib.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;

/**
 * IM的核心服务
 */
public class IMService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IMServiceBinder binder;
    private IMXMPPManager   imxmppManager;
    private IMLogger        logger = IMLogger.getLogger(IMService.class);

    public IMService() {
        AppMethodBeat.i(11435);
        binder = new IMServiceBinder();
        // Taken once per service object; the start and reset calls below all act on this
        // reference.
        imxmppManager = IMXMPPManager.instance();
        AppMethodBeat.o(11435);
    }

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19927,
                new Class[]{Intent.class});
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        AppMethodBeat.i(11436);
        logger.i("IMService onBind");
        Context context = getApplicationContext();
        // Runs on every bind, and onStartCommand makes the same two calls in the same order, so
        // the manager may be started more than once per service lifetime.
        imxmppManager.onStartIMManager(context);
        imxmppManager.doOnStart();

        AppMethodBeat.o(11436);

        return binder;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19928, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(11438);
        logger.i("IMService onCreate");
        super.onCreate();
        AppMethodBeat.o(11438);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19929, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(11439);
        logger.i("IMService onDestroy");
        // 解绑业务层监听器
        CTIMHelperHolder.getEventHelper().unregister(this);
        // 重置网络
        imxmppManager.reset();
        super.onDestroy();
        AppMethodBeat.o(11439);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, flags, startId}, this, changeQuickRedirect, false, 19930,
                new Class[]{Intent.class, int.class, int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(11440);
        logger.i("IMService onStartCommand");
        Context context = getApplicationContext();
        imxmppManager.onStartIMManager(context);
        imxmppManager.doOnStart();
        AppMethodBeat.o(11440);
        // START_STICKY asks the system to recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent. This method never reads the intent.
        return START_STICKY;
    }

    /**
     * 任务被移除时立即停止服务
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (PatchProxy.proxy(new Object[]{rootIntent}, this, changeQuickRedirect, false, 19931, new Class[]{Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(11441);
        logger.d("imservice#onTaskRemoved");
        // stopSelf leads to onDestroy and its reset, but only once no client remains bound.
        stopSelf();
        AppMethodBeat.o(11441);
    }

    public IMXMPPManager getImxmppManager() {
        return imxmppManager;
    }

    /**
     * IMService Binder
     */
    public class IMServiceBinder extends Binder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns the outer service, so a client bound in the same process can call
         * getImxmppManager directly.
         */
        public IMService getService() {
            return IMService.this;
        }
    }
}
