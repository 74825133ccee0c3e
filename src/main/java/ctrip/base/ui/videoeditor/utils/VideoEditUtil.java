package ctrip.base.ui.videoeditor.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Video helpers of the video pages: the first frame of a video saved as a picture next to it.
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
                final String coverPath = fetchVideoFirstFrameFilePath(videoPath);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplected(coverPath);
                        }
                    }
                });
            }
        });
    }

    private static String fetchVideoFirstFrameFilePath(String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream out = null;
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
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
}
