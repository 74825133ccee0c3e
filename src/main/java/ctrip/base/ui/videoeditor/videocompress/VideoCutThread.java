package ctrip.base.ui.videoeditor.videocompress;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Cuts [startTime, endTime] (ms) out of a video without re-encoding: the video and audio samples
 * of that range are copied into a new MP4 (the cut starts at the key frame at or before
 * startTime), then the cut's first frame is saved as its cover.
 */
public class VideoCutThread extends Thread {
    private static final int BUFFER_SIZE = 1024 * 1024;
    private final String videoPath;
    private final Object videoAdapter;
    private final long startTime;
    private final long endTime;
    private final VideoCutVideoListener listener;
    /**
     * Written by the caller's thread and read by the copy loop on this thread.
     */
    private volatile boolean canceled;

    public VideoCutThread(String videoPath, Object videoAdapter, long startTime, long endTime, VideoCutVideoListener listener) {
        this.videoPath = videoPath;
        this.videoAdapter = videoAdapter;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    public void cancelVideoCutAction() {
        canceled = true;
        // The copy loop stops on the flag, checked between samples.
        interrupt();
    }

    @Override
    public void run() {
        String outDir = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "videocut" + File.separator;
        new File(outDir).mkdirs();
        // One timestamp names both files, so the cover pairs with its cut.
        long now = System.currentTimeMillis();
        String cutPath = outDir + "cut_" + now + ".mp4";
        String coverPath = outDir + "cut_" + now + "_cover.jpg";
        boolean ok;
        try {
            // Short-circuits, so no cover is made when the cut failed or was cancelled.
            ok = cut(cutPath) && !canceled && saveCover(cutPath, coverPath);
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        // Cancel wins even over a finished cut: both files are deleted and only onCancel is sent.
        if (canceled) {
            new File(cutPath).delete();
            new File(coverPath).delete();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        } else if (!ok) {
            // Only the cut file is deleted here.
            new File(cutPath).delete();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onErro();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinishCut(cutPath, coverPath);
                }
            });
        }
    }

    /**
     * Results always reach the UI thread; with no listener nothing is posted.
     */
    private void post(Runnable runnable) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(runnable);
        }
    }

    @SuppressLint("WrongConstant")
    private boolean cut(String outPath) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(videoPath);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            boolean hasTrack = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    hasTrack = true;
                }
            }
            if (!hasTrack) {
                return false;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            long startUs = startTime * 1000;
            // An end at or before the start means the cut runs to the end of the video. Example:
            // 2000 to 5000 ms gives 2000000 to 5000000 µs.
            long endUs = endTime > startTime ? endTime * 1000 : Long.MAX_VALUE;
            // A copy can only begin at a key frame, so the cut may start before startTime.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Stays -1 until the first sample is read; that sample's time becomes 0 in the output.
            long firstSampleUs = -1;
            muxer.start();
            muxerStarted = true;
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!canceled) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleTime = extractor.getSampleTime();
                // The first sample after endUs ends the copy; a sample at exactly endUs is kept.
                if (sampleTime > endUs) {
                    break;
                }
                if (firstSampleUs < 0) {
                    firstSampleUs = sampleTime;
                }
                int track = extractor.getSampleTrackIndex();
                if (track >= 0 && muxerTracks[track] >= 0) {
                    // Example: for a start of 2000 ms with the key frame at 1800000 µs, the output
                    // starts at 0 and a sample at 2300000 µs is written at 500000.
                    info.presentationTimeUs = Math.max(sampleTime - firstSampleUs, 0);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(muxerTracks[track], buffer, info);
                }
                extractor.advance();
            }
            // false when no sample was read.
            return firstSampleUs >= 0;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                muxer.release();
            }
        }
    }

    private boolean saveCover(String cutPath, String coverPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream out = null;
        try {
            retriever.setDataSource(cutPath);
            // Time 0 of the cut, which is the key frame the cut begins with.
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return false;
            }
            out = new FileOutputStream(coverPath);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            frame.recycle();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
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
