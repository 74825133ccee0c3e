package ctrip.business.pic.album.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.AlbumTask;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IImageTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;
import ctrip.business.pic.album.task.MediaBaseTask;

/**
 * Loads the device's albums and their pictures and videos, a page (PAGE_SIZE items) at a time, off the UI
 * thread; album id 0 is the album of all pictures (or videos).
 */
public class AlbumManager {
    private static final AlbumManager INSTANCE = new AlbumManager();
    /**
     * Page n begins at cursor row n * PAGE_SIZE: page 2 begins at row 100.
     */
    public static final int PAGE_SIZE = 50;

    private final MediaBaseTask sortTask = new MediaBaseTask();

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    public void loadAlbum(final AlbumConfig config, final Context context, final boolean isVideo, final IAlbumTaskCallback callback) {
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                // This only moves the work to the worker thread; AlbumTask decides on which thread
                // the callback runs.
                new AlbumTask().start(config, context, isVideo, callback);
            }
        });
    }

    public void loadMedia(final AlbumConfig config, final Context context, final int page, final int albumId, final IImageTaskCallback callback) {
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageInfo> images = new ArrayList<>();
                int count = 0;
                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED};
                // The cursor is closed when the block ends, even if reading a row throws.
                try (Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, albumId, config)) {
                    if (cursor != null) {
                        // The total counts every matching row, including rows skipped below, so it
                        // can be larger than the number of items delivered.
                        count = cursor.getCount();
                        // Moves to the row just before the page: for page 2 that is row 99, so
                        // moveToNext reads row 100. Page 0 has no such row (-1 fails), hence the
                        // page == 0 case. A page past the end gives an empty list.
                        if (cursor.moveToPosition(page * PAGE_SIZE - 1) || page == 0) {
                            // index is the item's row in the cursor, counting skipped rows: if row
                            // 100 is skipped, the first item of page 2 gets index 101.
                            int index = page * PAGE_SIZE;
                            // Stops at PAGE_SIZE items or the last row; skipped rows do not count
                            // toward PAGE_SIZE.
                            while (images.size() < PAGE_SIZE && cursor.moveToNext()) {
                                String path = cursor.getString(1);
                                // Rows with no path, with no file on disk, or that the callback
                                // filters out are left out.
                                if (TextUtils.isEmpty(path) || !new File(path).exists() || (callback != null && callback.needFilter(path))) {
                                    index++;
                                    continue;
                                }
                                ImageInfo info = new ImageInfo();
                                info.id = cursor.getInt(0);
                                info.allPath = path;
                                info.path = path;
                                info.albumId = cursor.getString(2);
                                info.album = cursor.getString(3);
                                info.displayName = cursor.getString(4);
                                info.imageType = cursor.getString(5);
                                info.dateTakenTime = cursor.getLong(6);
                                info.modifiedTime = MediaBaseTask.timeStrTotimestamp13(cursor.getString(7));
                                info.createTime = MediaBaseTask.timeStrTotimestamp13(cursor.getString(8));
                                info.index = index++;
                                images.add(info);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure still delivers the items read so far and the count found, so the
                    // callback is always called.
                    e.printStackTrace();
                }
                final int total = count;
                // Delivered on the UI thread after the worker has finished with the list.
                AlbumExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.postMedia(images, total);
                        }
                    }
                });
            }
        });
    }

    public void loadVideo(final AlbumConfig config, final Context context, final int page, final int albumId, final IVideoTaskCallback callback) {
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                final LinkedList<VideoInfo> videos = new LinkedList<>();
                int count = 0;
                String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_MODIFIED};
                try (Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, albumId, config)) {
                    if (cursor != null) {
                        count = cursor.getCount();
                        if (cursor.moveToPosition(page * PAGE_SIZE - 1) || page == 0) {
                            int index = page * PAGE_SIZE;
                            while (videos.size() < PAGE_SIZE && cursor.moveToNext()) {
                                String path = cursor.getString(1);
                                // Videos have no callback filter; only rows with no path or no
                                // file on disk are left out.
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    index++;
                                    continue;
                                }
                                VideoInfo info = new VideoInfo();
                                info.setVideoId(cursor.getLong(0));
                                info.setLocalIdentifier(String.valueOf(cursor.getLong(0)));
                                info.setVideoPath(path);
                                info.setVideoFolderPath(new File(path).getParent());
                                info.setDuration(cursor.getLong(2));
                                info.setWidth(cursor.getInt(3));
                                info.setHeight(cursor.getInt(4));
                                info.setMimeType(cursor.getString(5));
                                info.setVideoName(cursor.getString(6));
                                info.setAlbum(cursor.getString(7));
                                info.setDateTakenTime(cursor.getString(8));
                                info.setModifiedTime(cursor.getString(9));
                                // DATE_TAKEN (column 8) is stored both as text and as a number.
                                info.setCreationDate(cursor.getLong(8));
                                info.setModificationDate(MediaBaseTask.timeStrTotimestamp13(cursor.getString(9)));
                                info.setIndex(index++);
                                videos.add(info);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int total = count;
                AlbumExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.postVideoList(videos, total);
                        }
                    }
                });
            }
        });
    }

    private Cursor query(Context context, Uri uri, String[] projection, int albumId, AlbumConfig config) {
        // Rows with size 0 never match.
        String selection = MediaStore.MediaColumns.SIZE + ">0";
        String[] selectionArgs = null;
        // Album 0 means all media, with no bucket filter; any other id is passed as an argument
        // rather than joined into the SQL.
        if (albumId != 0) {
            // The images constant is used for videos too; both tables name this column bucket_id.
            selection += " AND " + MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
            selectionArgs = new String[]{String.valueOf(albumId)};
        }
        // The sort order comes from the config, so pages line up only while the config and the
        // media stay the same between calls.
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortTask.getSortTypeSQL(config));
    }
}
