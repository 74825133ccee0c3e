package com.ctrip.minotro.aphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.update.CheckService;
import com.ctrip.minotro.aphone.update.DownloadService;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.component.CtripSwithBarManager;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.service.appupgrade.AppUpgradeManagerV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings the pages change through plugins: IM alerts, the notification self-check and permissions, app update; a page's switch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsPluginsTest {

    private Application app;
    private Activity page;

    @Before
    public void start() {
        page = Screens.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static WritableMap map(String key, String value) {
        WritableMap map = Arguments.createMap();
        map.putString(key, value);
        return map;
    }

    @Test
    public void imSettingsPluginsStoreTheChoicesThatTheSettingsPageOpensWith() {
        Screens.callPlugin(page, "EBK", "changeIMMsgVoice", map("IMMsgVoice", "0"));
        Screens.callPlugin(page, "EBK", "changeIMMsgVibrate", map("IMMsgVibrate", "1"));
        Screens.callPlugin(page, "EBK", "switchIMNotify", map("isCloseIMNotify", "1"));
        assertEquals("0", EbkChatStorage.getIMMsgVoice(app));
        assertEquals("1", EbkChatStorage.getIMMsgVibrate(app));
        assertEquals("1", Storage.getCloseImNotify(app));

        Screens.callPlugin(page, "EBK", "jumpIMSetting", Arguments.createMap());
        Intent router = shadowOf(app).getNextStartedActivity();
        ScreenRoutes.start(router);
        // the settings page opens with the stored choices
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("CRNURLKey");
        assertTrue(url, url.contains("initial_page=SettingTotalMainPage"));
        assertTrue(url, url.contains("&IMMsgVoice=0") && url.contains("&IMMsgVibrate=1") && url.contains("&isCloseIMNotify=1"));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selfCheckLinkShowsTheAlertStateAndPluginsTellNotificationsAndPermissions() throws Exception {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);

        SchemeFilter.navScheme(page, "ctripebk://wireless/setting/settingCheck");
        Activity check = ScreenRoutes.start(shadowOf(app).getNextStartedActivity());
        assertEquals("未开启", text(check, R.id.tvMessageStatus));
        assertEquals("已静音", text(check, R.id.tvSwitchPhoneMute));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "%",
                text(check, R.id.tvSwitchPhoneVolume));

        Object[] notify = Screens.callPlugin(page, "EBK", "isNotifySettingOn", Arguments.createMap());
        assertFalse(((ReadableMap) notify[1]).getBoolean("isOn"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Object[] permissions = Screens.callPlugin(page, "EBK", "getPermissionList", Arguments.createMap());
        JSONArray list = new JSONArray(((ReadableMap) permissions[1]).getString("permissionList"));
        assertEquals(4, list.length());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, list.getJSONObject(0).getString("permissionId"));
        assertEquals(0, list.getJSONObject(0).getInt("permissionState"));
        assertEquals(Manifest.permission.CAMERA, list.getJSONObject(2).getString("permissionId"));
        assertEquals(1, list.getJSONObject(2).getInt("permissionState"));
        assertEquals(1, list.getJSONObject(3).getInt("permissionState"));
    }

    private Intent nextService(Class<?> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getName() + " not started");
    }

    @Test
    public void updateCheckShowsTheNewVersionWhoseDownloadEndsInTheInstall() throws Exception {
        byte[] apk = "PK minoTro 8.10.0".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            Screens.callPlugin(page, "EBK", "checkUpdate", Arguments.createMap());
            Intent check = nextService(CheckService.class);
            Robolectric.buildIntentService(CheckService.class, check).create().handleIntent();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/minoTro-8.10.0.apk";
            Screens.answer("checkUpdate", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resStatus\":{\"rcode\":200},"
                    + "\"isNeedUpdate\":true,\"versionName\":\"8.10.0\",\"url\":\"" + url + "\",\"tips\":\"1. 房态日历\\n2. 扫码入住\"}");
            assertEquals("8.10.0", Storage.getNewVersionName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("1. 房态日历\n2. 扫码入住", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            dialog.findViewById(R.id.tvUpdate).performClick();
            Screens.idle();
            assertEquals(app.getString(R.string.update_download_notification_msg2), ScreenRoutes.lastToast());
            Intent download = nextService(DownloadService.class);
            assertEquals(url, download.getStringExtra("EXTRA_URL"));
            Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
            Screens.idle();

            File file = new File(download.getStringExtra("EXTRA_STORE_PATH"), "minoTro.apk");
            assertEquals("PK minoTro 8.10.0", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().getPath().endsWith("minoTro.apk"));
            assertFalse(Storage.getBoolean(app, "apk_isDownloading", true));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUpgradeCheckWithoutAKnownEnvironmentAsksTheServerForProduction() {
        AppUpgradeManagerV2.checkUpgrade(null, "ebk", 1L, (success, response) -> { });
        AppUpgradeManagerV2.AppUpgradeRequest request =
                (AppUpgradeManagerV2.AppUpgradeRequest) Screens.request("getChannelPackage").getBodyData();
        // the server's name for production, as a "PRD" caller sends it
        assertEquals("PROD", request.env);
    }

    @Test
    public void aPagesSwitchThatIsNotDisabledCanBeSwitched() {
        ReactApplicationContext context = new ReactApplicationContext(page);
        CtripSwithBarManager manager = (CtripSwithBarManager) CRNConfig.getContextConfig().getExtViewManagers(context).stream()
                .filter(m -> "RCTCtripSwitchBar".equals(m.getName())).findFirst().get();
        CtripSettingSwitchBar bar = manager.createViewInstance(new ThemedReactContext(context, page));
        // the page's "disabled" prop: false, its default
        manager.setSwitchEnable(bar, false);
        assertTrue(bar.getChildAt(0).isEnabled());
    }
}
