package ctrip.business.pic.album.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumExecutor;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker's picture and video grids, read page by page from the media store as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicSelectGridsTest {

    /** The device's media store: 60 pictures and 60 videos in one folder. */
    public static class MediaStoreOfOneFolder extends ContentProvider {
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 60; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = new File(folder, "clip" + i + (pictures(uri) ? ".jpg" : ".mp4")).getPath(); break;
                        case "bucket_id": row[c] = "555"; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "mime_type": row[c] = pictures(uri) ? "image/jpeg" : "video/mp4"; break;
                        case "duration": row[c] = 3000; break;
                        case "_display_name": row[c] = "clip" + i + ".mp4"; break;
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static boolean pictures(Uri uri) {
            return uri.getPath().contains("/images/");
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
    public void thePicturesOfAFolderShowInThePictureGrid() throws Exception {
        RecyclerView grid = openPicker(AlbumConfig.ViewMode.IMG).findViewById(R.id.pic_select_image_recycler);
        waitForItems(grid, 51); // the camera cell and the first page
        assertTrue(grid.getChildCount() > 1); // the picture cells are drawn
    }

    @Test
    public void stoppingTwiceAtTheBottomAddsTheNextPageOnce() throws Exception {
        RecyclerView grid = openPicker(AlbumConfig.ViewMode.VIDEO).findViewById(R.id.pic_select_video_recycler);
        waitForItems(grid, 51); // the camera cell and the first page

        grid.scrollToPosition(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int stop = 0; stop < 2; stop++) {
            ReflectionHelpers.callInstanceMethod(grid, "setScrollState",
                    ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
            ReflectionHelpers.callInstanceMethod(grid, "setScrollState",
                    ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
        CountDownLatch bothLoadsRan = new CountDownLatch(1);
        AlbumExecutor.getInstance().runWorker(bothLoadsRan::countDown); // queued behind both page loads
        bothLoadsRan.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(61, grid.getAdapter().getItemCount());
    }

    private static PicSelectActivity openPicker(AlbumConfig.ViewMode mode) throws Exception {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreOfOneFolder.folder = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 60; i++) {
            new File(MediaStoreOfOneFolder.folder, "clip" + i + ".mp4").createNewFile();
            new File(MediaStoreOfOneFolder.folder, "clip" + i + ".jpg").createNewFile();
        }
        Robolectric.setupContentProvider(MediaStoreOfOneFolder.class, MediaStore.AUTHORITY);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumConfig config = new AlbumConfig();
        config.showViewMode(mode);
        AlbumCore.create(config).start(page, new AlbumSelectedCallback() {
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
        return Robolectric.buildActivity(PicSelectActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static void waitForItems(RecyclerView grid, int count) throws InterruptedException {
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
