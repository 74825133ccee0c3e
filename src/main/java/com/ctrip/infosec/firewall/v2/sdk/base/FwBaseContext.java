/*
 * Holds the process-wide application Context and FwBaseInfoProvider in static fields. The hooks
 * read the context through getAppContext. init or the setters must run before
 * startFirewallService, which starts FirewallService from the stored context and would throw a
 * NullPointerException if none is set.
 */
package com.ctrip.infosec.firewall.v2.sdk.base;

import android.content.Context;
import android.content.Intent;

import com.ctrip.infosec.firewall.v2.sdk.service.FirewallService;

public class FwBaseContext {

    private static Context appContext;

    private static FwBaseInfoProvider infoProvider;

    public static FwBaseInfoProvider getInfoProvider() {
        return infoProvider;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, FwBaseInfoProvider fwBaseInfoProvider) {
        appContext = context;
        infoProvider = fwBaseInfoProvider;
    }

    public static void setInfoProvider(FwBaseInfoProvider fwBaseInfoProvider) {
        infoProvider = fwBaseInfoProvider;
    }

    public static void setAppContext(Context context){
        appContext = context;
    }

    public static void startFirewallService() {
        appContext.startService(new Intent(appContext, FirewallService.class));
    }

}
