/*
 * Intercepts package-listing and package-lookup calls on ApplicationPackageManager, the class
 * behind Context.getPackageManager(), and gates each one through PrivacyManager.checkPrivacy.
 * getInstalledApplications, getInstalledPackages and queryIntentActivities only pass the real
 * result for listen and otherwise return an empty list. The two AsUser listing methods and both
 * getPackageInfo variants also support inject, which serves a Base64 copy of a real result cached
 * by CacheProvider with expiry 60. For those four, any other action returns null. Cache keys are
 * only "class:method", so arguments never separate cache entries.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.app;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

@Weaver
public class ApplicationPackageManagerHook {

    private static final String TAG = "PackageManagerHook";

    private static final String CLASS_NAME = "android.app.ApplicationPackageManager";

    private static final String METHOD_GET_INSTALLED_PACKAGES = "getInstalledPackages";
    private static final String METHOD_GET_INSTALLED_APPLICATIONS = "getInstalledApplications";
    private static final String METHOD_QUERY_INTENT_ACTIVITIES = "queryIntentActivities";
    private static final String METHOD_GET_INSTALLED_PACKAGES_AS_USER = "getInstalledPackagesAsUser";
    private static final String METHOD_GET_INSTALLED_APPLICATIONS_AS_USER = "getInstalledApplicationsAsUser";
    private static final String METHOD_GET_PACKAGE_INFO = "getPackageInfo";
    private static final String METHOD_GET_PACKAGE_INFO_AS_USER = "getPackageInfoAsUser";


    /**
     * Without an inject branch, every action other than listen, inject included, gets an empty
     * ArrayList.
     */
    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_INSTALLED_APPLICATIONS)
    public List<ApplicationInfo> hookGetInstalledApplications(int flags) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_INSTALLED_APPLICATIONS);
        if (ActionType.listen.equals(actionType)) {
            return (List<ApplicationInfo>) Origin.call();
        }
        return new ArrayList<>();
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_INSTALLED_APPLICATIONS_AS_USER)
    public List<ApplicationInfo> hookGetInstalledApplicationsAsUser(int flags, int userId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_INSTALLED_APPLICATIONS_AS_USER);
        if (ActionType.listen.equals(actionType)) {
            return (List<ApplicationInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Because the key ignores flags and userId, a query for a second user within the
            // expiry gets the list cached for the first.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_INSTALLED_APPLICATIONS_AS_USER);
            if (ret == null) {
                try {
                    // Errors from the real call or from serialization are logged and yield null
                    // with nothing cached, so the next inject call retries.
                    ret = Base64Util.serializeToBase64((List<ApplicationInfo>) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                // Stores the Base64 text with expiry 60; later inject calls decode this string
                // until CacheProvider drops it.
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_INSTALLED_APPLICATIONS_AS_USER, ret, 60);
            }
            return (List<ApplicationInfo>) Base64Util.deserializeFromBase64(ret);
        }
        // Actions other than listen and inject return null here, unlike the empty lists from the
        // methods without an inject branch.
        return null;
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_INSTALLED_PACKAGES)
    public List<PackageInfo> hookGetInstalledPackages(int flags) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_INSTALLED_PACKAGES);
        if (ActionType.listen.equals(actionType))
            return (List<PackageInfo>) Origin.call();
        return new ArrayList<>();
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_INSTALLED_PACKAGES_AS_USER)
    public List<PackageInfo> hookGetInstalledPackagesAsUser(int flags, int userId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_INSTALLED_PACKAGES_AS_USER);
        if (ActionType.listen.equals(actionType)) {
            return (List<PackageInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Same flow as getInstalledApplicationsAsUser, under its own key.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_INSTALLED_PACKAGES_AS_USER);
            if (ret == null) {
                try {
                    ret = Base64Util.serializeToBase64((List<PackageInfo>) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_INSTALLED_PACKAGES_AS_USER, ret, 60);
            }
            return (List<PackageInfo>) Base64Util.deserializeFromBase64(ret);
        }
        return null;
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_PACKAGE_INFO)
    public PackageInfo hookGetPackageInfo(String packageName, int flags) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_PACKAGE_INFO);
        if (ActionType.listen.equals(actionType)) {
            return (PackageInfo) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key ignores packageName and flags, so within the expiry, any package name gets
            // the PackageInfo cached for the first package requested.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_PACKAGE_INFO);
            if (ret == null) {
                try {
                    ret = Base64Util.serializeToBase64((PackageInfo) Origin.call());
                } catch (Exception e) {
                    // NameNotFoundException is rethrown so callers see the same checked exception
                    // the real method throws for an unknown package; nothing is cached in that
                    // case.
                    if (e instanceof PackageManager.NameNotFoundException) {
                        throw e;
                    }
                    Log.e(TAG, e.toString());
                    // A null return here can reach callers that expect a PackageInfo.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_PACKAGE_INFO, ret, 60);
            }
            return (PackageInfo) Base64Util.deserializeFromBase64(ret);
        }
        return null;
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_PACKAGE_INFO_AS_USER)
    public PackageInfo hookGetPackageInfoAsUser(String packageName, int flags, int userId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_PACKAGE_INFO_AS_USER);
        if (ActionType.listen.equals(actionType)) {
            return (PackageInfo) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Same flow as getPackageInfo, including the NameNotFoundException rethrow, under its
            // own key that also ignores packageName, flags and userId.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_PACKAGE_INFO_AS_USER);
            if (ret == null) {
                try {
                    ret = Base64Util.serializeToBase64((PackageInfo) Origin.call());
                } catch (Exception e) {
                    if (e instanceof PackageManager.NameNotFoundException) {
                        throw e;
                    }
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_PACKAGE_INFO_AS_USER, ret, 60);
            }
            return (PackageInfo) Base64Util.deserializeFromBase64(ret);
        }
        return null;
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_QUERY_INTENT_ACTIVITIES)
    public List<ResolveInfo> hookQueryIntentActivities(Intent intent, int flags) {
        // Intent matching is left to the real call; any non-listen action returns an empty list,
        // so callers see no resolvable activities.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_QUERY_INTENT_ACTIVITIES);
        if (ActionType.listen.equals(actionType)) {
            return (List<ResolveInfo>) Origin.call();
        } else return new ArrayList<>();
    }
}
