package ctrip.business.videoupload.plugin;

import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.Screens;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.android.bus.BusManager;
import ctrip.android.bus.BusObject;
import ctrip.android.bus.BusObjectProvider;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.http.request.VideoProgressRequestBodyV3;
import ctrip.business.videoupload.manager.VideoUploadEditorManager;
import ctrip.foundation.videoupload.CTGenerateResult;
import ctrip.foundation.videoupload.CTVideoGenerateListener;
import ctrip.foundation.videoupload.ICTVideoUploadEditor;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VideoSplitUpload module as a page calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeVideoSplitUploadModuleTest {

    @Test
    public void compressWithoutAFileAnswersParamError() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        List<Object[]> answers = new ArrayList<>();
        WritableMap params = Arguments.createMap();
        params.putString("bizType", "hotel");
        params.putString("channel", "ebk");
        new NativeVideoSplitUploadModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .compressVideo(params, answers::add);
        assertEquals(1, answers.size());
        ReadableMap result = (ReadableMap) answers.get(0)[1];
        assertEquals(VideoEditorResult.VIDEO_EDITOR_RESULT_FAILED.message, result.getString("result"));
        assertEquals("\"PARAM_ERROR\"", result.getString("data"));
    }

    @Test
    @Config(application = EbkApplicationImpl.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void anUploadCancelledWhileCompressingSendsNothingWhenTheEditorReportsTheCancel() throws Exception {
        Screens.start();
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"useCompressV2\":false,\"maxVideoUploadCompressSize\":0}";
        CtripMobileConfigManager.setLocalMobileConfig("ctVideoUploadBaseConfig", config);
        ReflectionHelpers.setStaticField(VideoUploadEditorManager.class, "instance", null);
        File video = File.createTempFile("lobby", ".mp4", RuntimeEnvironment.getApplication().getFilesDir());
        new RandomAccessFile(video, "rw").setLength(1024);
        DataSource source = DataSource.toDataSource(video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "3840");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "2160");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "20000000");
        // the media module: the compression SDK is there, and its editor starts and later reports
        CTVideoGenerateListener[] editorListener = new CTVideoGenerateListener[1];
        CountDownLatch generating = new CountDownLatch(1);
        Object editor = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ICTVideoUploadEditor.class}, (proxy, method, args) -> {
            if (method.getName().equals("setVideoGenerateListener")) editorListener[0] = (CTVideoGenerateListener) args[0];
            if (method.getName().equals("generateVideo")) generating.countDown();
            return null;
        });
        BusObject media = new BusObject("ctmedia") {
            public Object doDataJob(android.content.Context c, String name, Object... p) { return name.startsWith("ctdynamicload") ? Boolean.TRUE : editor; }
            public void doAsyncDataJob(android.content.Context c, String name, AsyncCallResultListener l, Object... p) { }
            public Object doURLJob(android.content.Context c, String url) { return null; }
            public void doAsyncURLJob(android.content.Context c, String url, AsyncCallResultListener l) { }
        };
        BusObjectProvider appBus = BusManager.getProvider();
        BusManager.init((BusObjectProvider) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{BusObjectProvider.class},
                (proxy, method, args) -> !method.getName().equals("findBusObject") ? null
                        : "ctmedia".equals(args[0]) || "ctdynamicload".equals(args[0]) ? media : appBus.findBusObject((String) args[0])));
        try {
            WritableMap params = Arguments.createMap();
            params.putString("bizType", "hotel");
            params.putString("channel", "ebk");
            params.putString("filePath", video.getPath());
            params.putString("auth", "token-1");
            params.putInt("withAuthCheck", 1);
            NativeVideoSplitUploadModule module = new NativeVideoSplitUploadModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
            module.addVideoUploadTask(params, args -> { });
            assertTrue(generating.await(5, TimeUnit.SECONDS));
            module.cancelCurrentVideoUpload(params, args -> { });
            editorListener[0].onGenerateComplete(new CTGenerateResult(-1, "cancelled"));
            // no upload of the original file is started
            assertTrue(Screens.sent.stream().noneMatch(request -> request.getUrl().contains("multipart/initiate")));
        } finally {
            BusManager.init(appBus);
            CtripMobileConfigManager.recoverLocalMobileConfig("ctVideoUploadBaseConfig");
            ReflectionHelpers.setStaticField(VideoUploadEditorManager.class, "instance", null);
        }
    }

    @Test
    public void anUploadBlockWrittenAgainGoesToTheNewSinkAndReportsItsOwnProgress() throws Exception {
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"isUseNewWriteToLogic\":false}";
        CtripMobileConfigManager.setLocalMobileConfig("ctVideoUploadBaseConfig", config);
        List<String> progress = new ArrayList<>();
        VideoProgressRequestBodyV3 body;
        try {
            body = new VideoProgressRequestBodyV3(null, new byte[]{1, 2, 3, 4},
                    (chunk, written, total, done) -> progress.add(written + "/" + total + " " + done));
        } finally {
            CtripMobileConfigManager.recoverLocalMobileConfig("ctVideoUploadBaseConfig");
        }
        body.writeTo(new Buffer());
        // the HTTP client sends the block again, e.g. on a retry
        Buffer retry = new Buffer();
        progress.clear();
        body.writeTo(retry);
        assertEquals(4, retry.size());
        assertEquals("4/4 true", progress.get(progress.size() - 1));
    }
}
