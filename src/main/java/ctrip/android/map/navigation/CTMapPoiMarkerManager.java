package ctrip.android.map.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapPoiMarkerModel;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import com.ctrip.minotro.crn.plugin.navigation.util.CTMapNavigationLogUtil;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;
import ctrip.android.map.navigation.language.CTNavigationLanguageData;
import ctrip.android.map.navigation.language.CTNavigationLanguageManager;
import ctrip.android.map.navigation.model.MapSelectedResultModel;
import ctrip.android.map.navigation.type.NavigationMapType;

/**
 * Shows one marked place in another map app: a dialog lists the map apps installed on the device,
 * and the one picked is opened with a marker at the model's point.
 */
public class CTMapPoiMarkerManager {

    /** Where the current request comes from (CRN page, hybrid page...). */
    public static CTMapNavigationCallPlatform currentCallPlatform;

    /**
     * Only these four apps are offered, and their order here is the order of the dialog's rows.
     */
    private static final NavigationMapType[] MARKER_MAPS = {
            NavigationMapType.BAIDU, NavigationMapType.GAODE, NavigationMapType.TENCENT, NavigationMapType.GOOGLE};

    public static void popMapPoiMarkerDialog(final Activity activity, final CTMapPoiMarkerModel model, final OnMapNavigationSelectedListener listener) {
        // With no usable activity, model or point, nothing shows and the listener is never called.
        if (activity == null || activity.isFinishing() || model == null || model.getLatLng() == null) {
            return;
        }
        final CTMapNavigationBehaviorType behaviorType = CTMapNavigationBehaviorType.POIMARKER;
        final List<NavigationMapType> maps = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        for (NavigationMapType mapType : MARKER_MAPS) {
            // An app counts as installed only when it has a launch intent; an installed package
            // with no launcher entry is not offered.
            if (packageManager.getLaunchIntentForPackage(mapType.getPackageName()) != null) {
                maps.add(mapType);
            }
        }
        // When no map app is installed, a toast shows instead of the dialog and the listener is
        // never called.
        if (maps.isEmpty()) {
            CTMapNavigationLogUtil.logNavigateEmptyOption(behaviorType);
            CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNoMapToastData()));
            return;
        }
        String[] titles = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            titles[i] = maps.get(i).getDisplayName();
        }
        new AlertDialog.Builder(activity)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // `which` can index maps directly because titles was built from maps in
                        // the same order.
                        NavigationMapType mapType = maps.get(which);
                        CTMapNavigationLogUtil.logMapBtnClick(behaviorType, mapType);
                        String uri = buildUri(mapType, model);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        // Restricting the intent to the chosen package keeps any other app from
                        // taking the URI; otherwise a browser could open the https Google link.
                        intent.setPackage(mapType.getPackageName());
                        String errorMsg = null;
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMsg = e.toString();
                            CTNavigationExternalApiProvider.showToast(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getNotSupportToastData()));
                        }
                        // The open attempt is logged in either case; errorMsg stays null when the
                        // start succeeded.
                        CTMapNavigationLogUtil.logOpenMapUri(behaviorType, mapType, uri, errorMsg);
                        if (listener != null) {
                            listener.onMapSelected(new MapSelectedResultModel(mapType.getKey()));
                        }
                    }
                })
                .setNegativeButton(CTNavigationLanguageManager.getLanguageText(CTNavigationLanguageData.getCancelTextData()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CTMapNavigationLogUtil.logCancelBtnClick(behaviorType);
                    }
                })
                .show();
    }

    private static String buildUri(NavigationMapType mapType, CTMapPoiMarkerModel model) {
        CTMapNavigationLatLng point = model.getLatLng();
        // Title and content are URI-encoded, and null becomes an empty string, so they can be
        // appended as query values.
        String title = Uri.encode(model.getAddressTitle() == null ? "" : model.getAddressTitle());
        String content = Uri.encode(model.getContent() == null ? "" : model.getContent());
        String latLng = point.getLatitude() + "," + point.getLongitude();
        // The type is compared in upper case; a null type matches neither BD09 nor WGS84.
        String type = point.getCoordinateType() == null ? "" : point.getCoordinateType().toUpperCase();
        switch (mapType) {
            case BAIDU:
                // BD09 maps to bd09ll and WGS84 to wgs84; any other type, including none, is sent
                // as gcj02.
                String coordType = "BD09".equals(type) ? "bd09ll" : ("WGS84".equals(type) ? "wgs84" : "gcj02");
                return "baidumap://map/marker?location=" + latLng + "&title=" + title + "&content=" + content
                        + "&coord_type=" + coordType;
            case GAODE:
                return "androidamap://viewMap?poiname=" + title + "&lat=" + point.getLatitude() + "&lon=" + point.getLongitude()
                        + "&dev=" + ("WGS84".equals(type) ? 1 : 0);
            case TENCENT:
                // No coordinate type is sent here, so the point goes as given.
                return "qqmap://map/marker?marker=coord:" + latLng + ";title:" + title + ";addr:" + content;
            case GOOGLE:
            default:
                // The Google title wins when it is non-empty; otherwise the encoded common title
                // is used, which may be empty.
                String label = TextUtils.isEmpty(model.getGoogleAddressTitle()) ? title : Uri.encode(model.getGoogleAddressTitle());
                String uri = "https://www.google.com/maps/search/?api=1&query=" + latLng;
                // With a place id, the https search link carries it. Without one, a non-empty
                // label switches to a geo: URI, e.g. "geo:31.2,121.4?q=31.2,121.4(Hotel)". With
                // neither, the plain search link stays.
                if (!TextUtils.isEmpty(model.getGooglePlaceId())) {
                    uri += "&query_place_id=" + Uri.encode(model.getGooglePlaceId());
                } else if (!TextUtils.isEmpty(label)) {
                    uri = "geo:" + latLng + "?q=" + latLng + "(" + label + ")";
                }
                return uri;
        }
    }
}
