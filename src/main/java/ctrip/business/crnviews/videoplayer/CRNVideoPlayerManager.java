/*
 * Bridges a React Native video player view to the native player, with CRNCTVideoPlayerView as the
 * view and a generated delegate routing commands and props. JavaScript commands arrive in
 * receiveCommand, are logged, and are dispatched by name to the command methods below, which parse
 * optional JSON arguments and call the view. The crnParamData prop carries the whole setup: it is
 * parsed into a model, its string codes are turned into builder enums, and listeners are
 * registered that forward player callbacks to JavaScript. All events leave through sendEvent,
 * which drops them when the view is not attached to a React context with an id.
 */
package ctrip.business.crnviews.videoplayer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.CRNVideoPlayerViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNVideoPlayerViewManagerInterface;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.event.CTVideoPlayerMuteClickEvent;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerProgressChangedListener;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerRenderedFirstFrameListener;
import ctrip.base.ui.videoplayer.player.model.EnterFullScreenParams;
import ctrip.base.ui.videoplayer.player.model.FirstFrameInfo;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerLogUtil;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerMCDConfig;
import ctrip.base.ui.videoplayer.preload.download.CTVideoCacheDownloadManager;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerCacheResultCallback;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerCallbackEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerFuncButtonClickEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerMuteButtonClickEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerPlayOrPauseEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerProgressEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerStateChangedEvent;
import ctrip.business.crnviews.videoplayer.event.OnVideoPlayerWindowModeChangeEvent;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module name and getName both use REACT_CLASS, so the registered name and the name the
 * manager reports stay the same.
 */
