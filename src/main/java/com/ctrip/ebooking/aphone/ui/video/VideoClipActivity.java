/*
 * Lets the user trim a video to a kept range, choose a cover image, then clip the video and upload
 * both. onCreate wires the views in init, then initMediaFromIntent takes the media from a JSON
 * extra or a shared stream, sets the video path and starts loadFrames on a background thread,
 * which fills the thumbnail strip and the four cover frames and then enables submit. When the
 * video is prepared, onVideoPrepared sets the duration and scale and starts playback;
 * updateProgress then polls every 60 ms and pauses at endPosition. The two handles move
 * startPosition and endPosition, and submit runs the V1 or V2 pipeline, which clips, uploads and
 * fills resultJson. onDestroy posts resultJson as an event.
 */
package com.ctrip.ebooking.aphone.ui.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseActivity;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.view.scan.util.BitmapUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoClipActivity extends EbkBaseActivity {

    /**
     * Event name that onDestroy uses to post resultJson; the event is sent even when no upload
     * finished, in which case the payload is null.
     */
    public static final String CRN_VIDEO_CLIP_EVENT = "CRN_VIDEO_CLIP_EVENT";
    private static final String TAG = VideoClipActivity.class.getSimpleName();

    private TextView leftTag;
    private TextView rightTag;
    /**
     * Built on a worker thread only after a successful upload, with a "videos" array holding the
     * video URL and an "images" array holding the cover; read in onDestroy.
     */
    JSONObject resultJson = null;

    /**
     * Intent extra holding the media as JSON; initMediaFromIntent parses it with
     * JSONUtils.fromJson into a MediaProvider.Media.
     */
    public static final String EXTRA_ANY_DATA = "EXTRA_ANY_DATA";

    /**
     * Ten strip thumbnails; loadFrames spaces their timestamps so the first is at 0 ms and the
     * last at the full duration.
     */
    private int[] frameIds = {
            R.id.frame_0,
            R.id.frame_1,
            R.id.frame_2,
            R.id.frame_3,
            R.id.frame_4,
            R.id.frame_5,
            R.id.frame_6,
            R.id.frame_7,
            R.id.frame_8,
            R.id.frame_9};

    /**
     * Four preset cover views, in the same order as coverBitmaps. The array length (4) also serves
     * as the selectedCover value for the custom cover, which maps to cover_4_tag and the cover_4
     * image.
     */
    private int[] coverIds = {
            R.id.cover_0,
            R.id.cover_1,
            R.id.cover_2,
            R.id.cover_3
    };
    /**
     * Full-size frames kept for upload, filled by loadFrames on a background thread; the views
     * show rounded, downscaled copies.
     */
    private Bitmap[] coverBitmaps = new Bitmap[4];

    /**
     * Selection markers: indexes 0-3 for the preset covers and 4 for the custom cover; selectCover
     * leaves exactly one visible.
     */
    private int[] coverTagIds = {
            R.id.cover_0_tag,
            R.id.cover_1_tag,
            R.id.cover_2_tag,
            R.id.cover_3_tag,
            R.id.cover_4_tag
    };

    private View backView;
    MediaProvider.Media media;
    /**
     * Start and end of the kept range in ms; clipVideo passes both to VideoUtils.clip.
     */
    private int startPosition = 0;
    private int endPosition = 0;
    /**
     * Both stay 0 until onVideoPrepared; the handle methods return early while duration is 0.
     */
    private int duration = 0;
    /**
     * Despite the name, holds pixels per second: bar width / duration * 1000, truncated. A 1000 px
     * bar and a 20000 ms video give 50.
     */
    private int pixelsPerMs = 0;
    /**
     * 0-3 select a preset frame, 4 selects the custom cover in coverMedia.
     */
    private int selectedCover = 0;
    private View submitView;
    private View pointerLeft;
    private View pointerRight;
    /**
     * Its width acts as the handle width; the touch maths adds and removes it, and it is the
     * minimum width of each shaded side.
     */
    private View pointerBlack;
    private View pointerBar;
    private VideoView videoView;
    private View placeholderView;

    private final static int MODE_COVER = 0;
    private final static int MODE_VIDEO = 1;

    /**
     * Both are created in onCreate before init; progressRunnable runs updateProgress, which posts
     * it again while the video plays.
     */
    private Handler handler;
    private Runnable progressRunnable;
    /**
     * Image picked through openMediaPicker; the upload uses it only when selectedCover is 4.
     */
    private MediaProvider.Media coverMedia;
    private Activity activity;

    /**
     * Storage.isClipUploadV2Enabled selects the pipeline. Both pipelines read the range and cover
     * selection as they are when submit is tapped.
     */
    private void startClipAndUpload() {
        if (Storage.isClipUploadV2Enabled()) {
            clipAndUploadV2();
        } else {
            clipAndUploadV1();
        }
    }

    /**
     * Runs everything on a new thread in this order: upload the cover (picked file or chosen frame
     * bitmap), clip to a new file, upload the video, build resultJson, finish. The finally block
     * posts hideLoading whatever the outcome.
     */
    private void clipAndUploadV1() {
        DebugTrace.traceMediaUpload("clipAndUploadV1");
        setLoadingContentViewsVisibility(true, false);
        new Thread(() -> {
            try {
                // Clamps selectedCover to 0-4. The value 4 takes the custom branch, so the bitmap
                // lookup gets 0-3.
                int id = Math.max(0, Math.min(coverIds.length, selectedCover));
                String coverUrl = "";

                if (selectedCover == coverIds.length) { // user selected to upload custom cover
                    MediaProvider.Media media = coverMedia;
                    coverUrl = MediaUploader.uploadFileToGallery(media.data, media.mimeType);
                } else {
                    coverUrl = MediaUploader.uploadBitmapToGallery(coverBitmaps[id]);
                }

                // Puts the current millisecond count before the extension, so "/v/a.mp4" at 123 ms
                // becomes "/v/a123.mp4". A path with no dot makes substring throw, which the catch
                // turns into the failure toast.
                int toClip = media.data.lastIndexOf(".");
                String dst = media.data.substring(0, toClip) + System.currentTimeMillis() + media.data.substring(toClip);
                // clipVideo has already shown its own toast when it returns false; the finally
                // block still posts hideLoading after this return.
                boolean uploadSuc = clipVideo(dst);
                if (!uploadSuc) {
                    DebugTrace.traceMediaPickerError( "videoclip failed");
                    setLoadingContentViewsVisibility(false);
                    return;
                }
                String uploadUrl = uploadVideo(dst);
                try {
                    DebugTrace.traceMediaPickerError("url:"+ StringUtils.changeNullOrWhiteSpace(uploadUrl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 视频、封面上传都成功后才直接返回地址、关闭页面
                if (StringUtil.emptyOrNull(uploadUrl, coverUrl)) {
                    runOnUiThread(this::showUploadFailedToastAsync);
                    setLoadingContentViewsVisibility(false);
                    return;
                }
                resultJson = new JSONObject();
                JSONArray videoJsonArray = new JSONArray();
                videoJsonArray.put(uploadUrl);
                JSONArray imageJsonArray = new JSONArray();
                imageJsonArray.put(coverUrl);
                resultJson.put("videos", videoJsonArray);
                resultJson.put("images", imageJsonArray);
                LogUtil.d("clipAndUploadV1 postEventData: "+resultJson.toString());

                // When opened as a share target (ACTION_SEND with EXTRA_STREAM), resultJson is
                // appended to the upload page's scheme; in every other case the result leaves only
                // through the onDestroy event.
                if (Intent.ACTION_SEND.equals(getIntent().getAction())
                        && getIntent().getExtras().containsKey(Intent.EXTRA_STREAM)) {
                    SchemeFilter.navScheme(VideoClipActivity.this, "/rn/rn_ebkTripShot/ebk_TripShot/UploadPage?uploadResource=" + resultJson.toString());
                }
                // finish leads to onDestroy, which posts resultJson.
                finish();

            } catch (Exception e) {
                runOnUiThread(this::showUploadFailedToastAsync);
                e.printStackTrace();
            } finally {
                runOnUiThread(this::hideLoading);
            }
        }).start();
    }

    /**
     * The cover step runs on the calling thread. The chosen frame is written to a JPEG in the
     * external cache, or the picked file path is used as it is; uploadImagesAfterLoginCheck then
     * uploads it, and its complete callback runs the clip and video upload on the IO thread.
     * Unlike V1, the image URLs come from the upload results and only the video URL is checked.
     */
    private void clipAndUploadV2() {
        DebugTrace.traceMediaUpload("clipAndUploadV2");
        setLoadingContentViewsVisibility(true, false);
        try {
            List<String> images = new ArrayList<>();

            int id = Math.max(0, Math.min(coverIds.length, selectedCover));
            if (selectedCover == coverIds.length) { // user selected to upload custom cover
                images.add(coverMedia.data);
            } else {
                // File name such as "cover_123.jpg" under the external cache directory; the
                // millisecond suffix keeps separate submissions from sharing a file.
                String custom = activity.getExternalCacheDir().getAbsolutePath() + "/cover_" + System.currentTimeMillis() + ".jpg";
                BitmapUtil.saveMyBitmap(custom, coverBitmaps[id]);
                images.add(custom);
            }
            MediaUploader.uploadImagesAfterLoginCheck(images, new EBKFileUploadCallback() {

                // Progress reports are ignored; only complete continues the pipeline.
                @Override
                public void process(EBKUploadResult uploadResult) {
                    // do nothing
                }

                @Override
                public void complete(List<EBKUploadResult> results) {
                    ThreadUtils.runOnIOThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Same timestamped destination as V1: the millisecond count goes
                                // before the last dot of the source path.
                                int toClip = media.data.lastIndexOf(".");
                                String dst = media.data.substring(0, toClip) + System.currentTimeMillis() + media.data.substring(toClip);
                                boolean uploadSuc = clipVideo(dst);
                                if (!uploadSuc) {
                                    DebugTrace.traceMediaPickerError( "videoclip failed");
                                    setLoadingContentViewsVisibility(false);
                                    return;
                                }

                                String uploadUrl = uploadVideo(dst);
                                try {
                                    DebugTrace.traceMediaPickerError("url:"+ StringUtils.changeNullOrWhiteSpace(uploadUrl));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // uploadVideo returns "" on failure, so an upload error lands
                                // here.
                                if (StringUtil.emptyOrNull(uploadUrl)) {
                                    runOnUiThread(VideoClipActivity.this::showUploadFailedToast);
                                    setLoadingContentViewsVisibility(false);
                                    return;
                                }
                                resultJson = new JSONObject();
                                JSONArray videoJsonArray = new JSONArray();
                                videoJsonArray.put(uploadUrl);
                                // The image array is built from the upload results as they are,
                                // with no check for empty entries.
                                JSONArray imageJsonArray = MediaUploader.toJsonArray(results);
                                resultJson.put("videos", videoJsonArray);
                                resultJson.put("images", imageJsonArray);
                                LogUtil.d("clipAndUploadV2 postEventData: "+resultJson.toString());

                                if (Intent.ACTION_SEND.equals(getIntent().getAction())
                                        && getIntent().getExtras().containsKey(Intent.EXTRA_STREAM)) {
                                    SchemeFilter.navScheme(activity, "/rn/rn_ebkTripShot/ebk_TripShot/UploadPage?uploadResource=" + resultJson.toString());
                                }
                                finish();

                            } catch (Exception e) {
                                runOnUiThread(VideoClipActivity.this::showUploadFailedToastOnUi);
                                e.printStackTrace();
                            } finally {
                                runOnUiThread(VideoClipActivity.this::hideLoading);
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            runOnUiThread(this::showUploadFailedToastOnUi);
            e.printStackTrace();
        }
    }

    /**
     * The three failure-toast helpers show the same message; callers post them through
     * runOnUiThread.
     */
    private void showUploadFailedToastOnUi() {
        showUploadFailedToast();
    }

    private void showUploadFailedToast() {
        ToastUtils.show(this, "上传失败");
    }

    private void showUploadFailedToastAsync() {
        ToastUtils.show(this, "上传失败");
    }

    /**
     * Posted from the finally blocks of both pipelines, so it runs once each pipeline attempt
     * ends.
     */
    private void hideLoading() {
        setLoadingContentViewsVisibility(false);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSubmitClicked(View v) {
        startClipAndUpload();
    }

    /**
     * Adds the handle width to the touch X inside the left shaded view; updateLeftPointer
     * subtracts it again, so the net x is the touch's offset from the bar start. Down pauses the
     * video, move seeks the preview, and only up stores the new startPosition.
     */
    private boolean onLeftPointerTouch(View v, MotionEvent e) {
        int x = (int) (e.getX() + pointerBlack.getWidth());
        int position = updateLeftPointer(x);
        String positionText = "" + position;
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                videoView.pause();
                break;
            case MotionEvent.ACTION_MOVE:
                videoView.seekTo(position);
                break;
            case MotionEvent.ACTION_UP:
                setStartPosition(position);
                break;
        }
        return true;
    }

    private boolean onRightPointerTouch(View v, MotionEvent e) {
        // Measures x from the bar's right end. With a 1000 px bar at left 0, a 20 px handle and
        // rawX 800, x = 240; updateRightPointer turns that into 220 px from the end, which is
        // 15600 ms on a 20000 ms video.
        int x = (int) (pointerBar.getWidth() - e.getRawX() - pointerBar.getLeft() + pointerBlack.getWidth() * 2);
        int position = updateRightPointer(x);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                String strDown = "ACTION_DOWN: " + e.getX() + ", " + e.getY() + " # " + e.getRawX() + ", " + e.getRawY();
                // Same gesture pattern as the left handle; endPosition changes only on up, so
                // while dragging, updateLeftPointer still sees the old end.
                videoView.pause();

                break;
            case MotionEvent.ACTION_MOVE:
                String strMove = "" + e.getX() + ", " + e.getY() + " # " + e.getRawX() + ", " + e.getRawY();
                videoView.seekTo(position);
                break;
            case MotionEvent.ACTION_UP:
                String strUp = "ACTION_UP: " + e.getX() + ", " + e.getY() + " # " + e.getRawX() + ", " + e.getRawY();
                setEndPosition(position);
                break;
        }
        return true;
    }

    /**
     * pointerBar must already be laid out, because its width sets the scale. The range is reset to
     * the whole video: start 0 and end at VideoView's duration.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        pixelsPerMs = (int) ((1.0 * pointerBar.getWidth() / duration) * 1000);
        rightTag.setText(VideoUtils.formatDuration(duration));
        setStartPosition(0);
        setEndPosition(videoView.getDuration());
        videoView.seekTo(startPosition);
        startPlayback();
        placeholderView.setVisibility(View.GONE);
    }

    /**
     * Tapping the video toggles playback; if it is paused at or past endPosition, playback
     * restarts from startPosition, so replay stays inside the kept range.
     */
    private void onCoverClickedPlayback(View v) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            int progress = videoView.getCurrentPosition();
            if (progress >= endPosition) {
                videoView.seekTo(startPosition);
                startPlayback();
            } else {
                startPlayback();
            }
        }
    }

    private static void onVideoCompletion(MediaPlayer mp) {
    }

    /**
     * Only the four preset views use this; cover_4 opens the picker.
     */
    private void onCoverClicked(int index, View v) {
        selectCover(index);
    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    private void openMediaPicker(View v) {
        Intent intent = new Intent(this, MediaPickerActivity.class);
        intent.putExtra("EXTRA_TYPE", 0);
        intent.putExtra("EXTRA_EDIT", true);
        intent.putExtra("EXTRA_TRIPSHOOT_COVER4", true);
        startActivityForResult(intent, 1);
    }

    private void showFrame(int id, Bitmap b) {
        ImageView v = findViewById(id);
        v.setImageBitmap(b);
    }

    /**
     * Only the rounded, downscaled copy is shown; the upload uses the full frame kept in
     * coverBitmaps.
     */
    private void showCover(int id, Bitmap b) {
        ImageView v = findViewById(id);
        v.setImageBitmap(getRoundedCornerBitmap(b));
    }

    private void enableSubmit() {
        submitView.setEnabled(true);
    }

    /**
     * Acknowledging the dialog closes the activity, because without frames there is nothing to
     * clip.
     */
    private void showFormatError() {
        new AlertDialog.Builder(this)
                .setTitle("该视频格式错误，请重新选择视频上传")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Runs off the UI thread and posts each view update. The duration comes from file metadata,
     * not from VideoView. A 9000 ms video gives a frame step of 1000 ms (strip at 0, 1000, … 9000)
     * and a cover step of 3000 ms (0, 3000, 6000, 9000); getFrameAtTime takes microseconds, hence
     * * 1000.
     */
    private void loadFrames() {
        if (media != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(media.data);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int duration = Integer.parseInt(time);

                List<Integer> frameDurations = new ArrayList<>();
                double frameStep = (double) duration / (frameIds.length - 1);
                double coverStep = (double) duration / (coverIds.length - 1);
                for (int i = 0; i < frameIds.length; i++) {
                    int id = frameIds[i];
                    Bitmap b = retriever.getFrameAtTime((long) (i * frameStep * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // Target height is about twice 30 dp. A 1080 px frame at 90 px per 30 dp gives
                    // factor 6, so 180 px; the floor of 1 leaves small frames unscaled.
                    int factor = Math.max(1, b.getHeight() / DensityUtils.dp2px(this, 30) / 2);
                    final Bitmap scaled = Bitmap.createScaledBitmap(b, b.getWidth() / factor, b.getHeight() / factor, false);
                    runOnUiThread(() -> showFrame(id, scaled));
                }
                for (int i = 0; i < coverIds.length; i++) {
                    int id = coverIds[i];
                    Bitmap b = retriever.getFrameAtTime((long) (i * coverStep * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    coverBitmaps[i] = b;
                    runOnUiThread(() -> showCover(id, b));
                    // Submit is enabled only after the last cover has been queued, so an exception
                    // earlier in the loop leaves it disabled and shows the format error.
                    if (i == coverIds.length - 1) {
                        runOnUiThread(() -> enableSubmit());
                    }
                }
                retriever.release();

            } catch (Exception e) {
                runOnUiThread(this::showFormatError);
            }
        }
    }

    /**
     * Centre-crops to the shorter side: 1920x1080 gives a 1080x1080 crop starting at x = 420.
     */
    public Bitmap clipSquareBitmap(Bitmap b) {
        if (b.getWidth() > b.getHeight()) {
            return Bitmap.createBitmap(b, (b.getWidth() - b.getHeight()) / 2, 0, b.getHeight(), b.getHeight());

        } else {
            return Bitmap.createBitmap(b, 0, (b.getHeight() - b.getWidth()) / 2, b.getWidth(), b.getWidth());
        }
    }

    /**
     * Runs every 60 ms while playing. On reaching endPosition it pauses but still posts once more;
     * that tick sees the video paused and stops polling.
     */
    private void updateProgress() {
        String s = (videoView.getCurrentPosition()) + " / " + videoView.getDuration();

        if (videoView.isPlaying()) {
            if (videoView.getCurrentPosition() >= endPosition) {
                videoView.pause();
            }
            handler.postDelayed(progressRunnable, 60);
        }
    }

    /**
     * The JSON extra wins. Without it, a shared stream is resolved through MediaProvider.fromUri.
     * If neither is present, media stays null, no video path is set, and loadFrames does nothing,
     * so submit stays disabled.
     */
    private void initMediaFromIntent() {
        MediaProvider.Media media = JSONUtils.fromJson(getIntent().getStringExtra(EXTRA_ANY_DATA), MediaProvider.Media.class);
        this.media = media;
        if (media == null) {
            Bundle extraBundle = getIntent().getExtras();
            if (Intent.ACTION_SEND.equals(getIntent().getAction())
                    && extraBundle.containsKey(Intent.EXTRA_STREAM)) {
                this.media = media = MediaProvider.fromUri(this, (Uri) extraBundle.getParcelable(Intent.EXTRA_STREAM));
                videoView.setVideoPath(media.data);
                UBTMobileAgent.getInstance().debugTrace("ebk_tripshot_share_video", null, null);
            }
        } else {
            videoView.setVideoPath(media.data);
        }
        // Frame extraction blocks on file decoding, so it runs on its own thread.
        new Thread(() -> loadFrames()).start();
    }

    /**
     * Only stores the end; unlike setStartPosition, it does not seek.
     */
    private void setEndPosition(int position) {
        this.endPosition = position;
    }

    /**
     * Expects an index from 0 to 4; it hides all five markers before showing the chosen one.
     */
    private void selectCover(int index) {
        selectedCover = index;

        for (int i = 0; i < coverTagIds.length; i++) {
            int id = coverTagIds[i];
            findViewById(id).setVisibility(View.INVISIBLE);
        }

        int id = coverTagIds[index];
        findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Maps x to ms with duration * x / bar width. With a 1000 px bar, a 20000 ms video and end
     * 20000, x = 900 gives 18000, which is closer than 5000 to the end, so the start becomes 15000
     * and x becomes 750.
     */
    private int updateLeftPointer(int x) {
        x = Math.max(x - pointerBlack.getWidth(), 0);
        if (duration == 0) return startPosition;
        int position = duration * x / pointerBar.getWidth();

        // When the end is under 5000 ms the start here is held at 0; the width below is floored
        // at the handle width either way.
        if (endPosition - position < 5000) { // 保证左右指针间距>=5s
            position = Math.max(endPosition - 5000, 0);
            x = pointerBar.getWidth() * position / duration;
        }

        ViewGroup.LayoutParams onb = pointerLeft.getLayoutParams();
        // Seconds times pixels per second: at 50 px/s a 15000 ms start shades 750 px, but never
        // less than the handle width.
        onb.width = Math.max((int) ((double) position / 1000 * pixelsPerMs), pointerBlack.getWidth());
        pointerLeft.setLayoutParams(onb);

        leftTag.setText(VideoUtils.formatDuration(position));
        // Left padding moves the time label so it follows the handle.
        leftTag.setPadding(x, 0, 0, 0);
        return position;
    }

    /**
     * Mirror of updateLeftPointer with x counted from the right end. With start 0, a 20000 ms
     * video and a 1000 px bar, x = 900 gives 2000 ms, so the end is raised to 5000 and x
     * recomputed to 750.
     */
    private int updateRightPointer(int x) {
        x = Math.max(x - pointerBlack.getWidth(), 0);
        if (duration == 0) return endPosition;
        int position = duration - duration * x / pointerBar.getWidth();
        if (position - startPosition < 5000) { // 保证左右指针间距>=5s
            position = Math.min(startPosition + 5000, duration);
            x = pointerBar.getWidth() * (duration - position) / duration;
        }
        String msg = "setPointerRight: " + x + ", " + pointerLeft.getWidth() + ", " + pointerBar.getWidth();

        ViewGroup.LayoutParams onb = pointerRight.getLayoutParams();
        // Shades the trimmed tail, duration minus end, converted to pixels the same way as the
        // left side.
        onb.width = Math.max((int) (((double) duration - position) / 1000 * pixelsPerMs), pointerBlack.getWidth());
        pointerRight.setLayoutParams(onb);

        rightTag.setText(VideoUtils.formatDuration(position));
        rightTag.setPadding(0, 0, x, 0);
        return position;
    }

    /**
     * Seeks as well, so the preview shows the new start frame.
     */
    private void setStartPosition(int posotion) {
        startPosition = posotion;
        videoView.seekTo(posotion);
    }

    /**
     * Selects index 4 so the pipelines upload the picked file. Glide loads it into cover_4 with a
     * 20% thumbnail first and no disk cache.
     */
    private void setCoverMedia(MediaProvider.Media media) {
        coverMedia = media;
        selectCover(coverIds.length);
        Glide.with(this)
                .asBitmap().load(media.data)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .thumbnail(0.2f)
                .into((ImageView) findViewById(R.id.cover_4));
    }

    /**
     * Posting the runnable right away starts the polling that pauses playback at endPosition.
     */
    private void startPlayback() {
        videoView.start();
        handler.post(progressRunnable);
    }

    /**
     * Must run before initMediaFromIntent, which uses videoView. Each cover listener captures its
     * own copy of the loop index.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        submitView = findViewById(R.id.submit);
        backView = findViewById(R.id.back);
        videoView = findViewById(R.id.video);
        placeholderView = findViewById(R.id.video_placeholder);
        pointerLeft = findViewById(R.id.pointer_left);
        pointerRight = findViewById(R.id.pointer_right);
        pointerBar = findViewById(R.id.pointer_bar);
        pointerBlack = findViewById(R.id.pointer_black);
        leftTag = findViewById(R.id.tag_left);
        rightTag = findViewById(R.id.tag_right);

        backView.setOnClickListener(this::onBackClicked);
        submitView.setOnClickListener(this::onSubmitClicked);

        pointerLeft.setOnTouchListener(this::onLeftPointerTouch);
        pointerRight.setOnTouchListener(this::onRightPointerTouch);
        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnClickListener(this::onCoverClickedPlayback);
        videoView.setOnCompletionListener(VideoClipActivity::onVideoCompletion);

        for (int i = 0; i < coverIds.length; i++) {
            int id = coverIds[i];
            int index = i;
            findViewById(id).setOnClickListener(v -> onCoverClicked(index, v));
        }
        findViewById(R.id.cover_4).setOnClickListener(this::openMediaPicker);
    }

    /**
     * Clips the range held when it is called. Any Throwable shows a toast and returns false, and
     * the caller then stops.
     */
    private boolean clipVideo(String dst) {
        try {
            VideoUtils.clip(media.data, dst, startPosition, endPosition);
            return true;

        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), getActivity().getString(R.string.ebk_video_clip_failure));
            return false;
        }
    }

    /**
     * Returns "" rather than null on any failure; the callers' empty checks depend on this.
     */
    private String uploadVideo(String dst) {
        try {
            return MediaUploader.uploadVideoChunked(dst);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), "视频上传失败");
        }
        return "";
    }

    /**
     * For content URIs, reads the "_data" column of the first row; for file URIs, returns the
     * path. Returns null for other schemes, for an empty result, or when the query throws.
     */
    public String getPath(Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Scales by the original height: a 2160 px frame with 64 dp at 192 px gives 2160/192 = 11,
     * then 11/4 = 2, so half size. A round rect with 1/16-side corner radius is drawn, then SRC_IN
     * keeps the bitmap only where that mask is.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {

        Bitmap squaredBitmap = clipSquareBitmap(bitmap);
        int factor = Math.max(1, bitmap.getHeight() / DensityUtils.dp2px(this, 64) / 4);
        final Bitmap scaled = Bitmap.createScaledBitmap(squaredBitmap, squaredBitmap.getWidth() / factor, squaredBitmap.getHeight() / factor, false);

        Bitmap output = Bitmap.createBitmap(scaled.getWidth(),
                scaled.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        paint.setAntiAlias(true);
        // Fills the canvas with transparent pixels, so the corners outside the mask stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(0, 0, output.getWidth(), output.getHeight(),
                output.getWidth() / 16.0f, output.getHeight() / 16.0f, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, rect, rect, paint);

        return output;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openMediaPicker; a cancelled pick leaves the cover choice
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MediaProvider.Media media = (MediaProvider.Media) data.getSerializableExtra("MEDIA_PROVIDER_DATA");
            setCoverMedia(media);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip);
        activity = this;
        EBKTrace.tracePageLoad(getClass());
        // finish() only schedules the close, so the setup below still runs when the user is logged
        // out.
        if (!Storage.isLoggedIn(this)) {
            Storage.logout(getApplicationContext());
            EbkActivityFactory.openLoginActivity(getActivity());
            finish();
        }
        // The handler and runnable must exist before playback can start, so they are set before
        // init and media loading.
        handler = new Handler();
        progressRunnable = this::updateProgress;
        init();
        initMediaFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends resultJson (null if no upload finished); any exception from the event center is
        // ignored so teardown completes.
        try {
            CtripEventCenter.getInstance().sendMessage(CRN_VIDEO_CLIP_EVENT, resultJson);
        } catch (Exception e) {
        }
    }

}
