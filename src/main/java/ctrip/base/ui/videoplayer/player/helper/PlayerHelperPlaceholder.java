/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package ctrip.base.ui.videoplayer.player.helper;

public final class PlayerHelperPlaceholder {
}
