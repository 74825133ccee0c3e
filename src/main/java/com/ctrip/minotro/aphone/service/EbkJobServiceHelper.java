/*
 * Process-wide singleton that binds HomeActivity to EbkJobService and forwards polling commands to
 * the bound instance. Its ServiceConnection stores the service once connected and clears it on
 * disconnect. In both cases it broadcasts a bound or unbound action, which the receivers
 * registered here listen for. Each forwarding call does nothing while no service is stored, so
 * commands sent before onServiceConnected are dropped.
 */
package com.ctrip.minotro.aphone.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.app.helper.EbkFoundationContextHolder;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EbkJobServiceHelper {

    /**
     * Weak reference: the singleton does not keep the activity reachable, and unbinding is skipped
     * once the activity is gone.
     */
    private WeakReference<Context> contextRef;

    /**
     * Sent through EbkFoundationContextHolder when the connection comes up or drops;
     * registerReceiver subscribes a receiver to both.
     */
    public static final String ACTION_SERVICE_BOUND = "MessageJobService_Action_Bound";
    public static final String ACTION_SERVICE_UNBOUND = "MessageJobService_Action_UnBound";

    /**
     * Set only by onServiceConnected and nulled by onServiceDisconnected; while it is null, every
     * forwarding call is a no-op.
     */
    private EbkJobService jobService;

    /**
     * Tracks registrations so duplicates are skipped and unregisterAllReceivers can undo them.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();


    private EbkJobServiceHelper() {
    }

    public static EbkJobServiceHelper getInstance() {
        return SingletonHolder.instance;
    }


    public synchronized void bindJobService(HomeActivity context) {
        // A finishing or destroyed activity is not bound, since its binding would be torn down
        // with it.
        if (context == null || context.isFinishingOrDestroyed()) {
            return;
        }
        // isBound turns false in the service's onUnbind, which lets a new activity bind again even
        // while jobService is still set.
        if (jobService != null && jobService.isBound()) {
            Logger.d("已绑定...");
            return;
        }

        contextRef = new WeakReference<>(context);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives later in
        // serviceConnection.
        context.bindService(new Intent(context, EbkJobService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
    }


    public synchronized void unbindJobService() {
        // Does nothing if no activity was ever bound or if it has been collected.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // unbindService throws IllegalArgumentException for a connection that is not registered,
        // for example on a second unbind; that is only logged.
        try {
            contextRef.get()
                    .unbindService(serviceConnection);
        } catch (Exception exception) {
            Logger.d(exception);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver) {
        // A receiver that is already registered is ignored, so each one is registered once.
        if (receivers.contains(receiver)) {
            return;
        }

        receivers.add(receiver);

        IntentFilter filter = new IntentFilter();
        filter.addAction(EbkJobServiceHelper.ACTION_SERVICE_BOUND);
        filter.addAction(EbkJobServiceHelper.ACTION_SERVICE_UNBOUND);
        EbkFoundationContextHolder.registerReceiver(receiver, filter);
    }

    public void unregisterAllReceivers() {
        if (receivers.isEmpty()) {
            return;
        }

        // Iterator.remove keeps the list in step while walking it, avoiding
        // ConcurrentModificationException.
        Iterator<BroadcastReceiver> it = receivers.iterator();
        while (it.hasNext()) {
            BroadcastReceiver receiver = it.next();

            EbkFoundationContextHolder.unregisterReceiver(receiver);
            it.remove();
        }
    }


    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Unlike registerReceiver, this does not check the list first.
        EbkFoundationContextHolder.unregisterReceiver(receiver);
        receivers.remove(receiver);
    }

    public void scheduleHeartbeat() {
        if (jobService != null) {
            jobService.scheduleHeartbeat();
        }
    }

    public void scheduleSessionList() {
        if (jobService != null) {
            jobService.scheduleSessionList();
        }
    }

    public void cancelSessionList() {
        if (jobService != null) {
            jobService.cancelSessionList();
        }
    }

    /** binds the job service to the home screen that hosts the message list (none without one) */
    public void setHomeActivity(HomeActivity activity) {
        bindJobService(activity);
    }

    /** polls the session list and sends heartbeats while the service is connected */
    public void startPolling() {
        scheduleSessionList();
        scheduleHeartbeat();
    }

    public void stopPolling() {
        // Stops only the session-list loop; heartbeats keep running.
        cancelSessionList();
    }

    /** stops the session list polling and lets the heartbeat loop end after its next beat */
    public void cancelAllJobs() {
        if (jobService != null) {
            jobService.cancelSessionList();
            jobService.resetHeartbeat();
        }
    }

    /** drops the receivers and unbinds the job service */
    public void release() {
        unregisterAllReceivers();
        unbindJobService();
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process dies, not on a normal unbind.
            jobService = null;

            EbkFoundationContextHolder.sendBroadcast(new Intent(ACTION_SERVICE_UNBOUND));
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the in-process MessageJobBinder returned by
            // EbkJobService.onBind.
            EbkJobService.MessageJobBinder binder = (EbkJobService.MessageJobBinder) service;
            jobService = binder.getService();

            EbkFoundationContextHolder.sendBroadcast(new Intent(ACTION_SERVICE_BOUND));
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Only logged; jobService keeps whatever value it had.
            Logger.d("onBindingDied");

        }
    };

    /**
     * Holder idiom: the instance is created on the first getInstance, and class initialization
     * guarantees a single instance across threads.
     */
    public static class SingletonHolder {
        private static final EbkJobServiceHelper instance = new EbkJobServiceHelper();

        private SingletonHolder() {
        }
    }


}
