package ctrip.android.imlib.sdk.login;

public class IMLoginService {
}
