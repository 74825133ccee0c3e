package ctrip.base.ui.videoeditorv2.acitons.music.cut;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditorv2.acitons.music.MusicItemModel;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.foundation.util.DeviceUtil;

import java.util.Locale;

/**
 * Bottom sheet choosing which part of the music plays under the video: a slider moves the start
 * of a window as long as the video (or the whole music when it is shorter). Confirm hands the
 * window (ms in the music file) on; cancel (button, back key or a tap outside) leaves it as it was.
 */
public class MusicCutDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private final EditorPlayerController mPlayerController;
    private SeekBar mStartSb;
    private TextView mRangeTv;
    private View mCancelBtn;
    private View mConfirmBtn;
    private long mMusicDuration;
    private long mWindowLength;
    private boolean mConfirmed;
    private MusicCutListener mListener;

    public MusicCutDialog(@NonNull Context context, EditorPlayerController playerController) {
        super(context, R.style.CTMultipleVideosEditDialogStyle);
        mPlayerController = playerController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DeviceUtil.getPixelFromDip(16.0f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#E6000000"));
        root.setPadding(padding, padding, padding, padding);
        mRangeTv = new TextView(getContext());
        mRangeTv.setTextColor(Color.WHITE);
        mRangeTv.setGravity(Gravity.CENTER);
        root.addView(mRangeTv);
        mStartSb = new SeekBar(getContext());
        mStartSb.setOnSeekBarChangeListener(this);
        root.addView(mStartSb);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelBtn = addButton(buttons, android.R.string.cancel);
        mConfirmBtn = addButton(buttons, android.R.string.ok);
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mConfirmed && mListener != null) {
                    mListener.onMusicCutCancel();
                }
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CTMultipleVideosEditDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private View addButton(LinearLayout buttons, int textRes) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setOnClickListener(this);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * The music, the length of the video after its cut, and the music's current range; call after
     * show().
     */
    public void setData(MusicItemModel musicItemModel, long videoDuration, long startTime, long endTime) {
        mMusicDuration = readDuration(musicItemModel != null ? musicItemModel.getInnerMusicPath() : null);
        if (mMusicDuration <= 0) {
            mMusicDuration = Math.max(endTime, 0);
        }
        mWindowLength = videoDuration > 0 ? Math.min(videoDuration, mMusicDuration) : mMusicDuration;
        if (mStartSb == null) {
            return;
        }
        int max = (int) Math.max(0, mMusicDuration - mWindowLength);
        mStartSb.setMax(max);
        mStartSb.setProgress((int) Math.min(Math.max(startTime, 0), max));
        showRange();
    }

    private static long readDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private long getStartTime() {
        return mStartSb.getProgress();
    }

    private void showRange() {
        mRangeTv.setText(formatTime(getStartTime()) + " - " + formatTime(getStartTime() + mWindowLength));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setMusicCutListener(MusicCutListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == mConfirmBtn) {
            mConfirmed = true;
            if (mListener != null) {
                mListener.onMusicCutConfirm(getStartTime(), getStartTime() + mWindowLength);
            }
        }
        dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showRange();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mPlayerController.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPlayerController.play();
    }

    public interface MusicCutListener {
        void onMusicCutConfirm(long startTimeLong, long endTimeLong);

        void onMusicCutCancel();
    }
}
