package ctrip.base.ui.videoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.model.VideoEditVideoInfo;
import ctrip.base.ui.videoeditor.utils.VideoCutTimeUtils;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.base.ui.videoeditor.view.VideoEditorBottomMenuView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Cut page of the video editor (views built in code): the video looping over the chosen range, the range's
 * length, a strip of frames with a handle at each end, and cancel/confirm. The range keeps within the config's
 * shortest and longest lengths (seconds, 0 = none). Confirm hands it to the activity; cancel or showing the page
 * again goes back to the last confirmed range.
 */
public class VideoRangeCutFragment extends CtripBaseFragment {
    /**
     * Number of frames drawn across the strip.
     */
    private static final int FRAME_COUNT = 8;
    private VideoView mVideoView;
    private TextView mDurationTv;
    private RangeCutView mRangeView;
    private VideoEditConfig videoEditConfig;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private boolean isActivityPause;

    /**
     * VideoView has no range end. This checks every 50 ms and jumps back to the start once
     * playback passes the end, so it may overshoot by up to about 50 ms.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying() && mVideoView.getCurrentPosition() >= mRangeView.getEnd()) {
                mVideoView.seekTo(mRangeView.getStart());
            }
            mHandler.postDelayed(this, 50);
        }
    };

    public static VideoRangeCutFragment instance(Bundle extras) {
        VideoRangeCutFragment fragment = new VideoRangeCutFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public String getPageCode() {
        return "widget_video_cut";
    }

    @Override
    public Map<String, Object> generatePageInfo() {
        return getActivity() instanceof CTVideoEditorActivity ? ((CTVideoEditorActivity) getActivity()).getLogBaseMap() : super.generatePageInfo();
    }

    private CTVideoEditorActivity getEditorActivity() {
        return (CTVideoEditorActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        videoEditConfig = (VideoEditConfig) getArguments().getSerializable("video_edit_config_key");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        FrameLayout videoContainer = new FrameLayout(context);
        mVideoView = new VideoView(context);
        videoContainer.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(videoContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mDurationTv = new TextView(context);
        mDurationTv.setTextColor(Color.WHITE);
        mDurationTv.setGravity(Gravity.CENTER);
        int padding = DeviceUtil.getPixelFromDip(8);
        mDurationTv.setPadding(0, padding, 0, padding);
        root.addView(mDurationTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRangeView = new RangeCutView(context);
        LinearLayout.LayoutParams rangeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(56));
        rangeParams.leftMargin = rangeParams.rightMargin = DeviceUtil.getPixelFromDip(16);
        root.addView(mRangeView, rangeParams);

        VideoEditorBottomMenuView bottomMenu = new VideoEditorBottomMenuView(context);
        root.addView(bottomMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomMenu.setBottomMenuClickListener(new VideoEditorBottomMenuView.OnBottomMenuBtnClickListener() {
            @Override
            public void onBottomCancleBtnClick() {
                if (getActivity() != null) {
                    getEditorActivity().showVideoPreviewFragment();
                }
            }

            @Override
            public void onBottomConfirmBtnClick() {
                if (getActivity() != null) {
                    getEditorActivity().confirmCutPositions(mRangeView.getStart(), mRangeView.getEnd());
                    getEditorActivity().showVideoPreviewFragment();
                }
            }
        });

        // The info is shared with the activity and read there, on this thread, if it hasn't been
        // read yet.
        VideoEditVideoInfo info = getEditorActivity().initVideoEditVideoInfo();
        int duration = (int) info.videoLength;
        // Config lengths are seconds, turned into ms here. Both bounds are capped at the duration.
        // With 20000 ms, min 3 and max 15, the bounds are 3000 and 15000; max 0 allows the whole
        // video.
        int max = videoEditConfig.getEditTimeMaxLenth() * 1000;
        int min = videoEditConfig.getEditTimeMinLenth() * 1000;
        mRangeView.setBounds(duration, Math.min(min, duration), max > 0 ? Math.min(max, duration) : duration);
        mRangeView.setOnRangeChangeListener(new RangeCutView.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int start, int end, boolean startMoved) {
                updateDuration();
                // Shows the moved edge: the start frame, or one second before the end (never
                // before start) so playback runs up to the end.
                mVideoView.seekTo(startMoved ? start : Math.max(start, end - 1000));
            }
        });
        // Bounds must be set first, because setRange clamps to the duration.
        resetRange();
        loadFrames();
        playVideo();
        return root;
    }

    /** Back to the last confirmed range, or the start of the video as long as allowed. */
    private void resetRange() {
        int[] positions = getActivity() != null ? getEditorActivity().getLastConfimCutPositions() : null;
        if (positions != null) {
            mRangeView.setRange(positions[0], positions[1]);
        } else {
            // With no confirmed range, the range runs from 0 and is as long as allowed.
            mRangeView.setRange(0, mRangeView.maxLength);
        }
        updateDuration();
    }

