/*
 * Triggers aid-location requests through CTAidLocationManager.sendGetAidLocation(false, null) on
 * three events: Wi-Fi turning on, the app coming to the foreground, and the cell location
 * changing. registerReceiver is the entry point. It registers one receiver instance both for the
 * Wi-Fi state broadcast and as an ApplicationState listener. Once location permission is granted,
 * it also adds a PhoneStateListener for cell location. Two static flags, read and written only
 * inside the synchronized static method, keep each registration to one per process.
 */
package ctrip.android.location;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.serverpush.ApplicationState;

public
class CTAidLocReceiver extends BroadcastReceiver implements ApplicationState.Listener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set before registering so that repeated calls do not add duplicate receivers. It is never
     * reset, so the receiver stays registered for the life of the process.
     */
    private static boolean mReceiverAndForeGroundRegistered = false;

    /**
     * Stays false while permission is missing, so a later registerReceiver call tries the cell
     * listener again.
     */
    private static boolean mCellLocationListenerAdded = false;

    public static synchronized void registerReceiver(final Context context) {
        // If PatchProxy reports the call as supported, it has handled it and nothing below runs.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23724, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!mReceiverAndForeGroundRegistered) {
            mReceiverAndForeGroundRegistered = true;
            CTAidLocReceiver receiver = new CTAidLocReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            context.registerReceiver(receiver,filter);
            ApplicationState.init((Application) context.getApplicationContext());
            // The same receiver object serves as the foreground listener, so onReceive and
            // onBecameForeground run on this one instance.
            ApplicationState.get().addListener(receiver);
        }
        if (!mCellLocationListenerAdded) {
            // Returning here skips only the cell listener; the Wi-Fi and foreground registration
            // above has already happened.
            if (!CTLocationUtil.hasLocationPermission(context)) {
                return;
            }
            mCellLocationListenerAdded = true;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only LISTEN_CELL_LOCATION is requested, so onSignalStrengthsChanged is not delivered
            // to this listener, and its override just calls super.
            tm.listen(new PhoneStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onCellLocationChanged(CellLocation location) {
                    if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 23727, new Class[]{CellLocation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCellLocationChanged(location);
                    CTAidLocationManager.sendGetAidLocation(false,null);
                }

                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    if (PatchProxy.proxy(new Object[]{signalStrength}, this, changeQuickRedirect, false, 23728, new Class[]{SignalStrength.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSignalStrengthsChanged(signalStrength);
                }
            }, PhoneStateListener.LISTEN_CELL_LOCATION);
        }
    }
    @Override
    public void onBecameForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CTAidLocationManager.sendGetAidLocation(false,null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 23723, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String wifiChange = "Wifi Changed = "+action;

        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            // -1 is the fallback when the extra is missing; it matches no case and does nothing.
            // Only WIFI_STATE_ENABLED requests a location.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            switch (state) {
                case WifiManager.WIFI_STATE_DISABLED:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    CTAidLocationManager.sendGetAidLocation(false,null);
                    break;
            }
        }
    }
    @Override
    public void onBecameBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        return;
    }

}
