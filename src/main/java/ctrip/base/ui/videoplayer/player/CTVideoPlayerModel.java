/*
 * Holds the settings for one video player: callers chain Builder setters, call build(), and read
 * each option back through the model's getters. The model keeps no option fields of its own. It
 * holds the Builder itself, and every getter forwards to a package-private static accessor on
 * Builder that returns the matching field at the moment of the call. Because the builder is shared
 * rather than copied, a setter called after build() changes what an already built model reports,
 * and several models built from one builder all see the same values. The nested enums list the
 * choices for control style, caching, rotation, button layout, scaling, cover image, description
 * style and screen-on behavior.
 */
package ctrip.base.ui.videoplayer.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoplayer.player.model.VideoBusinessInfo;
import ctrip.base.ui.videoplayer.player.model.VideoMetadata;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so writing a model also writes its Builder and every non-transient field the
 * builder holds. The runtime objects in those fields (maps, lists, the event, business info,
 * metadata) must themselves be serializable, or writeObject throws NotSerializableException.
 */
public class CTVideoPlayerModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //播放样式
    public enum PlayerControlStyleEnum {
        //普通
        NOMAL_STYLE,
        //没有进度条
        NO_VIDEO_TIEM_STYLE,
        //播放按钮为中心样式 (头图模式下适用)
        CONTROL_STYLE_SIMPLE,
        //不显示右侧功能按钮模式
        CONTROL_STYLE_BARE,
        //只要播放就行
        ONLY_BASE_VIDEO
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    //embed模式下播放样式
    public enum PlayerControlStyleInEmbedEnum {
        //只显示进度条
        ONLY_PROGRESS_STYLE
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    /**
     * Java serializes enum constants by name. A stored model reads back only if every constant
     * name it holds still exists, so adding or reordering constants here is harmless to that,
     * while renaming or removing one is not.
     */
    public enum CacheTypeEnum {
        ONLINE_NO_CACHE,
        /**
         * This is the Builder's default cache type. ONLINE_NO_CACHE is used only when setCacheType
         * asks for it.
         */
        ONLINE_CACHE
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 旋转模式
    public enum WindowChangeModeEnum {
        // 横屏模式
        TO_HORIZONTAL,
        // 沉浸式横屏模式
          TO_IMMERSION_HORIZONTAL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 全屏视频右侧功能按钮的布局方式
    public enum FuncEntryStyleEnum {
        LEFT,
        /**
         * The Builder's field initializer uses CENTER, so LEFT appears only through
         * setFuncEntryStyle.
         */
        CENTER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 小窗下视频播放模式
    public enum ScalingModeInEmbedEnum {
        // 按原始比例缩放，无裁剪
        ASPECT_FIT,
        // 裁剪以撑满窗口
        ASPECT_FILL,
        // 动态的裁剪以撑满窗口
        ASPECT_DYNAMIC_FILL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    
    /**
     * coverImageMode has no initializer in Builder, so getCoverImageMode returns null until
     * setCoverImageMode is called.
     */
    public enum CoverImageModeEnum {
        /**
         * 小窗模式下播放完成时显示封面图
         */
        SHOW_WHEN_COMPLETED_EMED_ONLY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    //视频简介类型
    public enum DescribeStyleEnum {
        /**
         * mDescribeStyle has no initializer, so getDescribeStyle returns null, not NOMAL, when
         * setDescribeStyle is never called.
         */
        NOMAL,
        //可拖拽展开的
        EXPANDABLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * mKeepScreenOnType has no initializer, so getKeepScreenOnType returns null, not
     * KEEP_SCREEN_ON_DEFAULT, until a setter runs. A switch on that null result would throw
     * NullPointerException.
     */
    public enum KeepScreenOnType {
        // 默认
        KEEP_SCREEN_ON_DEFAULT,
        // 始终常亮
        KEEP_SCREEN_ON_ALWAYS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Public and mutable, and the single source for every getter below. Each getter dereferences
     * it through a static accessor, so setting it to null makes any getter throw
     * NullPointerException. Assigning another builder switches every reported option at once.
     */
    public Builder mBuilder;

    //视频地址
    public String getVideoUrl() { return Builder.getVideoUrl2(mBuilder); }
    //视频标题图地址
    public String getTitleIconUrl() {
        // Returns whatever setTitleIconUrl last stored, or null if it was never called. Neither
        // side validates the string.
        return Builder.getTitleIconUrl2(mBuilder);
    }
    //视频封面地址
    public String getCoverImageUr() {
        // Null until setCoverImageUrl runs on the builder.
        return Builder.getCoverImageUrl(mBuilder);
    }
    //播放控制view样式
    public PlayerControlStyleEnum getPlayerControlStyle() { return Builder.getPlayerControlStyle2(mBuilder); }
    //embed模式下播放控制view样式
    public PlayerControlStyleInEmbedEnum getPlayerControlStyleInEmbed() { return Builder.getPlayerControlStyleInEmbed2(mBuilder); }
    //视频业务类型
    public String getBiztype() { return Builder.getBiztype3(mBuilder); }
    //视频更新记录位置标识
    public String getVideoPlayerInstanceId() { return Builder.getVideoPlayerInstanceId(mBuilder); }
    //缓存策略
    public CacheTypeEnum getCacheTypeEnum() { return Builder.getCacheType(mBuilder); }
    /**
     * Returns the exact list passed to setRateList, not a copy, so later changes the caller makes
     * to that list show up here. The accessor is raw-typed, so the String element type is not
     * checked on the way back.
     */
    public List<String> getRateList() { return Builder.getRateList2(mBuilder);}
    //视频业务信息
    public VideoBusinessInfo getVideoBusinessInfo() {
        return Builder.getVideoBusinessInfo2(mBuilder);
    }
   //自定义视图
    public CTVideoPlayerCustomBaseView getVideoPlayerCustomView() {
        // Null after a model is deserialized, because the builder keeps the view in a transient
        // field. Code that restores a model has to set the view again through mBuilder.
        return Builder.getVideoPlayerCustomView2(mBuilder);
    }

    public boolean isShowRateBtn() {
        // False unless setShowRateBtn(true) was called, as with every plain boolean option here.
        return Builder.isShowRateBtn2(mBuilder);
    }
    /**
     * 是否每次都显示wifi提示
     */
    public boolean isShowWifiTipsEveryTime() {
        return Builder.isShowWifiTipsEveryTime2(mBuilder);
    }

    /**
     * 初始播放位置
     */
    public long getSeekTime() {
        // Defaults to 0 when setSeekTime is never called. The value is returned as stored, with no
        // range check.
        return Builder.getSeekTime2(mBuilder);
    }

    public boolean isShowOperationMenuFirstIn() {
        return Builder.isShowOperationMenuFirstIn2(mBuilder);
    }
    public boolean isHideSwitchScreenBtn() {
        return Builder.isHideSwitchScreenBtn2(mBuilder);
    }
    public boolean isLongTapRate() {
        return Builder.isLongTapRate2(mBuilder);
    }
    public boolean isHideMuteBtnInEmbed() { return Builder.isHideMuteBtnInEmbed2(mBuilder); }

    public boolean isSupportRotateFullScreenEmbed() {
        return Builder.isSupportRotateFullScreenEmbed2(mBuilder);
    }

    // 常亮模式
    public KeepScreenOnType getKeepScreenOnType() {
        // May be null; see KeepScreenOnType.
        return Builder.getKeepScreenOnType2(mBuilder);
    }

    public CTVideoPlayerEvent getCtVideoPlayerEvent() {
        // Returns the object stored by setCtVideoPlayerEvent, or null. Its field is not transient,
        // so serializing the model also tries to write it.
        return Builder.getCtVideoPlayerEvent2(mBuilder);
    }

    public boolean isOpenSystemVolumeListener() {
        return Builder.isOpenSystemVolumeListener2(mBuilder);
    }

    public boolean isAutoLoopRetries() {
        return Builder.isAutoLoopRetries2(mBuilder);
    }

    public Map<String, Object> getLogExtra() {
        // Same map reference that was given to setLogExtra. The accessor returns a raw Map, so
        // entry types are not checked here.
        return Builder.getLogExtra2(mBuilder);
    }

    public boolean getIsLive() {
        // Reads the builder's isLive field through the accessor of the same name. It is false
        // unless setIsLive(true) was called.
        return Builder.isLive(mBuilder);
    }

    public boolean isMute() {
        // isMute and isCustomMute are separate fields, written by setIsMute and setIsCustomMute.
        // Setting one leaves the other unchanged.
        return Builder.isMute2(mBuilder);
    }

    public boolean isCustomMute() {
        return Builder.isCustomMute2(mBuilder);
    }

    public boolean isOffsetStatusBarInFullScreen() {
        return Builder.isOffsetStatusBarInFullScreen2(mBuilder);
    }

    public String getBgColorString() {
        // Returned as the raw string given to setBgColorString. Nothing in this class parses or
        // checks its format.
        return Builder.getBgColorString2(mBuilder);
    }
    
    public CoverImageModeEnum getCoverImageMode() {
        return Builder.getCoverImageMode2(mBuilder);
    }

    public Map<String, String> getVideoUBTWithOption() {
        // Both UBT maps are returned as the same references the setters received. They are null
        // when unset.
        return Builder.getVideoUBTWithOption2(mBuilder);
    }

    public Map<String, String> getVideoLengthUBTExtra() {
        return Builder.getVideoLengthUBTExtra2(mBuilder);
    }

    public int getTitleNumberLinesMax() {
        // Defaults to 0 when setTitleNumberLinesMax is not called. This class does not clamp the
        // count.
        return Builder.getTitleNumberLinesMax2(mBuilder);
    }

    public boolean isNoUnifiedMute() {
        return Builder.isNoUnifiedMute2(mBuilder);
    }

    //是否视频播放完成后不循环
    public boolean isNotLooping() {
        return Builder.isNotLooping2(mBuilder);
    }

    /**
     * Defaults to TO_IMMERSION_HORIZONTAL and ASPECT_FIT from the builder's field initializers. A
     * setter can replace either default, including with null.
     */
    public WindowChangeModeEnum getWindowChangeMode() { return Builder.getWindowChangeMode2(mBuilder); }
    public ScalingModeInEmbedEnum getScalingModeInEmbed() { return Builder.getScalingModeInEmbed2(mBuilder); }

    //视频转码标清高清
    public int getVideoLevelType() {
        // Plain int that defaults to 0. The model gives no particular value any meaning.
        return Builder.getVideoLevelType2(mBuilder);
    }

    // 控制栏偏移量
    public int getTopOffsetY() {
        // Defaults to 0, and negative offsets pass through unchanged.
        return Builder.getTopOffsetY2(mBuilder);
    }

    /**
     * 隐藏加载Loading的设置项
     */
    public Boolean isHideLoading() {
        // Returns a Boolean with three states: null unless setHideLoading was called, otherwise
        // TRUE or FALSE. Assigning a null result straight to a boolean auto-unboxes it and throws
        // NullPointerException.
        return Builder.isHideLoading2(mBuilder);
    }

    //是否全屏小窗模式
    public boolean isFullScreenEmbed() { return Builder.isFullScreenEmbed2(mBuilder); }

    //是否自定义音频会话
    public boolean isCustomAudioSession() { return Builder.isCustomAudioSession2(mBuilder); }

    // 功能按钮布局方式
    public FuncEntryStyleEnum getFuncEntryStyleEnum() { return Builder.getFuncEntryStyle(mBuilder); }
    //功能按钮文案
    public String getFunctionEntryText() { return Builder.getFunctionEntryText2(mBuilder); }
    //功能按钮跳转地址
    public String getEntrySchemaUrl() { return Builder.getEntrySchemaUrl2(mBuilder); }
    //功能按钮是否走schema
    public boolean isOpenEntrySchemaUrl() { return Builder.isOpenEntrySchemaUrl2(mBuilder); }
    //视频简介样式
    public DescribeStyleEnum getDescribeStyle() {return Builder.getDescribeStyle2(mBuilder);}
    //视频简介内容
    public String getDescribeText() {return Builder.getDescribeText2(mBuilder);}

    public VideoMetadata getVideoMetadata() {
        // Null until setVideoMetadata runs.
        return Builder.getVideoMetadata2(mBuilder);
    }

    public Double getAutoHiddenTimeInterval() {
        // Boxed Double that is null until setAutoHiddenTimeInterval runs. Unboxing a null result
        // throws NullPointerException.
        return Builder.getAutoHiddenTimeInterval2(mBuilder);
    }

    /**
     * Private, so outside code cannot create a model directly. In this file only Builder.build()
     * calls it, and it keeps the builder reference without copying any field.
     */
    private CTVideoPlayerModel(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Mutable option holder that also serves as the model's storage. Fields start at their
     * declared defaults (a few enums set, the rest null, false or 0). Each setter overwrites one
     * field and returns this for chaining, and the static accessors read the fields back for the
     * model.
     */
    public static class Builder implements Serializable {
        /**
         * Passed to PatchProxy.proxy in build() together with the builder instance.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mVideoUrl;
        private String mTitleIconUrl;
        private String mCoverImageUrl;
        private WindowChangeModeEnum mWindowChangeMode = WindowChangeModeEnum.TO_IMMERSION_HORIZONTAL;
        // 默认native播放器样式
        private PlayerControlStyleEnum mPlayerControlStyle = PlayerControlStyleEnum.NOMAL_STYLE;
        //小窗模式下playControlStyle
        private PlayerControlStyleInEmbedEnum mPlayerControlStyleInEmbed = null;
        // 用于统计的标志，用以区分不同 biztype
        private String mBiztype;
        // 播放实例标识
        private String mVideoPlayerInstanceId;
        /**
         * Starts as ONLINE_CACHE, unlike most fields, which start empty.
         */
        private CacheTypeEnum mCacheType = CacheTypeEnum.ONLINE_CACHE;
        private List<String> mRateList;
        //视频业务信息
        private VideoBusinessInfo mVideoBusinessInfo;
        //自定义视图
        private transient CTVideoPlayerCustomBaseView mVideoPlayerCustomView;
        //是否需要显示倍速播放按钮
        private boolean mIsShowRateBtn;
        private FuncEntryStyleEnum mFuncEntryStyle = FuncEntryStyleEnum.CENTER;
        private boolean mIsShowWifiTipsEveryTime;
        /**
         * Stored as a long so positions past the int range fit. The default is 0.
         */
        private long mSeekTime;
        private boolean mIsShowOperationMenuFirstIn;
        //是否需要隐藏切换屏幕按钮
        private boolean mIsHideSwitchScreenBtn;
        //是否长按倍速
        private boolean mIsLongTapRate;
        private boolean mIsHideMuteBtnInEmbed;
        private boolean mIsSupportRotateFullScreenEmbed;
        // 是否常亮
        private KeepScreenOnType mKeepScreenOnType;
        private CTVideoPlayerEvent mCtVideoPlayerEvent; // 自己的委托
        private boolean mIsOpenSystemVolumeListener; // 开启／关闭系统音量的监听
        private boolean mIsAutoLoopRetries;
        private Map<String, Object> mLogExtra;
        private boolean isLive;
        // 是否静音
        private boolean isMute;
        private boolean mIsCustomMute;
        private boolean isOffsetStatusBarInFullScreen;
        private String bgColorString;
        private CoverImageModeEnum coverImageMode;
        private Map<String, String> videoUBTWithOption;
        private Map<String, String> videoLengthUBTExtra;
        private int titleNumberLinesMax;
        private boolean mNoUnifiedMute;
        //是否视频播放完成后不循环
        private boolean mIsNotLooping;
        private int mVideoLevelType;
        private int mTopOffsetY;
        /**
         * Set to null explicitly so the unset state stays distinct from false.
         */
        private Boolean mIsHideLoading = null;
        private String mDescribeText;
        private String mEntrySchemaUrl;
        private boolean mIsOpenEntrySchemaUrl;
        private DescribeStyleEnum mDescribeStyle;
        private String mFunctionEntryText;
        private VideoMetadata mVideoMetadata;

        /**
         * Null when unset. The model returns this Double without converting it.
         */
        private Double mAutoHiddenTimeInterval;

        public Builder setVideoMetadata(VideoMetadata videoMetadata) {
            this.mVideoMetadata = videoMetadata;
            return this;
        }

        /**
         * Marked deprecated, yet the value is still stored and still returned by
         * getEntrySchemaUrl.
         */
        @Deprecated
        public Builder setEntrySchemaUrl(String schemaUrl) { mEntrySchemaUrl = schemaUrl; return this; }

        /**
         * Deprecated as well, but isOpenEntrySchemaUrl still reports the stored flag.
         */
        @Deprecated
        public Builder setOpenEntrySchemaUrl(boolean isOpenEntrySchemaUrl) { mIsOpenEntrySchemaUrl = isOpenEntrySchemaUrl; return this; }

        public Builder setFunctionEntryText(String text) { mFunctionEntryText = text; return this; }

        public Builder setDescribeText(String text) {
            this.mDescribeText = text;
            return this;
        }

        public Builder setDescribeStyle(DescribeStyleEnum styleEnum) {
            this.mDescribeStyle = styleEnum;
            return this;
        }

        /**
         * Accepts null, which puts the option back into its unset state.
         */
        public Builder setHideLoading(Boolean isHideLoading) {
            this.mIsHideLoading = isHideLoading;
            return this;
        }

        public Builder setTopOffsetY(int topOffsetY) {
            this.mTopOffsetY = topOffsetY;
            return this;
        }

        public Builder setVideoLevelType(int type) {
            this.mVideoLevelType = type;
            return this;
        }

        /**
         * Stores the flag inverted in meaning compared with a looping flag: true means playback
         * does not loop. The default false therefore keeps looping on.
         */
        public Builder setIsNotLooping(boolean isNotLooping) {
            this.mIsNotLooping = isNotLooping;
            return this;
        }

        public Builder setNoUnifiedMute(boolean noUnifiedMute) {
            this.mNoUnifiedMute = noUnifiedMute;
            return this;
        }


        public Builder setTitleNumberLinesMax(int titleNumberLinesMax) {
            this.titleNumberLinesMax = titleNumberLinesMax;
            return this;
        }

        public Builder setVideoLengthUBTExtra(Map<String, String> videoLengthUBTExtra) {
            this.videoLengthUBTExtra = videoLengthUBTExtra;
            return this;
        }

        public Builder setVideoUBTWithOption(Map<String, String> videoUBTWithOption) {
            this.videoUBTWithOption = videoUBTWithOption;
            return this;
        }

        public Builder setCoverImageMode(CoverImageModeEnum coverImageMode) {
            this.coverImageMode = coverImageMode;
            return this;
        }

        public Builder setBgColorString(String bgColorString) {
            this.bgColorString = bgColorString;
            return this;
        }

        public Builder setIsOffsetStatusBarInFullScreen(boolean offsetStatusBarInFullScreen) {
            isOffsetStatusBarInFullScreen = offsetStatusBarInFullScreen;
            return this;
        }

        public Builder setIsMute(boolean isMute) {
            this.isMute = isMute;
            return this;
        }

        /**
         * The parameter is named isMute, but this writes mIsCustomMute only. The plain mute flag
         * stays as setIsMute left it.
         */
        public Builder setIsCustomMute(boolean isMute) {
            this.mIsCustomMute = isMute;
            return this;
        }

        public Builder setIsLive(boolean live) {
            this.isLive = live;
            return this;
        }

        /**
         * Stores the string as given, so null or empty URLs are not rejected. Calling it again
         * after build() changes the URL the model returns.
         */
        public Builder setVideoUrl(String videoUrl) {
            mVideoUrl = videoUrl;
            return this;
        }
        public Builder setCoverImageUrl(String coverImageUrl) {
            mCoverImageUrl = coverImageUrl;
            return this;
        }
        public Builder setTitleIconUrl(String titleIconUrl) {
            mTitleIconUrl = titleIconUrl;
            return this;
        }
        /**
         * Passing null overwrites the TO_IMMERSION_HORIZONTAL default, and getWindowChangeMode
         * then returns null.
         */
        public Builder setWindowChangeMode(WindowChangeModeEnum windowChangeMode) {
            mWindowChangeMode = windowChangeMode;
            return this;
        }
        public Builder setPlayerControlStyle(PlayerControlStyleEnum playerControlStyle) {
            mPlayerControlStyle = playerControlStyle;
            return this;
        }
        /**
         * mPlayerControlStyleInEmbed already starts null, so passing null has the same effect as
         * never calling this.
         */
        public Builder setPlayerControlStyleInEmbed(PlayerControlStyleInEmbedEnum playerControlStyleInEmbed) {
            mPlayerControlStyleInEmbed = playerControlStyleInEmbed;
            return this;
        }
        public Builder setBizType(String biztype) {
            mBiztype = biztype;
            return this;
        }

        public Builder setVideoPlayerInstanceId(String videoPlayerInstanceId) {
            mVideoPlayerInstanceId = videoPlayerInstanceId;
            return this;
        }

        /**
         * Passing null replaces the ONLINE_CACHE default with null.
         */
        public Builder setCacheType(CacheTypeEnum cacheType) {
            mCacheType = cacheType;
            return this;
        }
        public Builder setRateList(List<String> rateList) {
            mRateList = rateList;
            return this;
        }

        public Builder setVideoBusinessInfo(VideoBusinessInfo videoBusinessInfo) {
            mVideoBusinessInfo = videoBusinessInfo;
            return this;
        }

        /**
         * The view goes into a transient field. It survives build() but not serialization of the
         * model.
         */
        public Builder setVideoPlayerCustomView(CTVideoPlayerCustomBaseView videoPlayerCustomView) {
            mVideoPlayerCustomView = videoPlayerCustomView;
            return this;
        }
        public Builder setShowRateBtn(boolean isShowRateBtn) {
            mIsShowRateBtn = isShowRateBtn;
            return this;
        }
        public Builder setIsShowWifiTipsEveryTime(boolean isShowWifiTipsEveryTime) {
            mIsShowWifiTipsEveryTime = isShowWifiTipsEveryTime;
            return this;
        }
        public Builder setSeekTime(long seekTime) {
            mSeekTime = seekTime;
            return this;
        }
        public Builder setIsShowOperationMenuFirstIn(boolean isShowOperationMenuFirstIn) {
            mIsShowOperationMenuFirstIn = isShowOperationMenuFirstIn;
            return this;
        }
        public Builder setIsHideSwitchScreenBtn(boolean isHideSwitchScreenBtn) {
            mIsHideSwitchScreenBtn = isHideSwitchScreenBtn;
            return this;
        }
        public Builder setHideMuteBtnInEmbed(boolean isHideMuteBtnInEmbed) {
            mIsHideMuteBtnInEmbed = isHideMuteBtnInEmbed;
            return this;
        }
        public Builder setIsSupportRotateFullScreenEmbed(boolean isSupportRotateFullScreenEmbed) {
            mIsSupportRotateFullScreenEmbed = isSupportRotateFullScreenEmbed;
            return this;
        }

        /**
         * Without this call the type stays null rather than taking either enum constant.
         */
        public Builder setKeepScreenOnType(KeepScreenOnType keepScreenOnType) {
            mKeepScreenOnType = keepScreenOnType;
            return this;
        }
        /**
         * Writes mCustomAudioSession, which is declared at the end of Builder. Java allows that,
         * and the field still starts false before any setter runs.
         */
        public Builder setCustomAudioSession(boolean customAudioSession) {
            mCustomAudioSession = customAudioSession;
            return this;
        }
        public Builder setFuncEntryStyle(FuncEntryStyleEnum funcEntryStyle) {
            mFuncEntryStyle = funcEntryStyle;
            return this;
        }

        /**
         * A null interval is stored as is and reported back as null.
         */
        public Builder setAutoHiddenTimeInterval(Double interval) {
            mAutoHiddenTimeInterval = interval;
            return this;
        }

        public Builder setCtVideoPlayerEvent(CTVideoPlayerEvent ctVideoPlayerEvent) {
            mCtVideoPlayerEvent = ctVideoPlayerEvent;
            return this;
        }
        public Builder setOpenSystemVolumeListener(boolean isOpenSystemVolumeListener) {
            this.mIsOpenSystemVolumeListener = isOpenSystemVolumeListener;
            return this;
        }

        public Builder setAutoLoopRetries(boolean isAutoLoopRetries) {
            this.mIsAutoLoopRetries = isAutoLoopRetries;
            return this;
        }

        public Builder setLogExtra(Map<String, Object> logExtra) {
            mLogExtra = logExtra;
            return this;
        }

        public Builder setLongTapRate(boolean longTapRate) {
            mIsLongTapRate = longTapRate;
            return this;
        }

        /**
         * Writes mIsFullScreenEmbed, also declared at the end of Builder, so it starts false.
         */
        public Builder setIsFullScreenEmbed(boolean isFullScreenEmbed) {
            mIsFullScreenEmbed = isFullScreenEmbed;
            return this;
        }

        /**
         * Overwrites the ASPECT_FIT default of scalingModeInEmbed. Null is stored as is.
         */
        public Builder setScalingModeInEmbedEnum(ScalingModeInEmbedEnum scalingModeInEmbedEnum) {
            this.scalingModeInEmbed = scalingModeInEmbedEnum;
            return this;
        }

        /**
         * Builds a model that shares this builder rather than taking a snapshot of it. Calling
         * build() twice gives two models over the same builder, so a later setter changes what
         * both report.
         */
        public CTVideoPlayerModel build() {
            // 热修复补丁入口
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36413,
                    new Class[0]);
            // When result.isSupported is true, the patch's result object is cast and returned in
            // place of a new model. A result that is not a CTVideoPlayerModel would throw
            // ClassCastException at this cast.
            if (result.isSupported) {
                return (CTVideoPlayerModel) result.result;
            }
            // Normal path: wrap this builder. No field is copied, so defaults and setter values
            // are read only when a getter runs.
            CTVideoPlayerModel model = new CTVideoPlayerModel(this);
            return model;
        }

        //小窗下视频播放模式
        private ScalingModeInEmbedEnum scalingModeInEmbed = ScalingModeInEmbedEnum.ASPECT_FIT;

        /**
         * The package-private static accessors start here. Each takes a builder and returns one
         * field unchanged. A null argument throws NullPointerException, which is how a nulled
         * mBuilder shows up in the model getters.
         */
        static String getVideoUrl2(Builder m) {
            return m.mVideoUrl;
        }
        static String getTitleIconUrl2(Builder m) {
            return m.mTitleIconUrl;
        }

        static String getCoverImageUrl(Builder m) {
            return m.mCoverImageUrl;
        }

        static PlayerControlStyleEnum getPlayerControlStyle2(Builder m) {
            return m.mPlayerControlStyle;
        }

        static PlayerControlStyleInEmbedEnum getPlayerControlStyleInEmbed2(Builder m) {
            return m.mPlayerControlStyleInEmbed;
        }

        static String getBiztype3(Builder m) {
            return m.mBiztype;
        }

        static String getVideoPlayerInstanceId(Builder m) {
            return m.mVideoPlayerInstanceId;
        }

        static CacheTypeEnum getCacheType(Builder m) {
            return m.mCacheType;
        }

        /**
         * Raw List return type, so the unchecked conversion to List<String> happens in the model
         * getter.
         */
        static List getRateList2(Builder m) {
            return m.mRateList;
        }

        static VideoBusinessInfo getVideoBusinessInfo2(Builder m) {
            return m.mVideoBusinessInfo;
        }

        static CTVideoPlayerCustomBaseView getVideoPlayerCustomView2(Builder m) {
            return m.mVideoPlayerCustomView;
        }

        static boolean isShowRateBtn2(Builder m) {
            return m.mIsShowRateBtn;
        }

        static boolean isShowWifiTipsEveryTime2(Builder m) {
            return m.mIsShowWifiTipsEveryTime;
        }

        static long getSeekTime2(Builder m) {
            return m.mSeekTime;
        }

        static boolean isShowOperationMenuFirstIn2(Builder m) {
            return m.mIsShowOperationMenuFirstIn;
        }

        static boolean isHideSwitchScreenBtn2(Builder m) {
            return m.mIsHideSwitchScreenBtn;
        }

        static boolean isLongTapRate2(Builder m) {
            return m.mIsLongTapRate;
        }

        static boolean isHideMuteBtnInEmbed2(Builder m) { return m.mIsHideMuteBtnInEmbed; }

        static boolean isSupportRotateFullScreenEmbed2(Builder m) {
            return m.mIsSupportRotateFullScreenEmbed;
        }

        static KeepScreenOnType getKeepScreenOnType2(Builder m) {
            return m.mKeepScreenOnType;
        }

        static boolean isAutoLoopRetries2(Builder m) {
            return m.mIsAutoLoopRetries;
        }

        static boolean isLive(Builder m) {
            return m.isLive;
        }
        static boolean isMute2(Builder m) {
            return m.isMute;
        }
        static CTVideoPlayerEvent getCtVideoPlayerEvent2(Builder m) {
            return m.mCtVideoPlayerEvent;
        }

        static boolean isOpenSystemVolumeListener2(Builder m) { return m.mIsOpenSystemVolumeListener; }

        /**
         * Raw Map here too, as with the two UBT accessors below.
         */
        static Map getLogExtra2(Builder m) {
            return m.mLogExtra;
        }

        static boolean isCustomMute2(Builder m) {
            return m.mIsCustomMute;
        }

        static boolean isOffsetStatusBarInFullScreen2(Builder m) {
            return m.isOffsetStatusBarInFullScreen;
        }

        static String getBgColorString2(Builder m) {
            return m.bgColorString;
        }
        
        static CoverImageModeEnum getCoverImageMode2(Builder m) {
            return m.coverImageMode;
        }

        static Map getVideoUBTWithOption2(Builder m) {
            return m.videoUBTWithOption;
        }

        static Map getVideoLengthUBTExtra2(Builder m) {
            return m.videoLengthUBTExtra;
        }

        static int getTitleNumberLinesMax2(Builder m) {
            return m.titleNumberLinesMax;
        }

        static boolean isNoUnifiedMute2(Builder m) {
            return m.mNoUnifiedMute;
        }

        static boolean isNotLooping2(Builder m) {
            return m.mIsNotLooping;
        }

        static WindowChangeModeEnum getWindowChangeMode2(Builder m) {
            return m.mWindowChangeMode;
        }

        static ScalingModeInEmbedEnum getScalingModeInEmbed2(Builder m) {
            return m.scalingModeInEmbed;
        }

        static int getVideoLevelType2(Builder m) {
            return m.mVideoLevelType;
        }

        static int getTopOffsetY2(Builder m) {
            return m.mTopOffsetY;
        }

        /**
         * Returns the boxed field without converting it, so null passes straight through to
         * isHideLoading.
         */
        static Boolean isHideLoading2(Builder m) {
            return m.mIsHideLoading;
        }

        static String getDescribeText2(Builder m) {
            return m.mDescribeText;
        }

        static Double getAutoHiddenTimeInterval2(Builder m) {
            return m.mAutoHiddenTimeInterval;
        }


        /**
         * Reads a field declared further down. Its value is false until setCustomAudioSession
         * runs.
         */
        static boolean isCustomAudioSession2(Builder m) {
            return m.mCustomAudioSession;
        }

        static boolean isFullScreenEmbed2(Builder m) {
            return m.mIsFullScreenEmbed;
        }

        static FuncEntryStyleEnum getFuncEntryStyle(Builder m) {
            return m.mFuncEntryStyle;
        }

        /**
         * Returns the value from the deprecated setter, null if it was never set.
         */
        static String getEntrySchemaUrl2(Builder m) { return m.mEntrySchemaUrl; }

        static boolean isOpenEntrySchemaUrl2(Builder m) { return m.mIsOpenEntrySchemaUrl; }

        /**
         * Null unless setDescribeStyle was called, as the DescribeStyleEnum note explains.
         */
        static DescribeStyleEnum getDescribeStyle2(Builder m) {
            return m.mDescribeStyle;
        }

        static String getFunctionEntryText2(Builder m) { return m.mFunctionEntryText; }

        /**
         * The last accessor. Like the others it returns the stored reference, so edits to the
         * metadata object after setting it are visible through the model.
         */
        static VideoMetadata getVideoMetadata2(Builder m) {
            return m.mVideoMetadata;
        }

        // 是否自定义播放的前后台播放逻辑
        private boolean mCustomAudioSession;

        // 是否是全屏小窗模式，非旋转模式
        private boolean mIsFullScreenEmbed;
    }
}
