/*
 * Runs a background service that promotes itself to the foreground, plus helpers to start or bind
 * it from any Context. startServiceIfNeeded reaches startCoreService with true, which re-sends a
 * start only to a service that is already running. Each start runs onStartCommand. From API 18 on,
 * onStartCommand first launches the nested KernelService, then calls startForeground with the
 * shared NOTIFICATION_ID. KernelService goes into the foreground with that same ID, drops it again
 * and stops itself. Every method first offers the call to the Robust patch proxy and skips its own
 * body when a patch handles it.
 */
package com.ctrip.minotro.aphone.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

public class EbkCoreService extends Service {
    /**
     * One ID is used for every startForeground call in this file, in both the outer service and
     * KernelService.
     */
    public static final int NOTIFICATION_ID = -1213;
    /**
     * Robust patch hook. When PatchProxy.proxy reports isSupported, the calling method returns at
     * once, or returns the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds to the service rather than starting it. The service exists only while this binding is
     * held.
     */
    public static void bindCoreService(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 9405, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty connection is passed, so the caller never uses the binder; BIND_AUTO_CREATE
        // still creates the service while the binding exists.
        context.bindService(new Intent(context, EbkCoreService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Passes true, so this never cold-starts the service. It only sends a new start command when
     * the service is already running.
     */
    public static void startServiceIfNeeded(@NonNull Context context) {
        if(PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 9403, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        startCoreService(context, true);
    }

    /**
     * With isRunning false the service is started unconditionally. A null context does nothing.
     */
    public static void startCoreService(Context context, boolean isRunning) {
        // The boolean travels in the patch argument array as a Byte: 1 for true, 0 for false.
        if(PatchProxy.proxy(new Object[]{context, new Byte((byte)(isRunning?1:0))}, (Object)null, changeQuickRedirect, true, 9404, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // isRunning 为 true 时，仅在服务已在运行时才启动
        if (isRunning) {
            // Looks up the running state by the service's fully qualified class name.
            boolean isRunning1 = AppUtils.isServiceRunning(context, EbkCoreService.class.getName());
            if(!isRunning1) {
                Logger.d("onCreate isRunning to return");
                return;
            }
        }
        Logger.d(" onCreate");
        context.startService(new Intent(context, EbkCoreService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9406, new Class[]{Intent.class}, IBinder.class);
        if(result.isSupported) {
            return (IBinder)result.result;
        } else {
            Logger.e(" onBind");
            return null;
        }
    }

    @Override
    public void onCreate() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        Logger.e(" onCreate");
        EbkCoreService.class.getClassLoader();
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Logger.e(" onDestroy");
    }

    @Override
    public void onRebind(Intent intent) {
        if(PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9408, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRebind(intent);
        Logger.e(" onRebind");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if(PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 9409, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(intent, startId);
        Logger.e(" onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 9410, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // Below API 18 the service only goes to the foreground. From API 18 on, KernelService
            // is started first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                startForeground(NOTIFICATION_ID, new Notification());
            } else {
                // KernelService uses the same NOTIFICATION_ID for its own foreground call.
                startService(new Intent(this, KernelService.class));
                startForeground(NOTIFICATION_ID, new Notification());
            }
            Logger.d(" onStartCommand");
            // Returns the framework's default restart mode, and through it also triggers onStart.
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9411, new Class[]{Intent.class}, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            Logger.e(" onUnbind");
            return super.onUnbind(intent);
        }
    }

    /**
     * Needs no binding and keeps no state. Each start command runs the foreground,
     * stop-foreground, stop-self sequence in that order.
     */
    public static class KernelService extends Service {
        public static ChangeQuickRedirect changeQuickRedirect;

        public KernelService() {
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 9413, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if(result.isSupported) {
                return ((Integer)result.result).intValue();
            } else {
                startForeground(NOTIFICATION_ID, new Notification());
                // true removes the notification posted by the preceding startForeground before the
                // service stops itself.
                stopForeground(true);
                this.stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }
    }
}
