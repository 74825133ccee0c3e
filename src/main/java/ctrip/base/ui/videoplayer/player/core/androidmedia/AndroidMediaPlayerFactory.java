/*
 * Supplies AndroidMediaPlayer instances through the PlayerFactory contract: create() returns a new
 * factory, and createPlayer delegates to createAndroidMediaPlayer, which constructs the player for
 * the given context. Each method first calls PatchProxy.proxy and, when that result reports
 * isSupported, returns the result in place of running its own body.
 */
package ctrip.base.ui.videoplayer.player.core.androidmedia;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoplayer.player.core.AbstractPlayer;
import ctrip.base.ui.videoplayer.player.core.PlayerFactory;

public class AndroidMediaPlayerFactory extends PlayerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AndroidMediaPlayerFactory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36635, new Class[0]);
        if (result.isSupported) {
            return (AndroidMediaPlayerFactory) result.result;
        }
        return new AndroidMediaPlayerFactory();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36637, new Class[]{Context.class});
        if (result.isSupported) {
            return (AbstractPlayer) result.result;
        }
        // Delegating keeps one construction path, so a replacement result for
        // createAndroidMediaPlayer also reaches callers of createPlayer.
        return createAndroidMediaPlayer(context);
    }

    public AndroidMediaPlayer createAndroidMediaPlayer(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36636, new Class[]{Context.class});
        if (result.isSupported) {
            return (AndroidMediaPlayer) result.result;
        }
        return new AndroidMediaPlayer(context);
    }
}
