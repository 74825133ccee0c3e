package ctrip.business.plugin.crn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.videofloating.CTVideoPlayerFloatingView;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerAudioManager;
import ctrip.foundation.util.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video plugins as a page calls them: the player screen, the mute state, the floating window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPluginsTest {

    private Activity page;
    private final List<Object[]> answers = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args);
        }
    };

    @Before
    public void registerPlugins() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        CRNPluginManager.get().registCorePulgins(CRNProvider.providePlugins());
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void call(String plugin, String method, WritableMap params) {
        CRNPluginManager.get().invokeCallback(page, plugin, method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showVideoPlayerOpensTheViewerOnTheVideo() {
        WritableMap params = Arguments.createMap();
        params.putString("videoUrl", "https://v.example/lobby.mp4");
        params.putString("coverImageUrl", "https://v.example/lobby.jpg");
        params.putString("bizType", "hotel");
        call("VideoPlayer", "showVideoPlayer", params);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoViewDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(PhotoViewDetailActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        ArrayList<ImageItem> items = ReflectionHelpers.getField(shown, "allImageList");
        assertEquals(1, items.size());
        assertEquals("https://v.example/lobby.mp4", items.get(0).videoPlayerModelParams.videoUrl);
    }

    @Test
    public void fetchVideoMuteAnswersTheGlobalMuteState() {
        call("VideoPlayer", "fetchVideoMute", Arguments.createMap());
        assertEquals(1, answers.size());
        assertEquals(0, ((ReadableMap) answers.get(0)[0]).getInt("status"));
        assertEquals(CTVideoPlayerAudioManager.isGlobalMute(), ((ReadableMap) answers.get(0)[1]).getBoolean("isMute"));
    }

    @Test
    public void floatingChannelShowsTheWindowOnThePageAndDismissRemovesIt() {
        WritableMap show = Arguments.createMap();
        show.putString("methodName", "show");
        show.putString("data", "{\"videoUrl\":\"https://v.example/f.mp4\",\"bizType\":\"hotel\",\"isMute\":true}");
        call("VideoPlayerFloating", "channel", show);
        assertNotNull(find(page.getWindow().getDecorView(), CTVideoPlayerFloatingView.class));
        assertEquals(0, answers.size()); // only getVideoState answers

        WritableMap state = Arguments.createMap();
        state.putString("methodName", "getVideoState");
        call("VideoPlayerFloating", "channel", state);
        assertEquals(1, answers.size());
        ReadableMap video = (ReadableMap) answers.get(0)[1];
        assertTrue(video.getBoolean("isShow"));
        assertTrue(video.getBoolean("isMute"));

        WritableMap dismiss = Arguments.createMap();
        dismiss.putString("methodName", "dismiss");
        call("VideoPlayerFloating", "channel", dismiss);
        assertNull(find(page.getWindow().getDecorView(), CTVideoPlayerFloatingView.class));
    }

    @Test
    @Config(qualifiers = "w640dp-h200dp")
    public void floatingWindowDraggedOnAShortScreenSnapsBelowTheStatusBar() {
        WritableMap show = Arguments.createMap();
        show.putString("methodName", "show");
        show.putString("data", "{\"videoUrl\":\"https://v.example/f.mp4\",\"bizType\":\"hotel\",\"isMute\":true}");
        call("VideoPlayerFloating", "channel", show);
        CTVideoPlayerFloatingView window = find(page.getWindow().getDecorView(), CTVideoPlayerFloatingView.class);
        // the user drags the window sideways and lets go
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 580, 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 560, 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 560, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the window (167 of the 200 dp) keeps its 8 dp margin below the status bar
        assertEquals(8 + DeviceUtil.getStatusBarHeight(page), window.getY(), 0.5f);
    }
}
