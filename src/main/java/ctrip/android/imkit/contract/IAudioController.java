package ctrip.android.imkit.contract;

/**
 * A page whose voice messages play: the audio it started is stopped and cleared with it.
 */
public interface IAudioController {
}
