package ctrip.android.map.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.map.navigation.model.MapSelectedResultModel;

/**
 * Navigation to a place in another map app: a dialog lists the navigation apps installed on the
 * device, and the one picked is opened with a route to the model's destination.
 */
public class CTMapNavigationManager {

    /** Where the current navigation request comes from (CRN page, CRN map, hybrid page...). */
    public static CTMapNavigationCallPlatform currentCallPlatform;

    /**
     * The order of the constants sets the order of the dialog's items. Only installed apps are
     * listed.
     */
    private enum NavigationApp {
        BAIDU("baidu", "百度地图", "com.baidu.BaiduMap"),
        GAODE("gaode", "高德地图", "com.autonavi.minimap"),
        TENCENT("tencent", "腾讯地图", "com.tencent.map"),
        GOOGLE("google", "Google Maps", "com.google.android.apps.maps");

        final String mapName;
        final String title;
        final String packageName;

        NavigationApp(String mapName, String title, String packageName) {
            this.mapName = mapName;
            this.title = title;
            this.packageName = packageName;
        }
    }

    public static void popMapNavigationDialog(final Activity activity, final CTMapNavigationModel model, final OnMapNavigationSelectedListener listener) {
        // Nothing is shown without a live activity and a destination.
        if (activity == null || activity.isFinishing() || model == null || model.getToLatLng() == null) {
            return;
        }
        final List<NavigationApp> apps = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        for (NavigationApp app : NavigationApp.values()) {
            // A package that has a launch intent counts as installed.
            if (packageManager.getLaunchIntentForPackage(app.packageName) != null) {
                apps.add(app);
            }
        }
        if (apps.isEmpty()) {
            // With no app installed, only this message is shown, and the listener is not called.
            new AlertDialog.Builder(activity).setMessage("未安装地图应用").setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        String[] titles = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            titles[i] = apps.get(i).title;
        }
        new AlertDialog.Builder(activity)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the filtered list, in the same order as the titles.
                        NavigationApp app = apps.get(which);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildUri(app, model)));
                        // Sends the intent to the chosen app only. If it cannot start, the
                        // exception is caught and printed.
                        intent.setPackage(app.packageName);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The listener is called even when starting the app failed.
                        if (listener != null) {
                            listener.onMapSelected(new MapSelectedResultModel(app.mapName));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static String buildUri(NavigationApp app, CTMapNavigationModel model) {
        CTMapNavigationLatLng to = model.getToLatLng();
        // The title is URI-encoded, and a null title becomes an empty one.
        String name = Uri.encode(model.getToAddressTitle() == null ? "" : model.getToAddressTitle());
        String latLng = to.getLatitude() + "," + to.getLongitude();
        // Upper-cased, so "bd09" and "BD09" both match. A null type becomes empty.
        String type = to.getCoordinateType() == null ? "" : to.getCoordinateType().toUpperCase();
        // Only "walking" selects walking, in any case. Every other mode drives.
        boolean walking = "walking".equalsIgnoreCase(model.getNavigateMode());
        switch (app) {
            case BAIDU:
                // Anything other than BD09 or WGS84, including an empty type, is sent as gcj02.
                String coordType = "BD09".equals(type) ? "bd09ll" : ("WGS84".equals(type) ? "wgs84" : "gcj02");
                return "baidumap://map/direction?destination=latlng:" + latLng + "|name:" + name
                        + "&coord_type=" + coordType + "&mode=" + (walking ? "walking" : "driving");
            case GAODE:
                return "amapuri://route/plan/?dlat=" + to.getLatitude() + "&dlon=" + to.getLongitude()
                        + "&dname=" + name + "&dev=" + ("WGS84".equals(type) ? 1 : 0) + "&t=" + (walking ? 2 : 0);
            case TENCENT:
                // The coordinate type is not passed to this app.
                return "qqmap://map/routeplan?type=" + (walking ? "walk" : "drive") + "&to=" + name + "&tocoord=" + latLng;
            case GOOGLE:
            default:
                // Only the point and the mode are passed, not the name or the coordinate type.
                return "google.navigation:q=" + latLng + "&mode=" + (walking ? "w" : "d");
        }
    }
}
