package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ctrip.minotro.aphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The image picker's own screens: the preview of an album, and the check of the pictures' orientation. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImagePickerScreensTest {

    private Application app;

    @Before
    public void start() {
        Screens.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void previewOfAnAlbumWithNoPicturesLeftStaysOpen() throws Exception {
        Intent intent = new Intent(app, PhotoPreviewActivity.class).putExtra("album", "Camera").putExtra("position", 0);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        Thread.sleep(300); // the album loads on its own thread, then posts to the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(preview.isFinishing());
    }
}
