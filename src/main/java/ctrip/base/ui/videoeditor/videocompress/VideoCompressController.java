package ctrip.base.ui.videoeditor.videocompress;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;

/**
 * Writes the editor's output video into a new MP4 of the media components' temp folder. The samples are
 * copied without re-encoding (MediaExtractor to MediaMuxer), so the picture keeps the source's size and
 * bitrate: the config's ratio and bitrate are not applied. convertVideo blocks its thread until done.
 */
public class VideoCompressController {
    /**
     * Every sample read must fit into this one buffer.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    public interface CompressCallback {
        /**
         * The part written so far: its length in milliseconds times 100, so that dividing by the video's
         * length in milliseconds gives the percent done.
         */
        void onProgressUpdate(long convertedvideolength);
    }

    private CompressCallback compressCallback;
    private File compressedFile;
    private volatile boolean canceled;

    public void setCompressCallback(CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
    }

    /** The output file of the last convertVideo, or null when it failed or was cancelled. */
    public File getCompressedFile() {
        return compressedFile;
    }

    public void cancelVideoCompress() {
        canceled = true;
    }

    @SuppressLint("WrongConstant")
    public boolean convertVideo(String sourcePath, VideoCompressConfig config) {
        // Cleared first, so a failed or cancelled call never leaves the previous file here.
        compressedFile = null;
        if (sourcePath == null || !new File(sourcePath).exists()) {
            return false;
        }
        String outDir = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "videocompress" + File.separator;
        new File(outDir).mkdirs();
        // Each call writes a new file named by the current time.
        File outFile = new File(outDir, "compress_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        boolean written = false;
        try {
            extractor.setDataSource(sourcePath);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            muxer = new MediaMuxer(outFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            boolean hasTrack = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks tracks that are not copied, such as tracks that are neither video nor
                // audio. Samples mapped to -1 are skipped below.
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
            // MediaMuxer accepts the orientation hint only before start, so the rotation is read
            // now.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(sourcePath);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            // Tracks and the hint must be set before start; samples can be written only after it.
            muxer.start();
            muxerStarted = true;
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!canceled) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // A negative size means no samples are left.
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                if (track >= 0 && muxerTracks[track] >= 0) {
                    // Source timestamps are kept as they are; negative times are clamped to 0.
                    info.presentationTimeUs = Math.max(extractor.getSampleTime(), 0);
                    // Only the sync flag is carried over, as the muxer's key-frame flag.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(muxerTracks[track], buffer, info);
                    written = true;
                    if (compressCallback != null) {
                        // Example: a sample at 3500000 µs gives 3500 × 100 = 350000. Divided by a
                        // 7000 ms video, that is 50 percent.
                        compressCallback.onProgressUpdate(info.presentationTimeUs / 1000 * 100);
                    }
                }
                extractor.advance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure marks the output as not written, so the file is deleted below.
            written = false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        // stop is called only after a successful start. If it fails, the file is
                        // treated as unusable.
                        muxer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    written = false;
                }
                muxer.release();
            }
        }
        // Cancel takes effect between samples, and the partial file is deleted.
        if (!written || canceled) {
            VideoCompressUtil.deleteFile(outFile);
            return false;
        }
        compressedFile = outFile;
        return true;
    }
}
