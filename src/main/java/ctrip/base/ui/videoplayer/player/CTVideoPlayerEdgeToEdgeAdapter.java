/*
 * Sets a container's bottom padding to the navigation-bar inset when the player is in an immersion
 * or horizontal window, and clears it otherwise. setOnApplyWindowInsetsListener hooks the player's
 * content view so that each insets dispatch reapplies the padding.
 * onContainerSizeChangedAdaptWindowInsets reapplies it once through a posted task, using the
 * content view's root insets at the time the task runs. Both paths go through
 * applyWindowInsetsPadding to updatePadding, which keeps the left and right padding and always
 * sets the top to zero.
 */
package ctrip.base.ui.videoplayer.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTVideoPlayerEdgeToEdgeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    static void applyWindowInsetsPadding(WindowInsetsCompat insets, CTVideoPlayer videoPlayer, View containerView) {
        updatePadding(insets, videoPlayer, containerView);
    }

    private static void updatePadding(WindowInsetsCompat rootWindowInsets, CTVideoPlayer videoPlayer, View containerView) {
        if (PatchProxy.proxy(new Object[]{rootWindowInsets, videoPlayer, containerView}, null, changeQuickRedirect, true, 36410, new Class[]{WindowInsetsCompat.class, CTVideoPlayer.class, View.class}).isSupported) {
            return;
        }
        try {
            if (videoPlayer.isImmersionWindow() || videoPlayer.isHorizontalWindow()) {
                Insets systemNavigationBarInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Only the bottom follows the navigation bar; with a bottom inset of 48 the
                // padding becomes (left, 0, right, 48).
                containerView.setPadding(containerView.getPaddingLeft(), 0, containerView.getPaddingRight(), systemNavigationBarInsets.bottom);
                return;
            }
            // Other window modes clear the bottom padding, so a previous inset does not remain
            // after leaving immersion or horizontal mode.
            containerView.setPadding(containerView.getPaddingLeft(), 0, containerView.getPaddingRight(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setOnApplyWindowInsetsListener(final CTVideoPlayer videoPlayer, final View containerView) {
        if (PatchProxy.proxy(new Object[]{videoPlayer, containerView}, null, changeQuickRedirect, true, 36408, new Class[]{CTVideoPlayer.class, View.class}).isSupported || videoPlayer == null || containerView == null) {
            return;
        }
        ViewGroup contentView = videoPlayer.getContentView();
        if (contentView == null) {
            return;
        }
        // ViewCompat keeps one listener per view, so calling this again replaces the previous
        // listener on the content view.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 36411, new Class[]{View.class, WindowInsetsCompat.class});
                if (result.isSupported)
                    return (WindowInsetsCompat) result.result;
                applyWindowInsetsPadding(insets, videoPlayer, containerView);
                // The insets are returned unconsumed, so the content view's children still receive
                // them.
                return insets;
            }
        });
    }

    public static void onContainerSizeChangedAdaptWindowInsets(final CTVideoPlayer videoPlayer, final View containerView) {
        if (PatchProxy.proxy(new Object[]{videoPlayer, containerView}, null, changeQuickRedirect, true, 36409, new Class[]{CTVideoPlayer.class, View.class}).isSupported || videoPlayer == null || containerView == null) {
            return;
        }
        final View contentView = videoPlayer.getContentView();
        if (contentView == null) {
            return;
        }
        // The insets are read when the posted task runs rather than now, so they reflect the state
        // after the container's queued size change.
        containerView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36412, new Class[0]).isSupported)
                    return;
                WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(contentView);
                applyWindowInsetsPadding(rootWindowInsets, videoPlayer, containerView);
            }
        });
    }
}
