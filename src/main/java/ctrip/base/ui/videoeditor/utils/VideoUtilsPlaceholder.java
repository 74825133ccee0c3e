/*
 * Declares an empty final class with no members in the utilities package.
 */
package ctrip.base.ui.videoeditor.utils;

public final class VideoUtilsPlaceholder {}
