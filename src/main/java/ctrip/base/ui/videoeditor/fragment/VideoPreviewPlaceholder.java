/*
 * Empty final class that declares no fields, constructors or methods.
 */
package ctrip.base.ui.videoeditor.fragment;

public final class VideoPreviewPlaceholder {
}
