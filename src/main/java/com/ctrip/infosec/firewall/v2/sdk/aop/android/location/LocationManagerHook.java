/*
 * Gates LocationManager queries and listener registrations behind a privacy policy. Each proxy
 * method stands in for the matching LocationManager call and asks PrivacyManager for an ActionType
 * keyed by the class name and the method name. It runs the original call only when the answer is
 * listen. For inject, the hardware model name, getProvider and the navigation-message callbacks
 * serve a string from CacheProvider under the key "class:method", filling it from the original
 * call when it is absent. Every other outcome returns a neutral value such as false, null, an
 * empty string or list, or -1, and the void requests simply do nothing.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.location;

import android.app.PendingIntent;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Proxies LocationManager calls: the original method runs only when the privacy policy
 * answers "listen"; otherwise a neutral value (or a cached one for "inject") is returned.
 */
@Weaver
public class LocationManagerHook {

    /**
     * Log tag for the messages written when an original call fails inside an inject branch.
     */
    private static final String TAG = "LocationManagerHook";

    private static final String LOCATION_MANAGER_CLASS = "android.location.LocationManager";

    private static final String GET_LAST_LOCATION = "getLastLocation";
    private static final String GET_ALL_PROVIDERS = "getAllProviders";
    private static final String GET_GNSS_YEAR_OF_HARDWARE = "getGnssYearOfHardware";
    private static final String GET_LAST_KNOWN_LOCATION = "getLastKnownLocation";
    private static final String GET_PROVIDERS = "getProviders";
    private static final String GET_BEST_PROVIDER = "getBestProvider";
    private static final String GET_CURRENT_LOCATION = "getCurrentLocation";
    private static final String GET_GPS_STATUS = "getGpsStatus";
    private static final String ADD_GPS_STATUS_LISTENER = "addGpsStatusListener";
    private static final String REGISTER_GNSS_MEASUREMENTS_CALLBACK = "registerGnssMeasurementsCallback";
    private static final String REGISTER_GNSS_STATUS_CALLBACK = "registerGnssStatusCallback";
    private static final String REQUEST_LOCATION_UPDATES = "requestLocationUpdates";
    private static final String GET_PROVIDER = "getProvider";
    private static final String GET_GNSS_HARDWARE_MODEL_NAME = "getGnssHardwareModelName";
    private static final String REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK = "registerGnssNavigationMessageCallback";

