package ctrip.android.imkit.contract;

public interface IAudioController {
}
