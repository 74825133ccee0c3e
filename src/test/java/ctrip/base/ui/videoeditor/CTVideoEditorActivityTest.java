package ctrip.base.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ctrip.base.ui.videoeditor.utils.VideoEditCheckDoubleClick;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.fragment.VideoCoverSelectFragment;
import ctrip.base.ui.videoeditor.fragment.VideoPreviewFragment;
import ctrip.base.ui.videoeditor.fragment.VideoRangeCutFragment;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker's way into the video editor: startVideoEdit opens the editor, which hands its result to the caller's callback. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CTVideoEditorActivityTest {

    @Before
    public void setUp() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        // With lazy application loading on, this creates the application now, before any activity
        // is built.
        RuntimeEnvironment.getApplication();
        // a new process: no tap from an earlier test counts against this one's first tap
        ReflectionHelpers.setStaticField(VideoEditCheckDoubleClick.class, "lastClickTime", 0L);
    }

    /**
     * A one-element array lets the anonymous callback store its result, because captured locals
     * must be effectively final.
     */
    private final VideoRecordOrEditInfo[] result = new VideoRecordOrEditInfo[1];

    private CTVideoEditorActivity openEditor(VideoEditConfig.EditType type) throws Exception {
        File video = File.createTempFile("edit", ".mp4");
        // The file is empty: the path exists but holds no video content.
        new FileOutputStream(video).close();
        VideoEditConfig config = new VideoEditConfig();
        config.setEdit(true);
        config.setCoverSelectImage(true);
        config.setEditType(type);
        // The range 0 to 20000 in the cut test counts as longer than this maximum.
        config.setEditTimeMaxLenth(10);
        config.setVideoPath(video.getPath());
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        CTVideoEditStartManager.startVideoEdit(picker, config, new VideoEditCallBack() {
            @Override
            public void onVideoEditComplete(VideoRecordOrEditInfo info) {
                result[0] = info;
            }
        });
        // The editor is not started for real, so it is built from the intent the start manager
        // sent.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(CTVideoEditorActivity.class.getName(), intent.getComponent().getClassName());
        CTVideoEditorActivity editor = Robolectric.buildActivity(CTVideoEditorActivity.class, intent).setup().get();
        // the user looks at the page a moment before tapping complete (taps within 500 ms count as one)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /**
     * This is true when any fragment of the class is present and not hidden.
     */
    private static boolean showing(CTVideoEditorActivity editor, Class<? extends Fragment> page) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && !fragment.isHidden()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void editorOpensOnPreviewAndSwitchesPages() throws Exception {
        CTVideoEditorActivity editor = openEditor(VideoEditConfig.EditType.ALL);
        assertTrue(showing(editor, VideoPreviewFragment.class));
        editor.showVideoRangeCutFragment();
        // Idling lets the fragment transaction commit before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(showing(editor, VideoRangeCutFragment.class));
        assertFalse(showing(editor, VideoPreviewFragment.class));
        editor.showVideoCoverSelectFragment();
        ShadowLooper.idleMainLooper();
        assertTrue(showing(editor, VideoCoverSelectFragment.class));
        // Back from the cover page is expected to return to the preview, not to the cut page.
        editor.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(showing(editor, VideoPreviewFragment.class));
    }

    @Test
    public void rangeLongerThanMaximumIsNotCutButSentBackToTheCutPage() throws Exception {
        CTVideoEditorActivity editor = openEditor(VideoEditConfig.EditType.ALL);
        editor.confirmCutPositions(0, 20000);
        editor.completeVideoAndCallBack();
        ShadowLooper.idleMainLooper();
        assertTrue(showing(editor, VideoRangeCutFragment.class));
        // The editor stays open, and no result goes to the callback.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void coverOnlyEditHandsBackTheVideoUncut() throws Exception {
        CTVideoEditorActivity editor = openEditor(VideoEditConfig.EditType.COVER);
        // A COVER edit opens straight on the cover page.
        assertTrue(showing(editor, VideoCoverSelectFragment.class));
        editor.completeVideoAndCallBack();
        // the cover is read off the main thread, then the result is posted back to it
        for (int i = 0; i < 50 && result[0] == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        // The path handed back is still the .mp4 that was given, not a cut copy.
        assertTrue(result[0].getVideoPath().endsWith(".mp4"));
        assertTrue(editor.isFinishing());
    }
}
