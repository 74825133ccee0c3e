package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Hotel.MinoTro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import ctrip.base.ui.videoeditor.CTVideoRecordActivity;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video recorder as the picker starts it (CTVideoEditStartManager): the recorded video goes back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoRecordFromPickerTest {

    /**
     * This holds every recorded result the picker hands back to the page.
     */
    private final ArrayList<VideoRecordOrEditInfo> results = new ArrayList<>();
    private PicSelectActivity picker;
    private CTVideoRecordActivity recorder;

    @Before
    public void openRecorderFromPicker() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumConfig config = new AlbumConfig();
        // The record config is what lets the picker start the recorder.
        config.setVideoRecordConfig(new VideoRecordConfig());
        AlbumCore.create(config).start(page, new AlbumSelectedCallback() {
            @Override
            public void videoRecordOrEditSelected(VideoRecordOrEditInfo recordOrEditInfo) {
                results.add(recordOrEditInfo);
            }

            // These callbacks record nothing, so results holds only videoRecordOrEditSelected
            // answers.
            public void imageSelected(ArrayList<ImagePickerImageInfo> imageList) {
            }

            public void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage) {
            }

            public void imageSelectedCancel() {
            }

            public void videoSelected(VideoInfo videoInfo) {
            }

            public void videoSelectedCancel() {
            }

            public void videoSelectedRecord() {
            }
        });
        picker = Robolectric.buildActivity(PicSelectActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // This asks the picker to start the recorder.
        picker.videoSelectedRecord();
        Intent record = shadowOf(picker).getNextStartedActivity();
        assertEquals(CTVideoRecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder is built from the intent the picker sent.
        recorder = Robolectric.buildActivity(CTVideoRecordActivity.class, record).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordedVideoGoesBackThroughThePickerToThePage() {
        // The path is only handed on, so it need not exist.
        recorder.successRecordVideo("/sdcard/DCIM/room101.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("/sdcard/DCIM/room101.mp4", results.get(0).getVideoPath());
        assertTrue(recorder.isFinishing());
        // A successful recording closes the picker too, unlike cancel.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cancelClosesTheRecorderWithoutAVideo() {
        // No idle is needed here, since isFinishing turns true as soon as finish runs.
        recorder.findViewById(R.id.video_record_cancel_btn).performClick();
        assertTrue(recorder.isFinishing());
        assertTrue(results.isEmpty());
        // Cancel leaves the picker open.
        assertFalse(picker.isFinishing());
    }
}
