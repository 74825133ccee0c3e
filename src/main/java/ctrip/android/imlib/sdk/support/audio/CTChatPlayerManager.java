/*
 * Plays one voice-message file at a time through a single MediaPlayer held by a process-wide
 * instance, and picks the audio route from headset and proximity state. play loads a path
 * asynchronously and registers a proximity listener and a headset broadcast receiver once. It
 * reports progress through the IMAudioPalyCallBack it was given, and pause, resume, stop and seek
 * act on that same player. onSensorChanged switches between speaker and earpiece while audio
 * plays, and HeadsetReceiver switches to headset or speaker and pauses or resumes on plug events.
 * The duration-measuring methods share the same player, while getAmrDuration counts frames in the
 * file itself.
 */
package ctrip.android.imlib.sdk.support.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import ctrip.android.imlib.sdk.callback.IMAudioMeasureCallback;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.ReceiverUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CTChatPlayerManager implements SensorEventListener {

    /**
     * One player is shared by playback and by both duration measurements; release sets it to null,
     * and the next play or measure builds a new one.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;//管理声音 听筒和扬声器切换
    private IMAudioPalyCallBack callback;
    private String filePath;
    /**
     * HeadsetReceiver reads this flag on unplug to decide whether playback should be resumed.
     */
    private boolean isPause = false;//默认播放
    private Context context;
    public final static int MODE_SPEAKER = 0; // 扬声器
    public final static int MODE_HEADSET = 1; // 耳机
    public final static int MODE_EARPIECE = 2; // 听筒
    /**
     * Written only by the three changeTo methods; onSensorChanged reads it so that routing is left
     * alone while a headset is in.
     */
    private int currentMode = MODE_SPEAKER; // 当前播放模式 默认开始是扬声器

    /**
     * 单利模式 实现播放器
     */
    private static CTChatPlayerManager playerManager;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Set by register and cleared by unregister; while it is non-null, register returns early, so
     * the listeners are not added twice.
     */
    private HeadsetReceiver receiver;

    /**
     * Creates the instance on the first call and returns it afterwards, so the context passed on
     * later calls is ignored. onSensorChanged and HeadsetReceiver also act on this static
     * instance.
     */
    public static CTChatPlayerManager getInstance(Context context) {
        if (playerManager == null) {
            synchronized (CTChatPlayerManager.class) {
                playerManager = new CTChatPlayerManager(context);
            }
        }
        return playerManager;
    }

    /**
     * 私有化构造函数
     *
     * @param context
     */

    private CTChatPlayerManager(Context context) {
        // Keeps the application context, so the long-lived instance holds no reference to the
        // caller's own context.
        this.context = context.getApplicationContext();
        initMediaPlayer();
        initAudioManager();
        // 初始化距离传感器
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // Looked up once here; register later attaches this class to it as a listener.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * 获取 AMR 音频时长
     */
    public static int getAmrDuration(File file) throws IOException {
        // AMR 各模式对应的帧大小
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        // Walks the file frame by frame, starting after the first 6 bytes. For each frame it reads
        // one header byte, takes bits 3 to 6 as an index into packedSize, and jumps that many
        // bytes plus one for the header byte itself. Example: header byte 0x3C gives (0x3C >> 3) &
        // 0x0F = 7, so pos advances by 31 + 1 = 32.
        RandomAccessFile randomAccessFile = null;
        long duration = -1;
        int frameCount = 0;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = file.length();
            int pos = 6;
            byte[] datas = new byte[1];
            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    // The read fails once pos sits at the end of the file; duration is then
                    // (length - 6) / 650 in integer division, and the frames are added below.
                    // Example: ten 32-byte frames give length 326, and the loop stops at pos 326.
                    // Duration becomes 320 / 650 = 0, so the total before transform is 200 ms. If
                    // the last jump passes length instead, duration is still -1 when the frames
                    // are added.
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                pos += packedSize[(datas[0] >> 3) & 0x0F] + 1;
                frameCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An open or read failure returns 0 before any frame total is computed; the finally
            // block still closes the file.
            return 0;
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        duration += frameCount * 20;// 每帧 20ms
        // The millisecond total goes through the same ChatMediaDurationUtil.transformDuration
        // conversion that measureAudioTime applies to MediaPlayer's duration.
        return ChatMediaDurationUtil.transformDuration(duration);
    }

    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // From Android O the stream is described through AudioAttributes with the legacy
        // STREAM_MUSIC type; older versions set the stream type directly. Either way, output
        // follows the music stream that raiseVolume and lowerVolume adjust.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setAudioAttributes(builder.build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 初始化audioManager
     */
    private void initAudioManager() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);//默认扬声器播放
    }

    /**
     * 开始播放音乐
     *
     * @param path 音乐路径
     */
    public void play(String path, IMAudioPalyCallBack listener) {
        // A call for the path that is already playing keeps playback going and only hands it to
        // the new listener, which gets onPrepared at once.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (TextUtils.equals(filePath, path)) {
                callback = listener;
                if (callback != null) {
                    callback.onPrepared();
                }
                return;
            }
            stop();
        }
        filePath = path;
        // The previous listener, if any, is told it lost playback before the new one replaces it.
        if (callback != null) {
            callback.onStop();
        }
        callback = listener;

        try {
            // The sensor listener and the receiver are registered once; later calls find them
            // registered until unregister takes them off.
            register();
            if (mediaPlayer == null) {
                initMediaPlayer();
            } else {
                // Resetting returns the player to the idle state, so setDataSource is allowed
                // again; isPause is cleared because the new file starts from the beginning.
                mediaPlayer.reset();//重置为初始状态
                isPause = false;
            }
            // From Android O the path is turned into a content URI through the app's FileProvider
            // with authority packageName + ".fileprovider", so the path must name a file that
            // provider exposes. Earlier versions parse the path directly as a URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                mediaPlayer.setDataSource(context, uri);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(path));//设置数据源
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//通过异步的方式装载媒体资源
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onPrepared();        //准备完毕回调
                    }
                    // Playback starts only here, after asynchronous preparation; between play and
                    // this callback, isPlaying returns false.
                    mediaPlayer.start();//播放
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onComplete();    //播放完毕回调
                    }
                    // Routing goes back to headset or speaker, depending on whether a wired
                    // headset is plugged in, which undoes any earpiece switch the proximity sensor
                    // made.
                    resetPlayMode();
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            });

            // The default RetryErrorListener allows one retry. The first error reloads the same
            // path through justPlay, and this listener object keeps its decremented count. A
            // second error goes to the callback, resets the player and restores normal audio mode.
            mediaPlayer.setOnErrorListener(new RetryErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (retryCount > 0) {
                        retryCount--;
                        justPlay(path);
                    } else {
                        if (callback != null) {
                            callback.onError(what, extra);//播放错误回调
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                        }
                        if (audioManager != null) {
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                        }
                    }
                    return false;
                }
            });

            //异步准备
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the path on the current player for a retry without touching callback or
     * registration, relying on the listeners play installed to start playback once prepared. It
     * does nothing when mediaPlayer is null, for example after release, and unlike play it catches
     * every exception.
     */
    private void justPlay(String path) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    File file = new File(path);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    mediaPlayer.setDataSource(context, uri);
                } else {
                    mediaPlayer.setDataSource(context, Uri.parse(path));
                }
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // isPause is set only here and cleared by resume, play or release.
        if (mediaPlayer != null && isPlaying()) {
            isPause = true;
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Clears isPause even when there was no earlier pause; HeadsetReceiver calls this only
        // after checking isPause.
        if (mediaPlayer != null && !isPlaying()) {
            isPause = false;
            mediaPlayer.start();
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    /**
     * 释放播放器的资源
     */
    public void release() {
        if (mediaPlayer != null) {
            // Afterwards the field is null, so isPlaying returns false and the next play or
            // measure creates a fresh player; unregister runs even when there was no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPause = false;
        }
        unregister();
    }

    /**
     * 切换为外放模式
     */
    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * 切换为听筒模式
     */
    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        audioManager.setSpeakerphoneOn(false);
        // Communication mode with the speakerphone off sends audio to the earpiece;
        // onSensorChanged picks this mode when something is near the proximity sensor.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * 切换为耳机模式
     */
    public void changeToHeadsetMode() {
        currentMode = MODE_HEADSET;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * 更具具体情况切换到外放或者耳机模式
     */
    public void resetPlayMode() {
        if (audioManager.isWiredHeadsetOn()) {//接入耳机
            changeToHeadsetMode();
        } else { // 没有耳机
            changeToSpeakerMode();
        }
    }

    /**
     * 音量增
     */
    public void raiseVolume() {
        // Raises the volume by one step only while it is below the stream maximum; FLAG_SHOW_UI
        // shows the system volume panel.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 音量减
     */
    public void lowerVolume() {
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 停止播放
     */

    public void stop() {
        // Only a playing player is stopped, so a paused one stays paused and its callback gets no
        // onStop. A stopped player needs the reset that play performs before it can be reused.
        if (mediaPlayer != null && isPlaying()) {
            try {
                mediaPlayer.stop();
                if (callback != null) {
                    callback.onStop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到指定进度
     *
     * @param positionMSec 播放的进度
     */
    public void seekToProgress(final int positionMSec) {
        // Seeking is ignored while paused or before preparation finishes, because only a playing
        // player passes this check.
        if (mediaPlayer != null && isPlaying()) {
            try {
                mediaPlayer.seekTo(positionMSec);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 获取当前播放进度
     */
    public int getCurrentPlayPosition() {
        // Returns whole seconds rounded up: 1001 ms gives 2, and 0 ms gives 0. A missing player or
        // any exception also gives 0.
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            //Math.ceil向上取整;
            return (int) Math.ceil(mediaPlayer.getCurrentPosition() / 1000d);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前mediaplayer 播放的音频 是否是指定路径下的音频
     */
    public boolean isAudioAssemble(String assembleFilePath) {
        // Compares with the path from the last play call, which is kept after playback ends and
        // after release, so true does not mean audio is playing now.
        if (StringUtil.isEmptyInNull(assembleFilePath)) {
            return false;
        }
        return assembleFilePath.equals(filePath);
    }

    /**
     * 异步测量音频时长
     */
    public void measureAudioTime(String url, final IMAudioMeasureCallback callback) {
        // Uses the playback player, so measuring resets whatever is playing or paused and replaces
        // its prepared, completion and error listeners; the next play installs its own again.
        try {
            if (mediaPlayer == null) {
                initMediaPlayer();
            } else {
                mediaPlayer.reset();//重置为初始状态
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file = new File(url);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                mediaPlayer.setDataSource(context, uri);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(url));//设置数据源
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The duration in milliseconds is converted by
                    // ChatMediaDurationUtil.transformDuration before it reaches the measure
                    // callback.
                    int time = ChatMediaDurationUtil.transformDuration(mp.getDuration());
                    if (callback != null) {
                        callback.onMeasure(time);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (callback != null) {
                        callback.onError(what, extra);
                    }
                    return false;
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 测量音频实际时长。
     */
    public int measureAudioTimeSync(String path) {
        // Blocks the calling thread in prepare until the file is parsed, and like measureAudioTime
        // it resets any current playback on the shared player.
        try {
            if (mediaPlayer == null) {
                initMediaPlayer();
            } else {
                mediaPlayer.reset();//重置为初始状态
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                mediaPlayer.setDataSource(context, uri);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(path));//设置数据源
            }

            // Errors are reported to the playback callback field, because this method takes no
            // callback of its own.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (callback != null) {
                        callback.onError(what, extra);//播放错误回调
                    }
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                }
            });

            //同步准备
            mediaPlayer.prepare();
            // Milliseconds become seconds rounded to the nearest: 2499 ms gives 2, and 2500 ms
            // gives 3.
            return Math.round(mediaPlayer.getDuration() / 1000.0f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException; unchecked exceptions from the URI or prepare steps go
        // to the caller.
        return 0;
    }

    /**
     * 注册监听器
     */
    private void register() {
        if (receiver != null) {
            return;
        }
        // Proximity events at the normal rate go to onSensorChanged, and the receiver gets
        // headset-plug and becoming-noisy broadcasts.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        receiver = new HeadsetReceiver();
        IntentFilter headSetPlug = new IntentFilter();
        headSetPlug.addAction(Intent.ACTION_HEADSET_PLUG);
        headSetPlug.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        ReceiverUtil.registerSysReceiver(context, receiver, headSetPlug);
    }

    /**
     * 解除注册
     */
    private void unregister() {
        try {
            // Failures here are logged and ignored, and receiver is cleared either way, so the
            // next register runs in full.
            sensorManager.unregisterListener(this);
            context.unregisterReceiver(receiver);
        }catch (Exception e)
        {
            LogUtils.d("error when unregister", e.getMessage());
        }
        receiver = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acts on the static instance; while a headset is in or nothing is playing, routing is
        // left unchanged.
        if (playerManager.getCurrentMode() == MODE_HEADSET) {
            return;
        }
        if (!playerManager.isPlaying())
            return;
        final float distance = event.values[0];
        // A reading equal to the sensor's maximum range counts as far, and any other reading
        // counts as near. For example, with a maximum of 5.0, a reading of 5.0 switches to the
        // speaker and 0.0 switches to the earpiece.
        if (distance == sensor.getMaximumRange()) {
            LogUtils.d("远离距离感应器," + "传感器的值:" + distance + "-getMaximumRange-" + sensor.getMaximumRange());
        } else {
            LogUtils.d("靠近距离感应器," + "传感器的值:" + distance + "-getMaximumRange-" + sensor.getMaximumRange());
        }
        if (playerManager.isPlaying()) {
            if (distance == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
            } else {
                playerManager.changeToEarpieceMode();
            }
        } else {
            if (distance == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Holds a mutable retry budget for subclasses; the no-argument form, which play uses, sets it
     * to 1.
     */
    public abstract static class RetryErrorListener implements MediaPlayer.OnErrorListener {
        protected int retryCount;

        public RetryErrorListener(int retryCount) {
            this.retryCount = retryCount;
        }

        public RetryErrorListener() {
            this.retryCount = 1;
        }
    }

    public String getAssembleFilePath() {
        return filePath;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setCallback(IMAudioPalyCallBack callback) {
        this.callback = callback;
    }

    /**
     * Acts on the static instance rather than on the context it receives; register creates it and
     * limits it to headset-plug and becoming-noisy broadcasts.
     */
    public static class HeadsetReceiver extends BroadcastReceiver {
        HeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // A "state" extra of 0 means unplugged and 1 means plugged. On unplug,
                    // playback resumes only if the BECOMING_NOISY branch paused it.
                    int state = intent.getIntExtra("state", 0);
                    switch (state) {
                        case 0:
                            if (playerManager.isPause())
                                playerManager.resume();
                            if (playerManager.isPlaying())
                                LogUtils.d("音乐恢复播放");
                            break;
                        case 1:
                            LogUtils.d("耳机已插入");
                            // Once in headset mode, onSensorChanged stops changing the route until
                            // a speaker switch happens.
                            playerManager.changeToHeadsetMode();
                            break;
                        default:
                            break;
                    }
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    LogUtils.d("android.media.AUDIO_BECOMING_NOISY");
                    LogUtils.d("耳机已拔出");
                    // isPause is set only if audio was actually playing; routing goes to the
                    // speaker in either case.
                    playerManager.pause();
                    if (playerManager.isPause())
                        LogUtils.d("音乐已暂停");
                    playerManager.changeToSpeakerMode();
                    break;
                default:
                    break;
            }
        }
    }
}
