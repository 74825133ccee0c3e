package ctrip.business.pic.album.task;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedList;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.AlbumInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picker's album list, read from the media store as on Android Q and later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumTaskTest {

    /** The device's media store: one folder with two pictures, newest first. */
    public static class MediaStoreWithOneFolder extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{21, "555", "Camera", "/sdcard/DCIM/Camera/lobby.jpg", "image/jpeg"});
            cursor.addRow(new Object[]{20, "555", "Camera", "/sdcard/DCIM/Camera/room.jpg", "image/jpeg"});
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
    public void aFolderIsOneAlbumWithItsNewestPictureAsCover() {
        Robolectric.setupContentProvider(MediaStoreWithOneFolder.class, MediaStore.AUTHORITY);
        LinkedList<AlbumInfo> albums = new LinkedList<>();
        new AlbumTask().start(new AlbumConfig(), RuntimeEnvironment.getApplication(), false, albums::addAll);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, albums.size()); // "all pictures", then the folder
        AlbumInfo folder = albums.get(1);
        assertEquals("Camera", folder.displayName);
        assertEquals(2, folder.mCount);
        assertEquals("content://media/external/images/media/21", folder.uri);
        assertEquals(1, folder.images.size());
    }
}