    /**
     * Each overload has its own proxy with the same parameter list as the LocationManager method
     * it covers; this one takes a provider, a listener and a Looper.
     */
    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        // The policy is asked first on every call, and its answer depends only on the class and
        // method name, never on the provider or listener. Every requestLocationUpdates overload
        // therefore gets the same decision.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        // equals is called on the constant, so a null decision simply fails the test and the
        // request is dropped rather than throwing.
        if (ActionType.listen.equals(ret)) {
            // Origin.callVoid() runs the original void method with the caller's arguments. Skipping it is
            // the whole effect of a non-listen decision.
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, Executor executor, LocationListener listener) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            // The Executor form behaves the same way: unless the decision is listen, the listener
            // is never registered and receives no callbacks.
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = ADD_GPS_STATUS_LISTENER)
    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, ADD_GPS_STATUS_LISTENER);
        if (ActionType.listen.equals(ret)) {
            // Origin.call() runs the original method and returns its result, which is cast to the
            // declared return type.
            return (Boolean) Origin.call();
        }
       // Returning false reports the listener as not added. There is no inject branch here, so an
       // inject decision also lands on this line.
       return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_ALL_PROVIDERS)
    public List<String> getAllProviders() {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_ALL_PROVIDERS);
        if (ActionType.listen.equals(ret)) {
            return (List<String>) Origin.call();
        }
       // A fresh empty ArrayList is built on each call, so callers that iterate or add to the
       // result never see null.
       return new ArrayList<String>();
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_BEST_PROVIDER)
    public String getBestProvider(Criteria criteria, boolean enabled) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_BEST_PROVIDER);
        if (ActionType.listen.equals(ret)) {
            return (String) Origin.call();
        }
       // An empty string is returned rather than null, so callers that dereference the result do
       // not fail on null.
       return "";
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_CURRENT_LOCATION)
    public void getCurrentLocation(String provider, CancellationSignal cancellationSignal, Executor executor, Consumer<Location> consumer) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_CURRENT_LOCATION);
        if (ActionType.listen.equals(ret)) {
            // When the call is skipped, the consumer is never handed a Location, so code waiting
            // for it gets no reply.
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_GNSS_HARDWARE_MODEL_NAME)
    public String getGnssHardwareModelName() {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_GNSS_HARDWARE_MODEL_NAME);
        if (ActionType.listen.equals(ret)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(ret)) {
            // Serve the cached value, filling the cache from the original call when empty
            String stringResult = CacheProvider.getInstance().get(LOCATION_MANAGER_CLASS + ":" + GET_GNSS_HARDWARE_MODEL_NAME);
            // This starts empty so that a failing original call leaves "" to be cached and
            // returned.
            String result = "";
            // A null from the cache means there is no entry. Any stored string, even "", is served
            // without calling the original method.
            if (stringResult == null) {
                try {
                    result = (String) Origin.call();
                } catch (Exception e) {
                    // Only the message is logged. The exception is swallowed, so the inject path
                    // never passes it to the caller.
                    Log.e(TAG, e.toString());
                }
                // The entry is written even after a failure, with an expiry of 60 in
                // CacheProvider's unit. Example: the first inject call throws, "" is cached, and a
                // second call within the expiry returns "" directly without retrying.
                CacheProvider.getInstance().putWithExpiry(LOCATION_MANAGER_CLASS + ":" + GET_GNSS_HARDWARE_MODEL_NAME, result, 60);
                stringResult = result;
            }
            return stringResult;
      }
       // Reached for any decision other than listen or inject, including null.
       return "";
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_GNSS_YEAR_OF_HARDWARE)
    public int getGnssYearOfHardware() {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_GNSS_YEAR_OF_HARDWARE);
        if (ActionType.listen.equals(ret)) {
            return (Integer) Origin.call();
        }
       // -1 stands for the year whenever the decision is not listen; with no inject branch, inject
       // also gets -1.
       return -1;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_GPS_STATUS)
    public GpsStatus getGpsStatus(GpsStatus status) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_GPS_STATUS);
        if (ActionType.listen.equals(ret)) {
            return (GpsStatus) Origin.call();
        }
       // null is returned and the status argument passed in is left as it was.
       return null;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_LAST_KNOWN_LOCATION)
    public Location getLastKnownLocation(String provider) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_LAST_KNOWN_LOCATION);
        if (ActionType.listen.equals(ret)) {
            return (Location) Origin.call();
        }
       // null is returned as if no fix were known; the provider argument is not consulted on this
       // path.
       return null;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_LAST_LOCATION)
    public Location getLastLocation() {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_LAST_LOCATION);
        if (ActionType.listen.equals(ret)) {
            return (Location) Origin.call();
        }
       // Same neutral null as getLastKnownLocation, under its own policy key.
       return null;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_PROVIDER)
    public LocationProvider getProvider(String provider) throws Exception {
        // The cache key holds no provider name, so within the expiry every inject call returns
        // whatever provider was stored first, whatever the provider argument.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_PROVIDER);
        if (ActionType.listen.equals(ret)) {
            return (LocationProvider) Origin.call();
        } else if (ActionType.inject.equals(ret)) {
            // The provider is cached in serialized Base64 form
            String stringResult = CacheProvider.getInstance().get(LOCATION_MANAGER_CLASS + ":" + GET_PROVIDER);
            if (stringResult == null) {
                try {
                    // The provider is turned into a Base64 string before caching because
                    // CacheProvider stores strings.
                    stringResult = Base64Util.serializeToBase64((LocationProvider) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // On failure, null is returned and nothing is cached, so the next inject call
                    // tries the original again. The hardware model name path differs: it caches
                    // "".
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(LOCATION_MANAGER_CLASS + ":" + GET_PROVIDER, stringResult, 60);
            }
            // Both a freshly stored entry and a cached one go through this decode, so each inject
            // call returns an object rebuilt from the string. The decode has no try block, so
            // anything it throws reaches the caller, which the throws clause allows.
            return (LocationProvider) Base64Util.deserializeFromBase64(stringResult);
        }
         return null;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_PROVIDERS)
    public List<String> getProviders(Criteria criteria, boolean enabled) {
        // Both getProviders overloads use the same policy key, so they are allowed or blocked
        // together. The criteria and enabled flag only reach the original method.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_PROVIDERS);
        if (ActionType.listen.equals(ret)) {
            return (List<String>) Origin.call();
        }
      return new ArrayList<String>();
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_PROVIDERS)
    public List<String> getProviders(boolean enabled) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, GET_PROVIDERS);
        if (ActionType.listen.equals(ret)) {
            return (List<String>) Origin.call();
        }
        // Same empty, mutable list as the Criteria overload, so either form gives callers a
        // non-null result.
        return new ArrayList<String>();
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_MEASUREMENTS_CALLBACK)
    public boolean registerGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback) {
        // The three registerGnssMeasurementsCallback overloads share one policy key and have no
        // inject branch, so any decision but listen reports the registration as failed.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_MEASUREMENTS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        }
        return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_MEASUREMENTS_CALLBACK)
    public boolean registerGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback, Handler handler) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_MEASUREMENTS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            // The Handler only reaches the original call; blocking ignores it.
            return (Boolean) Origin.call();
        }
       return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_MEASUREMENTS_CALLBACK)
    public boolean registerGnssMeasurementsCallback(Executor executor, GnssMeasurementsEvent.Callback callback) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_MEASUREMENTS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        }
      // The Executor form returns the same false; the callback is never registered.
      return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK)
    public boolean registerGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        } else if (ActionType.inject.equals(ret)) {
            // Register through the original call unless a cached "false" exists, falling back to "false" when the original call fails
            String stringResult = CacheProvider.getInstance().get(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
            // "false" is both the default and the value cached when the original call throws.
            String result = "false";
            // Only a cached value that parses as false skips the original call; null or "true"
            // (any case, per Boolean.parseBoolean) runs it again, so each such call registers its
            // callback. Example: the first call registers and caches "true", and the second finds
            // "true", registers too and rewrites "true". If a call then throws, "false" is cached,
            // and later calls within the expiry return false without registering.
            if (stringResult == null || Boolean.parseBoolean(stringResult)) {
                try {
                    // booleanValue turns the result into the text "true" or "false" for the string
                    // cache.
                    result = String.valueOf(((Boolean) Origin.call()).booleanValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                // The entry is rewritten after every attempt of the original call, success or
                // failure.
                CacheProvider.getInstance().putWithExpiry(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK, result, 60);
                stringResult = result;
            }
            // Returns the value just cached, or the cached "false" when the original call was
            // skipped.
            return Boolean.parseBoolean(stringResult);
        }
        return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK)
    public boolean registerGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback, Handler handler) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        } else if (ActionType.inject.equals(ret)) {
            // Same inject flow and cache key as the single-argument overload; the Handler only
            // reaches the original call.
            String stringResult = CacheProvider.getInstance().get(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
            String result = "false";
            if (stringResult == null || Boolean.parseBoolean(stringResult)) {
                try {
                    result = String.valueOf(((Boolean) Origin.call()).booleanValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                CacheProvider.getInstance().putWithExpiry(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK, result, 60);
                stringResult = result;
            }
            return Boolean.parseBoolean(stringResult);
        }
        return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK)
    public boolean registerGnssNavigationMessageCallback(Executor executor, GnssNavigationMessage.Callback callback) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        } else if (ActionType.inject.equals(ret)) {
            // This uses the same inject flow and shared cache key as the other navigation-message
            // overloads. The executor only matters when the original method runs.
            String stringResult = CacheProvider.getInstance().get(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK);
            String result = "false";
            if (stringResult == null || Boolean.parseBoolean(stringResult)) {
                try {
                    result = String.valueOf(((Boolean) Origin.call()).booleanValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                CacheProvider.getInstance().putWithExpiry(LOCATION_MANAGER_CLASS + ":" + REGISTER_GNSS_NAVIGATION_MESSAGE_CALLBACK, result, 60);
                stringResult = result;
            }
            return Boolean.parseBoolean(stringResult);
        }
        // Reached for decisions other than listen or inject, including null.
        return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_STATUS_CALLBACK)
    public boolean registerGnssStatusCallback(GnssStatus.Callback callback) {
        // The three registerGnssStatusCallback overloads share one policy key and have no inject
        // branch, so every decision but listen returns false.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_STATUS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        }
        return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_STATUS_CALLBACK)
    public boolean registerGnssStatusCallback(GnssStatus.Callback callback, Handler handler) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_STATUS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        }
       // The Handler form is blocked the same way; the callback gets no status events.
       return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REGISTER_GNSS_STATUS_CALLBACK)
    public boolean registerGnssStatusCallback(Executor executor, GnssStatus.Callback callback) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REGISTER_GNSS_STATUS_CALLBACK);
        if (ActionType.listen.equals(ret)) {
            return (Boolean) Origin.call();
        }
      // The Executor form also reports failure when blocked.
      return false;
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(long minTime, float minDistance, Criteria criteria, PendingIntent pIntent) {
        // In the PendingIntent form, a skipped call means the intent is never registered, so it is
        // never sent.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
        // In the Criteria form, the provider choice happens only inside the original method, so a
        // blocked call never picks a provider.
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(long minTime, float minDistance, Criteria criteria, Executor executor, LocationListener listener) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            // Same single policy key; only listen reaches the original method.
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, PendingIntent intent) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            // A provider-named PendingIntent request follows the same rule: the intent is
            // registered only when the decision is listen.
            Origin.callVoid();
        }
    }

    @TargetClass(LOCATION_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = REQUEST_LOCATION_UPDATES)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        ActionType ret = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), LOCATION_MANAGER_CLASS, REQUEST_LOCATION_UPDATES);
        if (ActionType.listen.equals(ret)) {
            // This last overload is gated by the same decision as every other
            // requestLocationUpdates proxy.
            Origin.callVoid();
        }
    }
}
