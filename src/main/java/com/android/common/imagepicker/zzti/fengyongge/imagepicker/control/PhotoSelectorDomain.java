package com.android.common.imagepicker.zzti.fengyongge.imagepicker.control;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoSelectorActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.AlbumModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.universalimageloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from the media store off the main thread and hands them back on it:
 * the recent pictures, one album's pictures, or the album list.
 */
public class PhotoSelectorDomain {

    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE};
    /**
     * Newest first; this order also makes the first kept row of each folder that folder's cover in
     * queryAlbums.
     */
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    private final Context context;
    private final ContentResolver resolver;
    /**
     * Results always come back on the main thread, whichever thread ran the query.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoSelectorDomain(Context context) {
        // The application context keeps the background threads from holding an activity.
        this.context = context.getApplicationContext();
        this.resolver = this.context.getContentResolver();
    }

    /** All pictures, newest first. */
    public void getReccent(final PhotoSelectorActivity.OnLocalReccentListener listener) {
        // Each call starts its own thread; calls may finish out of order, and the list posted last
        // replaces the grid.
        new Thread(() -> {
            List<PhotoModel> photos = queryPhotos(null);
            mainHandler.post(() -> listener.onPhotoLoaded(photos));
        }).start();
    }

    /** The pictures of the album (folder) of this name, newest first. */
    public void getAlbum(final String name, final PhotoSelectorActivity.OnLocalReccentListener listener) {
        new Thread(() -> {
            List<PhotoModel> photos = queryPhotos(name);
            mainHandler.post(() -> listener.onPhotoLoaded(photos));
        }).start();
    }

    /** The albums: first the recent pictures of all folders, then one per folder, each with its newest picture. */
    public void updateAlbum(final PhotoSelectorActivity.OnLocalAlbumListener listener) {
        new Thread(() -> {
            List<AlbumModel> albums = queryAlbums();
            mainHandler.post(() -> listener.onAlbumLoaded(albums));
        }).start();
    }

    private List<PhotoModel> queryPhotos(String bucket) {
        List<PhotoModel> photos = new ArrayList<>();
        // A null bucket means no filter, so every picture is returned; names must match exactly,
        // so folders sharing a name are merged.
        String selection = bucket == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] args = bucket == null ? null : new String[]{bucket};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, ORDER)) {
            if (cursor == null) {
                return photos;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Column indexes follow PROJECTION: 0 is the path, 2 the size; rows with no path,
                // zero size or no file on disk are skipped.
                if (path != null && cursor.getLong(2) > 0 && new File(path).exists()) {
                    photos.add(new PhotoModel(path));
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return photos;
    }

    private List<AlbumModel> queryAlbums() {
        List<AlbumModel> albums = new ArrayList<>();
        // The all-pictures entry always comes first and starts checked; the activity treats
        // position 0 as this entry.
        AlbumModel recent = new AlbumModel(context.getString(R.string.imagePicker_PictureL), 0, null, true);
        albums.add(recent);
        LinkedHashMap<String, AlbumModel> byName = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, ORDER)) {
            if (cursor == null) {
                return albums;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                if (path == null || cursor.getLong(2) <= 0 || !new File(path).exists()) {
                    continue;
                }
                // Rows come newest first, so the first kept row is the cover.
                if (recent.getRecent() == null) {
                    recent.setRecent(path);
                }
                recent.increaseCount();
                // LinkedHashMap accepts a null key, so pictures with no bucket name form one album
                // whose name is null.
                AlbumModel album = byName.get(name);
                if (album == null) {
                    album = new AlbumModel(name, 1, path);
                    byName.put(name, album);
                } else {
                    album.increaseCount();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Folders keep the order of their newest picture, since LinkedHashMap keeps insertion
        // order.
        albums.addAll(byName.values());
        return albums;
    }
}
