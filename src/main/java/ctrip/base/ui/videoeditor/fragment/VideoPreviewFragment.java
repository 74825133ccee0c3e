/*
 * Plays the video named in the serialized edit config inside a VideoView and loops it over a
 * start/end range. It also routes taps to the cut, cover, volume and play/pause actions.
 * onCreateView reads the config, binds the views, shows the bottom menu only in edit mode, wires
 * the listeners and starts playback, and onPrepared then records the player and the full duration.
 * A handler polls the position every 20 ms and seeks back to the range start near the end. Pausing
 * or hiding stops playback and polling, while resuming or showing reloads the last confirmed cut
 * range from the host activity and restarts.
 */
package ctrip.base.ui.videoeditor.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.ctmediatools.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.view.VideoEditorTopMenuView;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoPreviewFragment extends CtripBaseFragment implements View.OnClickListener{

        private VideoEditorTopMenuView mVideoEditorTopMenuView;
        private VideoView mVideoView;

        private View mBottomMenu;
        private IconFontView mVolumeIF;
        private TextView cutTv;
        private TextView coverTv;

        private View mToCutBtn;
        private View mToCoverBtn;

        private String mVideoPath;
        private VideoEditConfig videoEditConfig;

        private MediaPlayer mMediaPlayer;
        /**
         * Becomes true after the first onPrepared; the cut, cover and play/pause taps return early
         * until then.
         */
        private boolean hasPrepared;
        /**
         * Loop range in milliseconds; an end of 0 means the duration is not yet known, and looping
         * is skipped.
         */
        private int mStartPosition = 0;
        private int mEndPosition = 0;

        /**
         * Set by onPause and cleared by onResume, then combined with isHidden() to decide whether
         * playback may run.
         */
        private boolean isActivityPause;

        private final static int WHAT_PROGRESS = 1;
        /**
         * Self-reposting poll: each WHAT_PROGRESS message checks the position and schedules the
         * next one 20 ms later, so the loop runs until removeMessages or
         * removeCallbacksAndMessages clears it.
         */
        Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what== WHAT_PROGRESS){
                    updateVideoProgress(mVideoView.getCurrentPosition());
                    sendEmptyMessageDelayed(WHAT_PROGRESS,20);
                }
            }
        };



        public static VideoPreviewFragment instance(Bundle extras) {
            VideoPreviewFragment fragment = new VideoPreviewFragment();
            fragment.setArguments(extras);
            return fragment;
        }

        private boolean isPageShowing(){
            return !isActivityPause && !isHidden();
        }

        @Override
        public String getPageCode() {
            return "widget_video_preview";
        }

        @Override
        public Map<String, Object> generatePageInfo() {
            return getLogBaseMap();
        }

        public Map<String, Object> getLogBaseMap(){
            // Outside the editor activity a fresh empty map is returned, so entries put into it
            // are not kept between calls.
            if(getActivity() instanceof CTVideoEditorActivity) {
                return ((CTVideoEditorActivity) getActivity()).getLogBaseMap();
            }else{
                return new HashMap<String,Object>();
            }
        }

        private void logClick(String edit){
            Map<String, Object> logMap = getLogBaseMap();
            logMap.put("mode", "video");
            logMap.put("edit", edit);
            UBTLogUtil.logAction("c_edit_click", logMap);
        }

        @Override
        public void onClick(View v) {
            if (v == mToCutBtn) {
                onClickToCutBtn();
                getLogBaseMap().put("mode", "video");
                logClick("clip");
            } else if (v == mToCoverBtn) {
                onClickToCoverBtn();
                logClick("cover");
            } else if(v==mVideoView){
                onClickVideoView();
            }else if(v==mVolumeIF){
                // Reads the shared mute flag and applies its opposite, which both updates the
                // player and stores the new flag on the host.
                changeVolume(!getCurrentMute());
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View mRootView = inflater.inflate(R.layout.common_fragment_video_edit_preview, null);
            Bundle arguments = getArguments();
            if(arguments!=null){
                // The config is read from the arguments under this key, and its video path feeds
                // playVideo.
                videoEditConfig= (VideoEditConfig) arguments.getSerializable("video_edit_config_key");
                mVideoPath=videoEditConfig.getVideoPath();
            }
            initView(mRootView);
            initData();
            setListener();
            playVideo();
            return mRootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Dropping the pending messages ends the progress poll, so no tick reads the VideoView
            // after its view is gone.
            if(mHandler!=null){
                mHandler.removeCallbacksAndMessages(null);
            }
            try {
                // Any exception from stopping playback is only printed, so the teardown still
                // completes.
                mVideoView.stopPlayback();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void initView(View mRoot) {
            mVideoView = (VideoView) mRoot.findViewById(R.id.video_preview_player_view);
            mToCutBtn = mRoot.findViewById(R.id.video_preview_tocut_btn);
            mToCoverBtn = mRoot.findViewById(R.id.video_preview_tocover_btn);
            mVideoEditorTopMenuView = (VideoEditorTopMenuView) mRoot.findViewById(R.id.video_preview_top_menu_view);
            mBottomMenu = mRoot.findViewById(R.id.video_preview_bottom_menu_layout);
            mVolumeIF = (IconFontView) mRoot.findViewById(R.id.video_preview_volume_btn);
            cutTv = (TextView) mRoot.findViewById(R.id.video_preview_cut_tv);
            coverTv = (TextView) mRoot.findViewById(R.id.video_preview_cover_tv);
            cutTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditVideoCutData()));
            coverTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditCoverData()));
            ImageView cutIv = (ImageView) mRoot.findViewById(R.id.video_preview_cut_iv);
            ImageView coverIv = (ImageView) mRoot.findViewById(R.id.video_preview_cover_iv);
            cutIv.setImageResource(MediaToolsResourceManager.getInstance().getVideoEditCutIconResId(cutIv.getContext()));
            coverIv.setImageResource(MediaToolsResourceManager.getInstance().getVideoEditCoverIconResId(coverIv.getContext()));
            CTMediaToolsAccessibilityUtil.setViewsAccessibilityButton(mToCutBtn, mToCoverBtn);
            // 无障碍
            CTMediaToolsAccessibilityUtil.setViewContentDescription(mVolumeIF, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVolumeOnTextData()));
            // 无障碍
            CTMediaToolsAccessibilityUtil.setViewContentDescription(mVideoView, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoTitleData()));
        }

        private void initData() {
            // The cut and cover buttons in the bottom menu appear only when the config allows
            // editing.
            if(videoEditConfig.isEdit()) {
                mBottomMenu.setVisibility(View.VISIBLE);
            }else{
                mBottomMenu.setVisibility(View.GONE);
            }

        }

        private void setListener() {
            mToCutBtn.setOnClickListener(this);
            mToCoverBtn.setOnClickListener(this);
            mVideoView.setOnClickListener(this);
            mVolumeIF.setOnClickListener(this);
            mVideoEditorTopMenuView.setTopMenuClickListener(new VideoEditorTopMenuView.OnTopMenuBtnClickListener() {
                @Override
                public void onTopCompleteBtnClick() {
                    // Completion and back are delegated to the host, cast to
                    // CTVideoEditorActivity; the select action is logged even without an activity.
                    if(getActivity()!=null){
                        ( (CTVideoEditorActivity)getActivity() ).completeVideoAndCallBack();
                    }
                    Map<String, Object> logMap = getLogBaseMap();
                    logMap.put("mode", "video");
                    UBTLogUtil.logAction("c_edit_select", logMap);
                }

                @Override
                public void onTopBackBtnClick() {
                    if(getActivity()!=null){
                        ( (CTVideoEditorActivity)getActivity() ).onClickBackInVideoPreview();
                    }
                }
            });
        }

        private void onClickToCutBtn() {
            // Opening the cut or cover screen before the media is prepared would have no duration
            // to work with, so the tap is ignored.
            if(!hasPrepared){
                return;
            }
            if(getActivity()!=null){
                ( (CTVideoEditorActivity)getActivity() ).showVideoRangeCutFragment();
            }
        }

        private void onClickToCoverBtn() {
            if(!hasPrepared){
                return;
            }
            if(getActivity()!=null){
                ( (CTVideoEditorActivity)getActivity() ).showVideoCoverSelectFragment();
            }
        }

        private void onClickVideoView(){
            if(!hasPrepared){
                return;
            }
            if(mVideoView.isPlaying()){
                mVideoView.pause();
            }else{
                mVideoView.start();
            }
        }

        private void playVideo() {
            // Resetting the flag makes the next onPrepared take the first-prepare branch.
            hasPrepared=false;
            mVideoView.setVideoURI(Uri.parse(mVideoPath));
            mVideoView.requestFocus();
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer=mp;
                    // Each prepare can supply a new MediaPlayer, so the stored mute state is
                    // reapplied to it.
                    changeVolume(getCurrentMute());
                    // On the first prepare only, playback is paused if the page is hidden or
                    // paused, and the full duration becomes the default loop end.
                    if(!hasPrepared) {
                        if(!isPageShowing()){
                            mVideoView.pause();
                        }
                        mEndPosition = mVideoView.getDuration();
                    }
                    hasPrepared=true;
                }
            });
            // Start is requested before preparation finishes; the VideoView begins playing once
            // the media is ready.
            mVideoView.start();
        }

        private void restartVideo(boolean postProgress) {
            if(getActivity()!=null){
                // The host returns [start, end] of the last confirmed cut; when it returns null,
                // the previous range stays, initially 0 to the full duration.
                int[] positions=((CTVideoEditorActivity) getActivity()).getLastConfimCutPositions();
                if(positions!=null){
                    mStartPosition=positions[0];
                    mEndPosition=positions[1];
                }
            }

            // While hidden or paused the range is still refreshed, but no seek or start happens.
            if(isPageShowing()) {
                mVideoView.seekTo(mStartPosition);
                mVideoView.start();
                // The handler passes false here because its own message already reposts itself,
                // and a second message would start a parallel poll chain.
                if(postProgress){
                    mHandler.sendEmptyMessage(WHAT_PROGRESS);
                }
            }
        }

        public void pauseVideo(){
            mVideoView.pause();
            mHandler.removeMessages(WHAT_PROGRESS);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Hiding the view and pausing stops both playback and polling; showing it restarts
            // from the range start with a new poll.
            if(hidden) {
                mVideoView.setVisibility(View.GONE);
                pauseVideo();
            }else{
                mVideoView.setVisibility(View.VISIBLE);
                restartVideo(true);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            isActivityPause=true;
            pauseVideo();
        }

        @Override
        public void onResume() {
            super.onResume();
            isActivityPause=false;
            restartVideo(true);
        }

        private void updateVideoProgress(int  position){
            // Before the duration or a cut range is known, no loop check is made.
            if(mEndPosition==0){
                return;
            }

            // With an end of 10000 ms, a position of 9900 gives 10000 >= 10000 and restarts at the
            // range start, so the 100 ms margin catches the end between 20 ms polls.
            if(position+100>=mEndPosition){
                restartVideo(false);
            }
        }

        /**
         * Without a host activity the state defaults to muted.
         */
        private boolean getCurrentMute(){
            if(getActivity()!=null){
                return((CTVideoEditorActivity)getActivity()).getCurrentMute();
            }
            return true;
        }

        private void setCurrentMute(boolean mute){
            if(getActivity()!=null){
                ((CTVideoEditorActivity)getActivity()).setCurrentMute(mute,false);
            }
        }

        private void changeVolume(boolean mute){
            // The player exists only after onPrepared, so calls made earlier change nothing.
            if(mMediaPlayer==null){
                return;
            }
            if(mute){
                mMediaPlayer.setVolume(0,0);
                mVolumeIF.setCode("\ued9a");
            }else{
                // When unmuting, the music stream is selected and full volume is set on both
                // channels; muting sets both channels to zero.
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setVolume(1.0f,1.0f);
                mVolumeIF.setCode("\ueda3");
            }
            setCurrentMute(mute);
            // While muted the button is described with the volume-on text, and while sound plays
            // with the volume-off text.
            CTMediaToolsAccessibilityUtil.setViewContentDescription(mVolumeIF, MediaToolsLanguageManager.getLanguageText(mute ? MediaToolsLanguageData.getVolumeOnTextData() : MediaToolsLanguageData.getVolumeOffTextData()));
        }
}
