package com.ctrip.ebooking.aphone.ui.video;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Video helpers of the media picker and the clip page: cutting a time range out of a video (its tracks
 * copied as they are, no re-encoding) and showing durations.
 */
public class VideoUtils {

    /**
     * "mm:ss" (or "h:mm:ss" from an hour on) of a duration in milliseconds.
     */
    public static String formatDuration(int milliseconds) {
        // Negative durations show as 00:00, and the rest is cut to whole seconds. For example,
        // 3723999 ms gives 1:02:03.
        int totalSeconds = Math.max(0, milliseconds) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        // Locale.US keeps ASCII digits whatever the device language is.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Writes the part of the video between startMs and endMs (null: its end) to outputPath.
     */
    public static void clipVideo(String inputPath, String outputPath, int startMs, Long endMs) throws IOException {
        // A null end becomes -1, which clip reads as the end of the video.
        clip(inputPath, outputPath, startMs, endMs == null ? -1 : endMs);
    }

    /**
     * Writes the part of the video between startMs and endMs (negative: its end) to outputPath; the cut
     * starts at the key frame before startMs.
     */
    @SuppressLint("WrongConstant")
    public static void clip(String inputPath, String outputPath, long startMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> trackIndexes = new HashMap<>();
            // The buffer is at least 1 MiB and is raised to the largest sample size any copied
            // track declares, so readSampleData has room for any sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only video and audio tracks are selected; the extractor returns no samples from
                // the others.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    // Maps the extractor's track index to the muxer's, for use with every sample.
                    trackIndexes.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // The rotation must be set before muxer.start(). If it cannot be read, only the
            // rotation is lost.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(inputPath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            // Milliseconds to microseconds: 1500 ms gives 1500000.
            long startUs = startMs * 1000;
            long endUs = endMs < 0 ? Long.MAX_VALUE : endMs * 1000;
            // Seeking to the previous sync sample makes the first video frame written a key frame,
            // so the cut may begin before startMs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleTime = extractor.getSampleTime();
                // The first sample past endUs ends the copy for all tracks.
                if (sampleTime > endUs) {
                    break;
                }
                Integer track = trackIndexes.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    // Times are shifted to start at zero. Samples before startUs, which come from
                    // the earlier key frame, are clamped to 0.
                    info.presentationTimeUs = Math.max(0, sampleTime - startUs);
                    // Only the key-frame flag is carried over; the muxer needs it to mark sync
                    // samples.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // Reached only after a full copy. On an exception, the finally block only releases.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    // A failing release is only logged, so it does not hide an exception from the
                    // copy.
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