    private void updateDuration() {
        // The length rounds to whole seconds: 2499 ms shows 2, and 2500 ms shows 3.
        mDurationTv.setText(VideoCutTimeUtils.formatDuration(Math.round((mRangeView.getEnd() - mRangeView.getStart()) / 1000f)));
    }

    private void loadFrames() {
        final String videoPath = videoEditConfig.getVideoPath();
        final int frameSize = DeviceUtil.getPixelFromDip(56);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Frames are taken off the UI thread and handed to the view on it.
                VideoEditUtil.getFrameBitmapsWithWidth(frameSize, videoPath, FRAME_COUNT, new VideoEditUtil.BitmapCallback() {
                    @Override
                    public void callback(final ArrayList<Bitmap> arrayList) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRangeView.setFrames(arrayList);
                            }
                        });
                    }
                });
            }
        });
    }

    private void playVideo() {
        mVideoView.setVideoURI(Uri.parse(videoEditConfig.getVideoPath()));
        // start() is called before the player is prepared. So mute, the seek to start and a pause
        // (if the page is hidden or paused by then) are applied once it is ready.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                boolean mute = getActivity() != null && getEditorActivity().getCurrentMute();
                mp.setVolume(mute ? 0 : 1f, mute ? 0 : 1f);
                mVideoView.seekTo(mRangeView.getStart());
                if (!isPageShowing()) {
                    mVideoView.pause();
                }
            }
        });
        mVideoView.start();
        mHandler.post(loopRunnable);
    }

    private boolean isPageShowing() {
        return !isActivityPause && !isHidden();
    }

    private void resumeVideo() {
        if (!isPageShowing()) {
            return;
        }
        if (mMediaPlayer != null && getActivity() != null) {
            boolean mute = getEditorActivity().getCurrentMute();
            mMediaPlayer.setVolume(mute ? 0 : 1f, mute ? 0 : 1f);
        }
        mVideoView.seekTo(mRangeView.getStart());
        mVideoView.start();
        // Removing before posting keeps just one loop running.
        mHandler.removeCallbacks(loopRunnable);
        mHandler.post(loopRunnable);
    }

    private void pauseVideo() {
        mVideoView.pause();
        mHandler.removeCallbacks(loopRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mVideoView.setVisibility(View.GONE);
            pauseVideo();
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            // Showing the page again discards an unconfirmed drag and plays from the last
            // confirmed range.
            resetRange();
            resumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This flag keeps onPrepared and resumeVideo from restarting playback while the activity
        // is paused.
        isActivityPause = true;
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPause = false;
        resumeVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loop, which would otherwise keep touching the video view after it is gone.
        mHandler.removeCallbacksAndMessages(null);
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame strip with a handle at each end of the range. Positions are in ms of the video; a handle is
     * dragged by touching near it, and the range keeps between the shortest and longest length.
     */
    static class RangeCutView extends View {
        interface OnRangeChangeListener {
            void onRangeChange(int start, int end, boolean startMoved);
        }

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final int handleWidth = DeviceUtil.getPixelFromDip(12);
        private final List<Bitmap> frames = new ArrayList<>();
        private OnRangeChangeListener listener;
        private int duration;
        private int minLength;
        int maxLength;
        private int start;
        private int end;
        /** 1 = start handle, 2 = end handle, 0 = none. */
        private int dragging;

        RangeCutView(Context context) {
            super(context);
        }

        void setBounds(int duration, int minLength, int maxLength) {
            // Negative values become 0, and the longest length is raised to at least the shortest.
            this.duration = Math.max(duration, 0);
            this.minLength = Math.max(minLength, 0);
            this.maxLength = Math.max(maxLength, this.minLength);
        }

        /**
         * Only clamps to the video and keeps start ≤ end. The shortest and longest lengths are
         * enforced by dragging alone.
         */
        void setRange(int start, int end) {
            this.start = Math.max(0, Math.min(start, duration));
            this.end = Math.max(this.start, Math.min(end, duration));
            invalidate();
        }

        void setFrames(List<Bitmap> bitmaps) {
            frames.clear();
            if (bitmaps != null) {
                frames.addAll(bitmaps);
            }
            invalidate();
        }

        void setOnRangeChangeListener(OnRangeChangeListener listener) {
            this.listener = listener;
        }

        int getStart() {
            return start;
        }

        int getEnd() {
            return end;
        }

        private float trackWidth() {
            // At least 1 px, so the mapping never divides by zero before layout.
            return Math.max(getWidth() - handleWidth * 2, 1);
        }

        private float toX(int position) {
            // The track runs between the two handle widths. With width 1000, handle 36 and
            // duration 20000, the track is 928 and 5000 ms maps to x 268.
            return handleWidth + (duration > 0 ? trackWidth() * position / duration : 0);
        }

        private int toPosition(float x) {
            float ratio = (x - handleWidth) / trackWidth();
            // x is clamped to the track, so the result stays within 0..duration.
            return Math.round(Math.max(0, Math.min(1, ratio)) * duration);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            float left = handleWidth;
            // Frames share the track evenly. An empty list draws none.
            float slot = trackWidth() / Math.max(frames.size(), 1);
            for (int i = 0; i < frames.size(); i++) {
                Bitmap frame = frames.get(i);
                if (frame != null && !frame.isRecycled()) {
                    canvas.drawBitmap(frame, null, new RectF(left + slot * i, 0, left + slot * (i + 1), height), paint);
                }
            }
            float startX = toX(start);
            float endX = toX(end);
            paint.setColor(0x99000000);
            canvas.drawRect(handleWidth, 0, startX, height, paint);
            canvas.drawRect(endX, 0, getWidth() - handleWidth, height, paint);
            paint.setColor(Color.WHITE);
            // The start handle sits left of startX and the end handle right of endX, so the range
            // between them matches the positions exactly.
            canvas.drawRect(startX - handleWidth, 0, startX, height, paint);
            canvas.drawRect(endX, 0, endX + handleWidth, height, paint);
            int border = DeviceUtil.getPixelFromDip(2);
            canvas.drawRect(startX, 0, endX, border, paint);
            canvas.drawRect(startX, height - border, endX, height, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Distances are measured to each handle's centre. A touch within two handle
                    // widths of the nearer one grabs it, and ties go to the start handle.
                    float toStart = Math.abs(x - (toX(start) - handleWidth / 2f));
                    float toEnd = Math.abs(x - (toX(end) + handleWidth / 2f));
                    float slop = handleWidth * 2;
                    dragging = Math.min(toStart, toEnd) > slop ? 0 : (toStart <= toEnd ? 1 : 2);
                    if (dragging != 0 && getParent() != null) {
                        // Keeps a parent from taking over the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging != 0;
                case MotionEvent.ACTION_MOVE:
                    if (dragging == 1) {
                        // Half a handle width is added so a finger on the handle's centre maps to
                        // the range edge.
                        int position = toPosition(x + handleWidth / 2f);
                        // Start stays within end−max..end−min and ≥ 0. With end 15000, min 3000
                        // and max 10000, it lies in 5000..12000.
                        start = Math.max(Math.max(0, end - maxLength), Math.min(position, end - minLength));
                    } else if (dragging == 2) {
                        int position = toPosition(x - handleWidth / 2f);
                        // End follows the same rule against start, and is capped at the duration.
                        end = Math.min(Math.min(duration, start + maxLength), Math.max(position, start + minLength));
                    } else {
                        return false;
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChange(start, end, dragging == 1);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = 0;
                    return true;
                default:
                    // Other events are consumed only while a handle is held.
                    return dragging != 0;
            }
        }
    }
}
