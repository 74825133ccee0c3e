package ctrip.base.ui.videoeditor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Video helpers of the video pages: the first frame of a video saved as a picture next to it, and the
 * square thumbnails of the editor's frame lists.
 */
public class VideoEditUtil {

    public interface OnFetchVideoFirstFrameFileCallback {
        void onComplected(String filePath);
    }

    /**
     * Saves the video's first frame as a JPEG (video path + "_cover.jpg") on a background thread and gives its
     * path (null when the frame can't be read or written) to the callback on the UI thread.
     */
    public static void asynFetchVideoFirstFrameFilePath(final String videoPath, final OnFetchVideoFirstFrameFileCallback callback) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because retrieving and encoding a frame can take a while.
                final String coverPath = fetchVideoFirstFrameFilePath(videoPath);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the cover is still written, but its path is not
                        // delivered.
                        if (callback != null) {
                            callback.onComplected(coverPath);
                        }
                    }
                });
            }
        });
    }

    /**
     * null when the video is missing, no frame can be read, or writing throws.
     */
    private static String fetchVideoFirstFrameFilePath(String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream out = null;
        try {
            retriever.setDataSource(videoPath);
            // Time 0 with OPTION_CLOSEST_SYNC gives the first key frame.
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            // Written next to the video, for example a.mp4 gives a.mp4_cover.jpg. An existing file
            // with that name is overwritten.
            String coverPath = videoPath + "_cover.jpg";
            out = new FileOutputStream(coverPath);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            frame.recycle();
            return coverPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface BitmapCallback {
        void callback(ArrayList<Bitmap> arrayList);
    }

    /**
     * Reads count frames spread evenly over the video (the first at 0, each at the start of its equal part),
     * each cropped to a square of width pixels, and hands them to the callback on the calling thread. A frame
     * that can't be read is skipped; an unreadable video gives an empty list.
     */
    public static void getFrameBitmapsWithWidth(int width, String videoPath, int count, BitmapCallback callback) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // With no duration, every frame is read at time 0. A duration that won't parse throws,
            // which ends up as an empty list.
            long durationMs = duration != null ? Long.parseLong(duration) : 0;
            for (int i = 0; i < count; i++) {
                // Example: a 10000 ms video with count 5 gives 0, 2000000, 4000000, 6000000 and
                // 8000000 µs, so the end itself is never sampled. A count of 0 or less runs no
                // iteration.
                long timeUs = durationMs * 1000 * i / Math.max(count, 1);
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap thumb = resizeAndCropCenter(frame, width);
                // resizeAndCropCenter returns the same bitmap when it is already size x size.
                // Recycling it in that case would hand out a recycled bitmap.
                if (thumb != frame) {
                    frame.recycle();
                }
                bitmaps.add(thumb);
            }
        } catch (Exception e) {
            // A failure midway keeps the frames read so far.
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            // Called even when frames failed. Thumbnails are handed over and are not recycled
            // here.
            callback.callback(bitmaps);
        }
    }

    /**
     * Scales the bitmap so its shorter side is size pixels and cuts the centre square out of it; null (or a
     * size under 1) gives null.
     */
    public static Bitmap resizeAndCropCenter(Bitmap bitmap, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == size && h == size) {
            return bitmap;
        }
        // Example: 1920x1080 at size 200 gives scale 200/1080 ≈ 0.185, drawn at 356x200. The shift
        // x = (200 − 355.6)/2 ≈ −77.8, y = 0, keeps the centre square.
        float scale = (float) size / Math.min(w, h);
        // getConfig can be null; ARGB_8888 is used then.
        Bitmap target = Bitmap.createBitmap(size, size, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.translate((size - w * scale) / 2f, (size - h * scale) / 2f);
        canvas.scale(scale, scale);
        // The filter smooths the scaled bitmap.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return target;
    }
}
