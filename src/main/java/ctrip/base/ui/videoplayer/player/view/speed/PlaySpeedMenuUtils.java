/*
 * Declares an empty final class with no members and no behavior.
 */
package ctrip.base.ui.videoplayer.player.view.speed;

public final class PlaySpeedMenuUtils {
}
