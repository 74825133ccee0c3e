/*
 * Supplies the video player's UI strings as CTVideoPlayerLanguageModel objects, each pairing a
 * dotted lookup key with Chinese display text that CTVideoPlayerLanguageManager.getLanguageText
 * later resolves. Every getter first calls PatchProxy.proxy with the shared static
 * changeQuickRedirect and its own distinct integer id. When that result is marked supported, the
 * redirected object is returned in place of the built-in model. Otherwise a new model is built on
 * each call, so callers never share an instance.
 */
package ctrip.base.ui.videoplayer.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTVideoPlayerLanguageData {
    /**
     * Public static hook that every getter passes to PatchProxy.proxy on each call; because it is
     * static, one assignment affects all getters at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CTVideoPlayerLanguageModel getCheckNetData() {
        // The arguments are: no call arguments, no receiver because the method is static, the
        // shared hook, true to mark a static method, this getter's own id, and no parameter types.
        // The id is 36141 here and rises by one per getter, down to 36164.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36141, new Class[0]);
        // isSupported decides the whole outcome: when it is true the body below never runs, so
        // edits to the built-in text have no effect while a redirect handles this id.
        if (result.isSupported) {
            // The cast assumes the redirected object is a CTVideoPlayerLanguageModel; any other
            // type throws ClassCastException here.
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // A fresh model is built per call from the dotted lookup key and the Chinese text; every
        // two-argument call in this class passes them in that order.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.toast.check.net", "网络未连接，请检查网络设置");
    }

    public static CTVideoPlayerLanguageModel getNoWifiData() {
        // This is the same redirect check with id 36142, and each getter below repeats it with the
        // next id.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36142, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.toast.use.no.wifi", "非Wi-Fi播放，请注意流量消耗");
    }

    public static CTVideoPlayerLanguageModel getPlayErrorData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36143, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.play.erro", "播放出错了");
    }

    public static CTVideoPlayerLanguageModel getButtonReloadData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36144, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.button.title.reload", "刷新重试");
    }

    public static CTVideoPlayerLanguageModel getLoadingTipsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36145, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.loading.tips", "视频加载中");
    }

    public static CTVideoPlayerLanguageModel getMuteOpenTipsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36146, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // Each getter returns exactly one key and text pair, so adding a string means adding
        // another getter with its own unused id.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.mute.open.tips", "打开音量体验更佳");
    }

    public static CTVideoPlayerLanguageModel getPlaySpeedTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36147, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.title.rate", "播放倍数");
    }

    public static CTVideoPlayerLanguageModel getSpeedDisplayTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36148, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.playing.text", "播放中");
    }

    public static CTVideoPlayerLanguageModel getSaveVideoSuccessTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36149, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.gallery.save.image.success", "视频保存成功");
    }

    public static CTVideoPlayerLanguageModel getSaveVideoFailTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36150, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.gallery.save.image.fail", "视频保存失败");
    }

    public static CTVideoPlayerLanguageModel getPlayVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36151, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // Short labels like this one and the pause text below carry no placeholders and can be
        // displayed as returned.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.play", "播放");
    }

    public static CTVideoPlayerLanguageModel getPauseTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36152, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.pause", "暂停");
    }

    public static CTVideoPlayerLanguageModel getVideoTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36153, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.image.select.text.video", "视频");
    }

    public static CTVideoPlayerLanguageModel getDownloadVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36154, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.download", "下载");
    }

    public static CTVideoPlayerLanguageModel getVolumeOnTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36155, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // The on and off texts come from two separate getters with adjacent ids 36155 and 36156
        // rather than one parameterized method.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.volume.on", "音量开启");
    }

    public static CTVideoPlayerLanguageModel getVolumeOffTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36156, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.volume.off", "音量关闭");
    }

    public static CTVideoPlayerLanguageModel getPlayerFullscreenTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36157, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.videos.fullscreen", "全屏查看视频");
    }

    public static CTVideoPlayerLanguageModel getPlayerHTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36158, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.rotate.view", "横屏浏览");
    }

    public static CTVideoPlayerLanguageModel getPlaySliderTimeVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36159, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // The positional placeholders %1$s and %2$s need two format arguments; String.format with
        // "01:05" and "03:00" yields 视频已播放到01:05，总时长03:00.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.slider.time", "视频已播放到%1$s，总时长%2$s");
    }

    public static CTVideoPlayerLanguageModel getPlayTimeVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36160, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // This is the only three-argument construction here: an extra leading string "37" comes
        // before the format text, and the key, under key.commons rather than key.platform, is
        // passed last instead of first.
        return new CTVideoPlayerLanguageModel("37", "%1$s分 %2$s秒", "key.commons.main.label.countdown.ms");
    }

    public static CTVideoPlayerLanguageModel getCloseVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36161, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.close", "关闭");
    }

    public static CTVideoPlayerLanguageModel getBackVoiceTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36162, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // The key key.goback lies outside the platform namespace, but the lookup treats it like
        // any other key string.
        return new CTVideoPlayerLanguageModel("key.goback", "返回");
    }

    public static CTVideoPlayerLanguageModel getPageNumVoiceData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36163, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // There are two positional placeholders again: formatting with 3 and 10 gives
        // 当前在第3张，总共10张, and the argument order fixes which number lands where.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.back", "当前在第%1$s张，总共%2$s张");
    }

    public static CTVideoPlayerLanguageModel getSeekTextData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36164, new Class[0]);
        if (result.isSupported) {
            return (CTVideoPlayerLanguageModel) result.result;
        }
        // This is plain text without placeholders, like most entries, so it needs no formatting
        // before display.
        return new CTVideoPlayerLanguageModel("key.platform.video.player.txt.seek", "长按前后拖动进度条");
    }
}
