/*
 * Pro variant of the simple player view: it overrides four members of CTVideoPlayerSimpleView to
 * supply pro play and pause drawables and the Special loading and error-reload views, each built
 * with the view's own context.
 */
package ctrip.base.ui.videoplayer.player;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctvideoplayer.R;
import ctrip.base.ui.videoplayer.player.view.errorreload.CTVideoPlayerViewErrorReloadBaseView;
import ctrip.base.ui.videoplayer.player.view.errorreload.CTVideoPlayerViewErrorReloadViewSpecial;
import ctrip.base.ui.videoplayer.player.view.loading.CTVideoPlayerLoadingBaseView;
import ctrip.base.ui.videoplayer.player.view.loading.CTVideoPlayerLoadingViewSpecial;

/**
 * pro版本的视频组件
 */
public class CTVideoPlayerSimpleViewPro extends CTVideoPlayerSimpleView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTVideoPlayerSimpleViewPro(Context context) {
        super(context);
    }

    /**
     * These two getters return only resource ids and have no PatchProxy check, unlike the view
     * factories below.
     */
    @Override
    public int getPlayingIconResId() {
        return R.drawable.common_i_videoplayer_playing_pro;
    }
    @Override
    public int getPausingIconResId() {
        return R.drawable.common_i_videoplayer_pausing_pro;
    }

    @Override
    public CTVideoPlayerLoadingBaseView createLoadingView() {
        // Each call builds a new view unless a supported PatchProxy result is returned instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36474, new Class[0]);
        if (proxy.isSupported) return (CTVideoPlayerLoadingBaseView) proxy.result;
        return new CTVideoPlayerLoadingViewSpecial(getContext());
    }

    @Override
    public CTVideoPlayerViewErrorReloadBaseView createErrorReloadView() {
        // Works the same way as createLoadingView, but yields the Special error-reload view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36475, new Class[0]);
        if (proxy.isSupported) return (CTVideoPlayerViewErrorReloadBaseView) proxy.result;
        return new CTVideoPlayerViewErrorReloadViewSpecial(getContext());
    }
}
