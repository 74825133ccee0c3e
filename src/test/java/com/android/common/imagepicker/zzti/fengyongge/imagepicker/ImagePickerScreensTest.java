package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate.CheckImageOrientationActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate.CheckImageOrientationAdapter;
import com.android.common.universalimageloader.R;
import com.ctrip.minotro.aphone.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void aRotatedPictureReplacesTheTappedOneAfterTheScreenTurns() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        Intent intent = new Intent(app, CheckImageOrientationActivity.class)
                .putStringArrayListExtra(CheckImageOrientationActivity.CHECK_IMAGE_PATHS, paths);
        ActivityController<CheckImageOrientationActivity> screen = Robolectric.buildActivity(CheckImageOrientationActivity.class, intent).setup();
        RecyclerView grid = screen.get().findViewById(R.id.checkImagesRecyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(2).findViewById(R.id.checkOrientationContainer).performClick();

        screen.recreate(); // the phone is turned while the rotate screen is open
        screen.get().onActivityResult(CheckImageOrientationActivity.REQUEST_CODE_ROTATE, CheckImageOrientationActivity.REQUEST_CODE_ROTATE,
                new Intent().putExtra("rotate_image_path", "/sdcard/c_rotated.jpg"));

        grid = screen.get().findViewById(R.id.checkImagesRecyclerView);
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c_rotated.jpg"),
                ((CheckImageOrientationAdapter) grid.getAdapter()).mImagesPath);
    }
}
