package ctrip.android.imlib.sdk.socket;

public class IMConnectionService {
}
