package com.ctrip.ebooking.aphone.ui.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ctrip.minotro.aphone.Screens;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media picker that a page opens to pick one video and upload it at once. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MediaPickerScreenTest {

    private static String video;

    /** The device's media store: one 20 s video, saved without an extension. */
    public static class MediaStoreWithOneVideo extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{video, "video/mp4", 1024L, 20000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aVideoThatCannotBeSentAnswersThePageWithAFailure() throws Exception {
        Activity page = Screens.start();
        File file = new File(Files.createTempDirectory("DCIM").toFile(), "VID_0001"); // no dot in the whole path
        assertTrue(file.createNewFile());
        video = file.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreWithOneVideo.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Object[]> answers = new ArrayList<>();
        Screens.callPlugin(page, "EBK", "selectVideo", Arguments.createMap(), answers);
        Activity picker = Screens.follow(page);

        RecyclerView videos = (RecyclerView) Screens.find(picker.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        videos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 480, 800);
        videos.getChildAt(0).performClick();
        // the clip name is made from the file's extension, which it lacks: the page gets a failed answer
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertEquals(1, answers.size());
        assertEquals(-1, ((ReadableMap) answers.get(0)[0]).getInt("status"));
        assertTrue(picker.isFinishing());
    }
}
