/*
 * Builds, once per process, a complete HTML page that loads the Google Maps JavaScript API and
 * defines the page functions used to drive the map from Java. The private constructor first points
 * the shared static server address at googleApisHost, then caches the head, style, script-tag and
 * footer fragments from it, so that order decides which host serves the API script. buildHtml
 * joins those cached fragments with an inline script whose functions report map events to, and
 * read marker data from, a JavaScript object named mapDAO.
 */
package com.ctrip.minotro.aphone.ui.locate;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class GoogleJSMapHelper {
    /**
     * Created lazily by getInstance on its first call and kept for the life of the class.
     */
    private static GoogleJSMapHelper instance;

    static final String googleCnHost = "https://ditu.google.cn";

    static final String googleApisHost = "https://maps.googleapis.com";
    /**
     * Starts as the ditu.google.cn host, but the constructor overwrites it with googleApisHost
     * before any fragment is built, so the cached script tag loads from maps.googleapis.com.
     */
    static String serverAddress = googleCnHost;

    private GoogleJSMapHelper() {
        super();
        // Must run before initHtmlParts, which reads serverAddress once; swapping the two calls
        // would leave the script tag on the host held at class load.
        resetServerAddress();
        initHtmlParts();
    }

    /**
     * Because the instance is built only on the first call, the fragments are computed once, and
     * later changes to serverAddress never reach them.
     */
    public static GoogleJSMapHelper getInstance() {
        if (instance == null) {
            instance = new GoogleJSMapHelper();
        }
        return instance;
    }

    private void resetServerAddress() {
        serverAddress = googleApisHost;
    }

    private String htmlHeader;
    private String htmlStyle;
    private String scriptTag;
    private String htmlFooter;

    /**
     * Copies the static address into a local before building each fragment. The hard-coded
     * ditu.google.cn tag is only a fallback for an empty address; any non-empty address replaces
     * it, so googleApisHost yields a src of that host followed by /maps/api/js with the geometry
     * library, which getScreenMapRadius depends on.
     */
    private void initHtmlParts() {
        String serverAddress = GoogleJSMapHelper.serverAddress;
        htmlHeader = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" contents=\"initial-scale=1.0, user-scalable=no\" />";
        htmlStyle = "<style type=\"text/css\">"
            + "html { height: 100% } body { height: 100%; margin: 0; padding: 0 } #map_canvas { height: 100% }"
            + "</style>";
        scriptTag = "<script type=\"text/javascript\" src=\"https://ditu.google.cn"
            + "/maps/api/js?libraries=geometry&sensor=false&language=zhCN\"></script>";
        if (!TextUtils.isEmpty(serverAddress)) {
            scriptTag
                = "<script type=\"text/javascript\" src=\"" + serverAddress + "/maps/api/js?libraries=geometry&sensor=false&language=zhCN\">"
                + "</script>";
        }

        // Calls initialize() on body load, so the map is created only after the API script in the
        // head has loaded; initialize draws into the map_canvas div.
        htmlFooter = "</head><body onload=\"initialize()\"><div id=\"map_canvas\" style=\"width:100%; height:100%\"></div></body></html>";

        Logger.d("mHTMLHeader\n" + htmlHeader);
        Logger.d("HTMLFooter\n" + htmlFooter);
        Logger.d("googleMapServerAddress=" + serverAddress);

        // Spliced verbatim into the mapOptions object literal in getScript, so it must keep its
        // trailing comma.
        zoomControlOption = "zoomControl: false,";
    }

    /**
     * Concatenates header, style, API script tag, inline script and footer in that order; an
     * unfilled fragment would appear as the text null.
     */
    public String buildHtml(){
        String HTML = htmlHeader + htmlStyle + scriptTag + getScript() + htmlFooter;
        Logger.d("HTML", HTML);
        return HTML;
    }

    // Page script; its functions call back into the Java object exposed as window.mapDAO.
    private String getScript() {
        // initialize stops with onMapLoadFailed when the global google is missing; otherwise it
        // creates the map at zoom 15, forwards every center and zoom change to mapDAO, then calls
        // onMapLoaded. addMarker and addHotelDetailMapMarker do nothing while markers is
        // non-empty, so a refresh needs clearMarker first; each asks mapDAO for the count and, per
        // index, the latitude, longitude and icon. performClickMarker uses the same index into
        // markers, so it only works after markers exist.
        String script = "<script type=\"text/javascript\">"
            + "var map = null; var markers = []; var infoWindow = null; var star = null; var myLocation = null;"
            + "function initialize() { "
            + "console.log('initialize()');"
            + "if (typeof(google) === 'undefined'){"
            + "console.log('google load error.');"
            + " window.mapDAO.onMapLoadFailed(); return;}"
            + "console.log('register ok?');"
            + "var mapOptions = { zoom: 15, "
            + zoomControlOption
            + "mapTypeControl: false, streetViewControl: false, "
            + "mapTypeId: google.maps.MapTypeId.ROADMAP };"
            + "map = new google.maps.Map(document.getElementById('map_canvas'), mapOptions);"
            + "infoWindow = new google.maps.InfoWindow({maxWidth:window.screen.availWidth/4 });"
            + "google.maps.event.addListener(map, 'center_changed', function() { "
            + "var center = map.getCenter(); "
            + "window.mapDAO.onMapCenterChanged(center.lat(), center.lng()) }); "
            + "google.maps.event.addListener(map, 'zoom_changed', function() { "
            + "window.mapDAO.onMapZoomChanged(map.getZoom()) });"
            + " window.mapDAO.onMapLoaded(); }"
            + "function addMarker() {"
            + "console.log('addMarker()'); "
            + "if (markers.length > 0) { "
            + "console.log('?! markers is not empty');"
            + " return;\t }"
            + " var markerSize = window.mapDAO.getDataSize();"
            + "console.log('markerSize = '+markerSize); "
            + "for (var i = 0; i < markerSize; i++) { "
            + "addMarkerInternal(i); }"
            + " }"
            + "function addHotelDetailMapMarker() {"
            + "console.log('addMarker()'); "
            + "if (markers.length > 0) { "
            + "console.log('?! markers is not empty');"
            + " return;\t }"
            + " var markerSize = window.mapDAO.getDataSize();"
            + "console.log('markerSize = '+markerSize); "
            + "for (var i = 0; i < markerSize; i++) { "
            + "addMarkerInternal(i); }"
            + " }"
            + "function clearMarker() {"
            + "console.log('clearMarker()'); "
            + "for (var i in markers) { "
            + "console.log('clearMarker() '+i); "
            + "+markers[i].setMap(null); } "
            + "markers.length = 0; }"
            + "function zoomToSpan(swLat,swLng,neLat,neLng) { "
            + "console.log('zoomToSpan()'); "
            + "var swLatLng = new google.maps.LatLng(swLat, swLng); "
            + "var neLatLng = new google.maps.LatLng(neLat, neLng); "
            + "var latLngBounds = new google.maps.LatLngBounds(swLatLng, neLatLng); "
            + "map.fitBounds(latLngBounds); console.log('map.fitBounds()'); "
            + "}"
            + "function addMarkerInternal(indexOf4Class) { "
            + "console.log('addMarkerInternal()'); "
            + "var coordinate = new google.maps.LatLng(window.mapDAO.getItemLat(indexOf4Class), window.mapDAO.getItemLon(indexOf4Class)); "
            + "var marker = new google.maps.Marker({ position: coordinate, map: map, "
            + "draggable: false, icon: window.mapDAO.getMarkerIcon(indexOf4Class) });"
            + " markers.push(marker); "
            + " google.maps.event.addListener(marker, 'click', function() { infoWindow.setVersionCode(window.mapDAO.getItemName(indexOf4Class)); "
            + "infoWindow.open(map, marker); window.mapDAO.onMarkerClicked(indexOf4Class); });"
            + " }"
            + "function searchOnMap() { "
            + "window.mapDAO.searchOnScreenMapBy(map.getCenter().lat(), "
            + "map.getCenter().lng(), getScreenMapRadius()); }"
            + "function getScreenMapRadius() { "
            + "var center = map.getCenter(); "
            + "var topCenter = new google.maps.LatLng(map.getBounds().getNorthEast().lat(), center.lng()); "
            + "return google.maps.geometry.spherical.computeDistanceBetween(center, topCenter); }"
            + "function setMapCenter(lat, lng) {"
            + "console.log('setMapCenter()'); map.setCenter(new google.maps.LatLng(lat, lng)); }"
            + "function setMapCenterAndZoom(lat, lng, zoom) { "
            + "console.log('setMapCenterAndZoom('+lat+','+lng+','+zoom+')');"
            + " map.setCenter(new google.maps.LatLng(lat, lng)); map.setZoom(zoom); }"
            + "function setMapCenterZoom(lat, lng) { "
            + "console.log('setMapCenterZoom('+lat+','+lng+','+')'); "
            + "map.setCenter(new google.maps.LatLng(lat, lng)); map.setZoom(map.getZoom()+1); "
                + " map.setZoom(map.getZoom()-1);}"
            + "function addStar(lat,lng,titles,iconPath){"
            + "console.log('addStar()'); "
            + "if(star !== null){ star.setMap(null); } "
            + "var starLatLng = new google.maps.LatLng(lat, lng); "
            + "star = new google.maps.Marker({ position: starLatLng, map: map, draggable: false, icon: iconPath }); "
            + "if(titles !== undefined && titles.length > 0){ google.maps.event.addListener(star, 'click', function() { "
            + "infoWindow.setVersionCode(titles); infoWindow.open(map, star); });}" +
            " google.maps.event.addListener(star, 'click', function () { "
            + "window.mapDAO.onStarMarkerClicked(); });}"
            + "function showStarInfoWindow(){"
            + "console.log('showStarInfoWindow');"
            + "infoWindow.setVersionCode(window.mapDAO.getStarName()); "
            + "infoWindow.open(map, star);} "
            + "function removeStar(){"
            + "console.log('removeStar()');"
            + "\tstar.setMap(null); star = null;\t"
            + "}"
            + "function setMyLocation(lat,lng){"
            + "console.log('setMyLocation()');"
            + "if(myLocation !== null){myLocation.setMap(null);} "
            + "var latLng = new google.maps.LatLng(lat, lng); "
            + "myLocation = new google.maps.Marker({ position: latLng, map: map, draggable: false, icon: 'file:///android_asset/ico_map_locate.png' }); "
            + " }"
            + "function performClickMarker(indexOf4Class){"
            + "google.maps.event.trigger(markers[indexOf4Class],'click');"
            + "}"
            + "function zoomIn(){ map.setZoom(map.getZoom()+1);}"
            + "function zoomOut(){ map.setZoom(map.getZoom()-1);}"
            + "</script>";
        // getScreenMapRadius returns meters from the center to the north edge at the center's
        // longitude, half the visible height: center latitude 31.00 with the northeast corner at
        // 31.01 gives about 1.1 km, which searchOnMap passes on. setMapCenterZoom nets no zoom
        // change but fires two zoom_changed callbacks. addStar and setMyLocation detach any
        // previous marker first; removeStar expects a star to exist.
        return script;
    }

    /**
     * Set by initHtmlParts and read by getScript when buildHtml runs, so the constructor must fill
     * it before any page is built.
     */
    private String zoomControlOption;
}