@ReactModule(name = CRNVideoPlayerManager.REACT_CLASS)
@ProguardKeep
public class CRNVideoPlayerManager extends SimpleViewManager<CRNCTVideoPlayerView>
        implements CRNVideoPlayerViewManagerInterface<CRNCTVideoPlayerView> {

    public static final String REACT_CLASS = "CRNVideoPlayerView";
    /**
     * Generated delegate that maps command names and prop names onto the interface methods of this
     * manager; it is built in the constructor with this manager as its target.
     */
    private final ViewManagerDelegate<CRNCTVideoPlayerView> mDelegate;
    /**
     * Static, so shared by every manager instance; it is overwritten with the wall-clock time in
     * milliseconds each time crnParamData is applied.
     */
    public static long startTime = 0;

    public CRNVideoPlayerManager() {
        mDelegate = new CRNVideoPlayerViewManagerDelegate<>(this);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public ViewManagerDelegate<CRNCTVideoPlayerView> getDelegate() {
        return mDelegate;
    }

    @NonNull
    @Override
    public CRNCTVideoPlayerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new CRNCTVideoPlayerView(reactContext);
    }

    /**
     * Releases the player's resources before the base class drops the view, so playback does not
     * outlive the React view.
     */
    @Override
    public void onDropViewInstance(@NonNull CRNCTVideoPlayerView view) {
        if (view != null) {
            view.onDestroyView();
        }
        super.onDropViewInstance(view);
    }

    /**
     * Logs each command with the view's log fields before the delegate matches commandId to one of
     * the command methods below and passes it the command arguments.
     */
    @Override
    public void receiveCommand(@NonNull CRNCTVideoPlayerView root,
                               String commandId,
                               @Nullable ReadableArray args) {
        CTVideoPlayerLogUtil.logMethodCall(commandId, true, root.getLogBaseMap());
        mDelegate.receiveCommand(root, commandId, args);
    }

    /**
     * Args is an optional JSON string; {"ignoreTips":true} calls ignoreTipsPlay and returns, while
     * {"ignoreTips":false}, an empty string or null falls through to play. Malformed JSON such as
     * "{" throws before play is reached and is swallowed, so nothing plays.
     */
    @Override
    public void play(CRNCTVideoPlayerView view, String args) {
        try {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.has("ignoreTips") && jsonObject.getBoolean("ignoreTips")) {
                    view.ignoreTipsPlay();
                    return;
                }
            }

            view.play();
        } catch (Exception e) {

        }
    }

    @Override
    public void replay(CRNCTVideoPlayerView view, String args) {
        view.replay();
    }

    @Override
    public void pause(CRNCTVideoPlayerView view, String args) {
        view.pause();
    }

    @Override
    public void release(CRNCTVideoPlayerView view, String args) {
        view.release();
    }

    /**
     * Acts only when a mute key is present; org.json getBoolean accepts true/false or the strings
     * "true"/"false", and any other value throws and is ignored, leaving the mute state unchanged.
     */
    @Override
    public void changeMute(CRNCTVideoPlayerView view, String args) {
        try {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.has("mute")) {
                    view.setVolumeMute(jsonObject.getBoolean("mute"));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The rate stays 0 unless the parsed object has a rate key, and only values above 0 reach the
     * player; {"rate":1.5} sets speed 1.5, while {"rate":0} or {} changes nothing.
     */
    @Override
    public void rate(CRNCTVideoPlayerView view, String args) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(args);
        float rateValue = 0;
        if (jsonObject != null && !jsonObject.isEmpty() && jsonObject.containsKey("rate")) {
            rateValue = jsonObject.getFloat("rate");
        }
        if (rateValue > 0) {
            view.setSpeed(rateValue);
        }
    }

    @Override
    public void reset(CRNCTVideoPlayerView view) {
        view.reset();
    }

    @Override
    public void seekto(CRNCTVideoPlayerView view, String args) {
        try {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.has("time")) {
                    // time is given in seconds, the player expects milliseconds
                    double time = jsonObject.getDouble("time");
                    view.seekToPosition((long)(time * 1000));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The command arguments are ignored; the view is called with null.
     */
    @Override
    public void switchToForegroundPlay(CRNCTVideoPlayerView view, String args) {
        view.switchToForeground(null);
    }

    @Override
    public void switchToBackgroundPause(CRNCTVideoPlayerView view, String args) {
        view.switchToBackgroundPause(null);
    }

    @Override
    public void onBackPressed(CRNCTVideoPlayerView view, String args) {
        view.onBackPressed();
    }

    /**
     * Only a parsed mode of "landscape" passes the parameters on; any other mode, or arguments
     * that parse to null, use the view's default full-screen entry.
     */
    @Override
    public void enterFullScreen(CRNCTVideoPlayerView view, String args) {
        EnterFullScreenParams param = CRNVideoPlayerUtil.parseObjectFromJsonString(args, EnterFullScreenParams.class);
        if (param != null && "landscape".equals(param.mode)) {
            view.enterFullScreen(param);
        } else {
            view.enterFullScreen();
        }
    }

    /**
     * Leaving full screen is done by switching the view back to embedded mode.
     */
    @Override
    public void exitFullScreen(CRNCTVideoPlayerView view, String args) {
        view.enterEmbedMode();
    }

    /**
     * Same pattern as changeMute: nothing happens unless a hide key holds a boolean-parsable
     * value.
     */
    @Override
    public void hideLockMenuInEmbed(CRNCTVideoPlayerView view, String args) {
        try {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.has("hide")) {
                    boolean hide = jsonObject.getBoolean("hide");
                    view.hideLockMenuInEmbed(hide);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Nothing happens unless a show key holds a boolean-parsable value; parse errors are
     * swallowed.
     */
    @Override
    public void showProgressInEmbed(CRNCTVideoPlayerView view, String args) {
        try {
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = new JSONObject(args);
                if (jsonObject.has("show")) {
                    boolean show = jsonObject.getBoolean("show");
                    view.showProgressInEmbed(show);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    @ReactProp(name = "crnParamData")
    public void setCrnParamData(CRNCTVideoPlayerView view, String jsonString) {
        // The raw prop string is traced before any parsing, with null logged as an empty string; a
        // failure while logging is ignored so it cannot stop setup.
        try {
            Map<String, Object> logMap = new HashMap<>();
            logMap.put("param_data", jsonString == null ? "" : jsonString);
            VideoPlayerLogApiProvider.logTrace("o_platform_video_crn_param", logMap);
        } catch (Exception e) {

        }

        if (jsonString == null) {
            return;
        }

        // When parsing yields no model the method ends here, so no listeners, cache callback or
        // player parameters reach the view.
        CRNVideoPlayerModel videoModel = JsonUtils.parse(jsonString, CRNVideoPlayerModel.class);
        if (videoModel == null) {
            return;
        }

        // The lifecycle listener is added when either the prop model or the remote config flag
        // asks for it.
        if (videoModel.followContainerLifecycle || CTVideoPlayerMCDConfig.followContainerLifecycle()) {
            view.addLifecycleListener();
        }

        final CTVideoPlayerModel.Builder builder = new CTVideoPlayerModel.Builder();
        startTime = System.currentTimeMillis();

        // These eight fields are passed as they are, even when null, while the fields after this
        // are set only when present so that the builder's defaults survive.
        builder.setVideoUrl(videoModel.videoUrl);
        builder.setCoverImageUrl(videoModel.coverImageUrl);
        builder.setDescribeText(videoModel.describeText);
        builder.setFunctionEntryText(videoModel.functionEntryText);
        builder.setEntrySchemaUrl(videoModel.entrySchemaUrl);
        builder.setBizType(videoModel.bizType);
        builder.setHideLoading(videoModel.isHideLoading);
        builder.setBgColorString(videoModel.bgColorString);

        if (videoModel.isShowWifiTipsEveryTime != null) {
            builder.setIsShowWifiTipsEveryTime(videoModel.isShowWifiTipsEveryTime);
        }

        // Codes "0", "1", "5" and "6" pick a control style; any other code, for example "2",
        // leaves the builder's default.
        if (videoModel.controlStyle != null) {
            if ("0".equals(videoModel.controlStyle)) {
                builder.setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.NOMAL_STYLE);
            } else if ("1".equals(videoModel.controlStyle)) {
                builder.setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.NO_VIDEO_TIEM_STYLE);
            } else if ("5".equals(videoModel.controlStyle)) {
                builder.setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.CONTROL_STYLE_SIMPLE);
            } else if ("6".equals(videoModel.controlStyle)) {
                builder.setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.CONTROL_STYLE_BARE);
            }
        }
        // Unlike controlStyle, a present value that is not "1" (for example "0") explicitly sets
        // null rather than leaving the default untouched.
        if (videoModel.controlStyleInEmbed != null) {
            CTVideoPlayerModel.PlayerControlStyleInEmbedEnum controlStyleInEmbedEnum = null;
            if ("1".equals(videoModel.controlStyleInEmbed)) {
                controlStyleInEmbedEnum = CTVideoPlayerModel.PlayerControlStyleInEmbedEnum.ONLY_PROGRESS_STYLE;
            }
            builder.setPlayerControlStyleInEmbed(controlStyleInEmbedEnum);
        }
        if (videoModel.isNotLooping != null) {
            builder.setIsNotLooping(videoModel.isNotLooping);
        }
        if (videoModel.isFullScreenEmbed != null) {
            builder.setIsFullScreenEmbed(videoModel.isFullScreenEmbed);
        }
        if (videoModel.isShowOperationMenuFirstIn != null) {
            builder.setIsShowOperationMenuFirstIn(videoModel.isShowOperationMenuFirstIn);
        }

        if (videoModel.topOffsetY != null) {
            builder.setTopOffsetY(videoModel.topOffsetY);
        }

        if (videoModel.isOffsetStatusBarInFullScreenAndroid != null) {
            builder.setIsOffsetStatusBarInFullScreen(videoModel.isOffsetStatusBarInFullScreenAndroid);
        }

        // Only "1" enables caching; any other present value, such as "0" or "2", sets
        // ONLINE_NO_CACHE explicitly.
        if (videoModel.cacheType != null) {
            CTVideoPlayerModel.CacheTypeEnum cacheTypeEnum = CTVideoPlayerModel.CacheTypeEnum.ONLINE_NO_CACHE;
            if ("1".equals(videoModel.cacheType)) {
                cacheTypeEnum = CTVideoPlayerModel.CacheTypeEnum.ONLINE_CACHE;
            }
            builder.setCacheType(cacheTypeEnum);
        }

        if (videoModel.isHideMuteBtnInEmbed != null) {
            builder.setHideMuteBtnInEmbed(videoModel.isHideMuteBtnInEmbed);
        }

        // "1" places the function entry on the left; every other present value sets CENTER.
        if (videoModel.funcEntryStyle != null) {
            CTVideoPlayerModel.FuncEntryStyleEnum funcEntryStyleEnum = CTVideoPlayerModel.FuncEntryStyleEnum.CENTER;
            if ("1".equals(videoModel.funcEntryStyle)) {
                funcEntryStyleEnum = CTVideoPlayerModel.FuncEntryStyleEnum.LEFT;
            }

            builder.setFuncEntryStyle(funcEntryStyleEnum);
        }

        // "0", "1" and "2" map to fit, fill and dynamic fill; other codes leave the default
        // scaling mode.
        if (videoModel.scalingModeInEmbed != null) {
            if ("0".equals(videoModel.scalingModeInEmbed)) {
                builder.setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_FIT);
            } else if ("1".equals(videoModel.scalingModeInEmbed)) {
                builder.setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_FILL);
            } else if ("2".equals(videoModel.scalingModeInEmbed)) {
                builder.setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_DYNAMIC_FILL);
            }
        }

        if (videoModel.isMute != null) {
            builder.setIsMute(videoModel.isMute);
        }

        if (videoModel.isLive != null) {
            builder.setIsLive(videoModel.isLive);
        }

        if (videoModel.videoLengthUBTExtra != null) {
            builder.setVideoLengthUBTExtra(videoModel.videoLengthUBTExtra);
        }

        // Entries are copied into a new String-to-Object map for the builder; an empty map is
        // skipped just like a missing one.
        if (videoModel.logExtra != null && videoModel.logExtra.size() > 0) {
            Map<String, Object> eMap = new HashMap<>();
            Set<String> keys = videoModel.logExtra.keySet();
            for (String key : keys) {
                eMap.put(key, videoModel.logExtra.get(key));
            }
            builder.setLogExtra(eMap);
        }

        // As with controlStyleInEmbed, any present value other than "1" sets the cover mode to
        // null.
        if (videoModel.coverImageMode != null) {
            CTVideoPlayerModel.CoverImageModeEnum coverImageMode = null;
            if ("1".equals(videoModel.coverImageMode)) {
                coverImageMode = CTVideoPlayerModel.CoverImageModeEnum.SHOW_WHEN_COMPLETED_EMED_ONLY;
            }
            builder.setCoverImageMode(coverImageMode);
        }

        if (videoModel.autoHiddenTimeInterval != null) {
            builder.setAutoHiddenTimeInterval(videoModel.autoHiddenTimeInterval);
        }

        if (videoModel.noUnifiedMute != null) {
            builder.setNoUnifiedMute(videoModel.noUnifiedMute);
        }

        if (videoModel.isCustomMute != null) {
            builder.setIsCustomMute(videoModel.isCustomMute);
        }

        if (videoModel.isCustomMute != null) {
            builder.setIsCustomMute(videoModel.isCustomMute);
        }

        // The null check comes first so the Integer can be unboxed; only 1 maps to always-on, and
        // other values keep the default.
        if (videoModel.keepScreenOnType != null && videoModel.keepScreenOnType == 1) {
            builder.setKeepScreenOnType(CTVideoPlayerModel.KeepScreenOnType.KEEP_SCREEN_ON_ALWAYS);
        }

        if (videoModel.isHideSwitchScreenBtn != null) {
            builder.setIsHideSwitchScreenBtn(videoModel.isHideSwitchScreenBtn);
        }

        if (videoModel.isShowRateBtn != null) {
            builder.setShowRateBtn(videoModel.isShowRateBtn);
        }

        if (videoModel.isLongTapRate != null) {
            builder.setLongTapRate(videoModel.isLongTapRate);
        }

        if (videoModel.rateList != null) {
            builder.setRateList(videoModel.rateList);
        }

        if (videoModel.videoMetadata != null) {
            builder.setVideoMetadata(videoModel.videoMetadata);
        }

        if (videoModel.customAudioSession != null) {
            builder.setCustomAudioSession(videoModel.customAudioSession);
        }

        // Each player callback calls its base implementation first and then forwards a React event
        // tagged with the view's surface id and view id.
        builder.setCtVideoPlayerEvent(new CTVideoPlayerEvent() {

            @Override
            public void onVideoPlayerPlayOrPauseClick(boolean isPlay) {
                super.onVideoPlayerPlayOrPauseClick(isPlay);

                sendEvent(view, new OnVideoPlayerPlayOrPauseEvent(
                        UIManagerHelper.getSurfaceId(view),
                        view.getId(),
                        isPlay
                ));
            }


            @Override
            public void onProgressChanged(long progress, long max) {
                super.onProgressChanged(progress, max);

                // Positions arrive in milliseconds and are sent in seconds; progress 1500 with max
                // 60000 becomes 1.5 and 60.0.
                sendEvent(view, new OnVideoPlayerProgressEvent(
                        UIManagerHelper.getSurfaceId(view),
                        view.getId(),
                        progress / 1000.0,
                        max / 1000.0
                ));
            }

            @Override
            public void onPlayerStateChanged(String stateName) {
                super.onPlayerStateChanged(stateName);

                // Null state names are dropped rather than sent as events.
                if (stateName != null) {
                    sendEvent(view, new OnVideoPlayerStateChangedEvent(
                            UIManagerHelper.getSurfaceId(view),
                            view.getId(),
                            stateName
                    ));
                }
            }

            @Override
            public void onFunctionButtonClick() {
                super.onFunctionButtonClick();

                // The function button event carries an empty map as its payload.
                sendEvent(view, new OnVideoPlayerFuncButtonClickEvent(
                        UIManagerHelper.getSurfaceId(view),
                        view.getId(),
                        new WritableNativeMap()
                ));
            }

            @Override
            public void onWindowModeChanged(String newModeName) {
                super.onWindowModeChanged(newModeName);

                if (newModeName != null) {
                    // Null mode names are dropped, the same way as null state names.
                    sendEvent(view, new OnVideoPlayerWindowModeChangeEvent(
                            UIManagerHelper.getSurfaceId(view),
                            view.getId(),
                            newModeName
                    ));
                }
            }
        });

        view.setCTVideoPlayerMuteClickEvent(new CTVideoPlayerMuteClickEvent() {

            @Override
            public void onChanged(boolean isMute) {
                super.onChanged(isMute);

                sendEvent(view, new OnVideoPlayerMuteButtonClickEvent(
                        UIManagerHelper.getSurfaceId(view),
                        view.getId(),
                        isMute
                ));
            }
        });

        // Only the buffered position is sent, converted to seconds, for example 4200 ms becomes
        // 4.2, as the method named onPlayBufferCallback on the shared callback event.
        view.setVideoPlayerProgressChangedListener(new OnVideoPlayerProgressChangedListener() {

            @Override
            public void onProgressChanged(long currentPositon, long duration, long bufferedPositon) {
                JSONObject params = new JSONObject();
                try {
                    // If put fails, the event is still sent, with an empty params object.
                    params.put("bufferedTime", bufferedPositon / 1000.0);
                } catch (JSONException e) {
                }

                sendCallbackEvent(view, "onPlayBufferCallback", params);
            }
        });

        view.setOnVideoPlayerRenderedFirstFrameListener(new OnVideoPlayerRenderedFirstFrameListener() {

            @Override
            public void onRenderedFirstFrame(FirstFrameInfo firstFrameInfo) {
                // The first-frame callback sends an empty params object; nothing from
                // FirstFrameInfo is forwarded.
                sendCallbackEvent(view, "onRenderedFirstFrameCallback", new JSONObject());
            }
        });

        // The model is built only after every builder setting and listener above is in place.
        CTVideoPlayerModel model = builder.build();

        boolean needCallback = false;
        // Cache results are wanted when remote config always asks for them, or when the model both
        // caches and is live; cacheType "1" with isLive true gives true, while cacheType "1" with
        // isLive false and the config off gives false.
        if (CTVideoPlayerMCDConfig.alwaysCRNAddDownloadCallback()
                || (model.getCacheTypeEnum() != CTVideoPlayerModel.CacheTypeEnum.ONLINE_NO_CACHE && model.getIsLive())) {
            needCallback = true;
        }
        
        // The download callback needs a non-empty URL. Errors are ignored, and a success sends
        // true without the local cache path.
        if (!TextUtils.isEmpty(model.getVideoUrl()) && needCallback) {
            view.addVideoCacheDownloadCallback(model.getVideoUrl(), new CTVideoCacheDownloadManager.OnVideoCacheDownloadCallback() {

                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String localCachePath) {
                    sendEvent(view, new OnVideoPlayerCacheResultCallback(
                            UIManagerHelper.getSurfaceId(view),
                            view.getId(),
                            true
                    ));
                }
            });
        }

        // Parameters are handed to the view last, after the mute, progress, first-frame and cache
        // callbacks have been registered.
        view.setPlayerParams(true, model);
    }

    @Override
    public void channelMethod(CRNCTVideoPlayerView view, String param) {

    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each direct event is registered under its own name as registrationName; dispatched
        // events must report one of these names for JavaScript handlers to receive them.
        Map<String, Map<String, String>> map = MapBuilder.of(
                "onFuncButtonClickCallback",
                MapBuilder.of("registrationName", "onFuncButtonClickCallback"),
                "onWindowModeChangedEvent",
                MapBuilder.of("registrationName", "onWindowModeChangedEvent"),
                "onVideoPlayerStateChangedEvent",
                MapBuilder.of("registrationName", "onVideoPlayerStateChangedEvent"),
                "onMuteButtonClickCallback",
                MapBuilder.of("registrationName", "onMuteButtonClickCallback"),
                "onPlayOrPauseClickCallback",
                MapBuilder.of("registrationName", "onPlayOrPauseClickCallback"),
                "onPlayProgressClickCallback",
                MapBuilder.of("registrationName", "onPlayProgressClickCallback"),
                "onVideoPlayerCacheResultCallback",
                MapBuilder.of("registrationName", "onVideoPlayerCacheResultCallback")
        );
        // MapBuilder.of takes at most seven key-value pairs, so the eighth entry, onCallback, is
        // added afterwards with putAll.
        map.putAll(MapBuilder.of("onCallback", MapBuilder.of("registrationName", "onCallback")));
        return map;
    }

    /**
     * Carries several named callbacks through one event type, told apart by methodName, with
     * params as their JSON payload.
     */
    private void sendCallbackEvent(CRNCTVideoPlayerView view, String methodName, JSONObject params) {
        OnVideoPlayerCallbackEvent event = new OnVideoPlayerCallbackEvent(
                UIManagerHelper.getSurfaceId(view), view.getId(), methodName, params
        );
        sendEvent(view, event);
    }

    private void sendEvent(CRNCTVideoPlayerView view, Event event) {
        // Events are dropped silently for a missing view, a context that is not a ReactContext, or
        // a view without an id, so callbacks from a detached player do nothing.
        if (view == null || view.getContext() == null
                || !(view.getContext() instanceof ReactContext) || view.getId() == View.NO_ID) {
            return;
        }

        EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) view.getContext(), view.getId());
        // The dispatcher lookup can return null, for example after the view's surface is gone, and
        // the event is then dropped.
        if (eventDispatcher != null) {
            eventDispatcher.dispatchEvent(event);
        }
    }
}
