package ctrip.base.ui.videoeditorv2.player.tx;

/**
 * The preview player's state as TXEditorPlayerView reports it.
 */
public enum PlayerState {
    IDLE,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR
}
