package ctrip.android.imlib.sdk.user;

public class IMUserService {
}
