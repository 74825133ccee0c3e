package ctrip.base.ui.videoplayer.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import ctrip.base.ui.videoplayer.player.CTVideoPlayer;

/**
 * Helpers of the video player and the views shown with it: the activity behind a view's context,
 * play times as text, and what a video address points at.
 */
public class CTVideoPlayerUtil {

    /**
     * The activity a context belongs to (unwrapping context wrappers), or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Wrappers such as a themed context hide the activity. Each call unwraps one level until
        // it reaches an activity or a plain context.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * A play time in milliseconds as "mm:ss", or "hh:mm:ss" from an hour on.
     */
    public static String formatTime(long milliseconds) {
        // Zero and negative times show as 00:00.
        if (milliseconds <= 0) {
            return "00:00";
        }
        // Seconds are cut, not rounded. 3,725,000 ms is 3725 s, shown as 01:02:05, and 65,999 ms
        // shows as 01:05.
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // The default locale decides the digits used.
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * The file type of a video address ("mp4", "m3u8", ...), lower case, from the last part of
     * its path; empty when it has none.
     */
    public static String getVideoSuffixTypeFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The path leaves out the query and the fragment, so ".../v.MP4?t=1" gives "mp4".
        String path = Uri.parse(url.trim()).getPath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The path is cut at the last slash first, so a dot in a folder name ("/a.b/video") is not
        // taken as the type.
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        // A name that ends in a dot has no type either.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Whether a video address is a file on the device (a path, or a file:// or content:// address).
     */
    public static boolean isLocalFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String trimmed = url.trim();
        // After trimming, the prefixes are matched case-sensitively.
        return trimmed.startsWith("/") || trimmed.startsWith("file://") || trimmed.startsWith("content://");
    }

    /**
     * Whether a video adapted to its view fills the view (cut at the edges) rather than fitting in
     * it: it fills when video and view have the same orientation and filling cuts off at most a
     * fifth of the video.
     */
    public static boolean isDynamicAdaptFillMode(CTVideoPlayer player, int canvasWidth, int canvasHeight, int videoWidth, int videoHeight) {
        if (player == null || canvasWidth <= 0 || canvasHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return false;
        }
        // A square counts as portrait for both the view and the video.
        boolean canvasPortrait = canvasHeight >= canvasWidth;
        boolean videoPortrait = videoHeight >= videoWidth;
        if (canvasPortrait != videoPortrait) {
            return false;
        }
        float canvasRatio = (float) canvasWidth / canvasHeight;
        float videoRatio = (float) videoWidth / videoHeight;
        // This is the share of the video kept when it fills the view. A 1080x1920 view with a 3:4
        // video gives 0.5625 / 0.75 = 0.75, which is below 0.8, so the video fits instead.
        float kept = Math.min(canvasRatio, videoRatio) / Math.max(canvasRatio, videoRatio);
        return kept >= 0.8f;
    }
}
