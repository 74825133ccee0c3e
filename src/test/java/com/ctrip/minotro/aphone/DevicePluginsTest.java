package com.ctrip.minotro.aphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoSelectorActivity;
import com.ctrip.ebk.page.calendar.model.EBKDayEntity;
import com.ctrip.minotro.calendar.view.EBKCalendarActivity;
import com.ctrip.minotro.calendar.view.EBKCalendarAdapter;
import com.ctrip.minotro.calendar.view.EBKCalendarView;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.plugin.NativeImagePickerModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.android.view.myctrip.views.passenger.LibScanIDCard;
import ctrip.android.view.scan.activity.ScanNoFrameActivity;
import ebk.wireless.android.zxing.android.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plugins that reach the device: the date range picker, the QR and card scanners and the hotel's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DevicePluginsTest {

    private Application app;
    private Activity page;

    @Before
    public void start() {
        page = Screens.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void calendarPluginHandsThePickedRangeBackToThePage() {
        WritableMap params = Arguments.createMap();
        params.putString("startDate", "20261201");
        params.putString("endDate", "20270301");
        params.putString("currentDate", "20261214");
        List<Object[]> answers = new ArrayList<>();
        Screens.callPlugin(page, "EBKCalendar", "showCalendar", params, answers);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EBKCalendarActivity.class.getName(), open.getComponent().getClassName());
        Activity calendar = ScreenRoutes.start(open);

        // a later day, then an earlier one (starts the range again), then its end
        View confirm = calendar.findViewById(R.id.tv_confirm);
        EBKCalendarView.ICalendarCallback days = (EBKCalendarView.ICalendarCallback) calendar;
        days.onClickWeekView(confirm, 0, day(2026, 12, 28));
        days.onClickWeekView(confirm, 0, day(2026, 12, 24));
        Screens.idle();
        assertFalse(confirm.isEnabled());
        days.onClickWeekView(confirm, 0, day(2026, 12, 27));
        Screens.idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertEquals(1, answers.size());
        ReadableArray range = (ReadableArray) answers.get(0)[0];
        assertEquals(2, range.size());
        assertEquals("20261224", range.getString(0));
        assertEquals("20261227", range.getString(1));
    }

    @Test
    public void calendarMonthStartingOnASundayShowsItsFirstInTheFirstRow() {
        WritableMap params = Arguments.createMap();
        params.putString("startDate", "20261101"); // a Sunday
        params.putString("endDate", "20261130");
        params.putString("currentDate", "20261101");
        Screens.callPlugin(page, "EBKCalendar", "showCalendar", params, new ArrayList<>());
        Activity calendar = ScreenRoutes.start(shadowOf(app).getNextStartedActivity());

        EBKCalendarView view = calendar.findViewById(R.id.calendar_view);
        EBKDayEntity first = ((EBKCalendarAdapter) view.getAdapter()).getMonthAt(0).getWeeks().get(0).getDays().get(0);
        assertEquals(new DateTime(2026, 11, 1, 0, 0), first.getDate());
        assertTrue(first.isCurrentMonth());
    }

    private static EBKDayEntity day(int year, int month, int dayOfMonth) {
        EBKDayEntity day = new EBKDayEntity();
        day.setDate(new DateTime(year, month, dayOfMonth, 0, 0));
        day.setCurrentMonth(true);
        return day;
    }

    @Test
    public void qrScanDecodesTheCameraFrameAndHandsTheCodeToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WritableMap params = Arguments.createMap();
        params.putBoolean("disableJump", true);
        List<Object[]> answers = new ArrayList<>();
        Screens.callPlugin(page, "EBK", "openQrCodeScan", params, answers);
        Activity scan = ScreenRoutes.start(shadowOf(app).getNextStartedActivity());
        Intent toCapture = shadowOf(scan).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();

        // the preview surface comes up and the camera hands over a frame with a QR code in its middle
        SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("https://m.example/checkin?room=8808&guest=2", BarcodeFormat.QR_CODE,
                size.height / 2, size.height / 2);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        for (int i = 0; i < 100 && !capture.isFinishing(); i++) {
            Thread.sleep(50);
            Screens.idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(scan).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Screens.idle();
        assertEquals(1, answers.size());
        assertEquals("https://m.example/checkin?room=8808&guest=2", ((ReadableMap) answers.get(0)[1]).getString("scanResult"));
    }

    @Test
    public void aCardScanLeftWhileTheServerReadsTheCardAnswersThePageOnlyThatItWasCancelled() throws Exception {
        List<Object[]> answers = new ArrayList<>();
        Screens.callPlugin(page, "EBK", "openCardScan", Arguments.createMap(), answers);
        ScanNoFrameActivity scan = (ScanNoFrameActivity) ScreenRoutes.start(shadowOf(app).getNextStartedActivity());
        // an ID card picked from the gallery, its number read on the phone; the server is asked for the name
        File card = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(814, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int[] boxes = new int[44 * 4]; // where the reader found each digit of the number
        for (int i = 0; i < 18; i++) {
            System.arraycopy(new int[]{10 + 20 * i, 40, 28 + 20 * i, 70}, 0, boxes, i * 4, 4);
        }
        LibScanIDCard.setPostion(boxes);
        scan.onActivityResult(ScanNoFrameActivity.IMG_SEL_REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putExtra("ResultStr", "110101199003071234").putExtra("ResultCode", "2").putExtra("CardType", 0)
                .putExtra("AreaRect", new Rect(0, 0, 814, 200)).putExtra("ImgWidth", 814).putExtra("ImgHeight", 200)
                .putExtra("LocalOriginalUrl", card.getPath()).putExtra("LocalUrl", card.getPath()));

        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.answer("doOCR", "{\"name\":\"张三\"}");
        assertEquals(1, answers.size());
        assertEquals("scan cancel", ((ReadableMap) answers.get(0)[0]).getString("errorMessage"));
    }

    @Test
    public void imagePickerOpensForAPageThatSendsOnlyTheCount() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WritableMap params = Arguments.createMap();
        params.putInt("maxPhotoCount", 3);
        new NativeImagePickerModule(new ReactApplicationContext(page)).selectImages(page, "selectImages", params, answer -> { });
        Screens.idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("limit", 0));
        assertTrue(open.getBooleanExtra("needRotate", false));
    }

    @Test
    public void wifiPluginsListTheNetworksTellTheConnectedOneAndConnectAnother() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("Hotel-Lobby", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                scanResult("Hotel-Guest", "aa:bb:cc:00:00:02", "[ESS]", -90)));
        Object[] list = Screens.callPlugin(page, "EBK", "getWifiList", Arguments.createMap());
        ReadableArray networks = ((ReadableMap) list[1]).getArray("wifiList");
        assertEquals(2, networks.size());
        assertEquals("Hotel-Lobby", networks.getMap(0).getString("ssid"));
        assertTrue(networks.getMap(0).getBoolean("encrypted"));
        assertEquals("aa:bb:cc:00:00:02", networks.getMap(1).getString("bssid"));
        assertFalse(networks.getMap(1).getBoolean("encrypted"));

        // connected to the open guest network, saved without a password
        WifiConfiguration guest = new WifiConfiguration();
        guest.SSID = "\"Hotel-Guest\"";
        guest.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifi.addNetwork(guest);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Hotel-Guest");
        shadowOf(info).setBSSID("aa:bb:cc:00:00:02");
        shadowOf(wifi).setConnectionInfo(info);
        Object[] connected = Screens.callPlugin(page, "EBK", "getConnectedWifi", Arguments.createMap());
        ReadableMap current = ((ReadableMap) connected[1]).getMap("wifiInfo");
        assertEquals("\"Hotel-Guest\"", current.getString("ssid"));
        assertFalse(current.getBoolean("encrypted"));

        // the lobby network with its password: it is saved beside the guest network and enabled
        WritableMap lobby = Arguments.createMap();
        lobby.putString("SSID", "Hotel-Lobby");
        lobby.putString("password", "lobby2026");
        List<Object[]> answers = new ArrayList<>();
        Screens.callPlugin(page, "EBK", "connectWifi", lobby, answers);
        assertTrue(answers.isEmpty()); // the answer comes with the connection's broadcast
        List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
        assertEquals(2, saved.size());
        assertEquals("\"Hotel-Guest\"", saved.get(0).SSID);
        assertEquals("\"Hotel-Lobby\"", saved.get(1).SSID);
        assertEquals("\"lobby2026\"", saved.get(1).preSharedKey);
        assertEquals(saved.get(1).networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals("\"Hotel-Lobby\"", Storage.getWifiSsid());
    }

    @Test
    public void wifiScanAndConnectAnswerThePageOnlyForTheirOwnCall() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("Hotel-Lobby", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50)));
        Activity rnPage = Robolectric.buildActivity(FragmentActivity.class).setup().get(); // asks for permissions as RN pages do
        // the page asks for the list twice, each scan answers; then the phone scans again by itself
        List<Object[]> first = new ArrayList<>();
        List<Object[]> second = new ArrayList<>();
        Screens.callPlugin(rnPage, "InnerTools", "getScanWifi", Arguments.createMap(), first);
        Screens.callPlugin(rnPage, "InnerTools", "getScanWifi", Arguments.createMap(), second);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Screens.idle();
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertTrue(((ReadableMap) second.get(0)[1]).getString("data").contains("Hotel-Lobby"));

        // the lobby network is connected; later the phone leaves it
        WritableMap lobby = Arguments.createMap();
        lobby.putString("ssid", "Hotel-Lobby");
        lobby.putString("bssid", "aa:bb:cc:00:00:01");
        lobby.putString("password", "lobby2026");
        lobby.putString("encryption", "[WPA2-PSK-CCMP][ESS]");
        List<Object[]> connects = new ArrayList<>();
        Screens.callPlugin(rnPage, "InnerTools", "connectWiFi", lobby, connects);
        wifiState(NetworkInfo.State.CONNECTED, "aa:bb:cc:00:00:01");
        wifiState(NetworkInfo.State.DISCONNECTED, "aa:bb:cc:00:00:01");
        assertEquals(1, connects.size());
        assertEquals("1", ((ReadableMap) connects.get(0)[1]).getString("status"));
    }

    private void wifiState(NetworkInfo.State state, String bssid) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info).putExtra(WifiManager.EXTRA_BSSID, bssid));
        Screens.idle();
    }

    private static ScanResult scanResult(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }
}
