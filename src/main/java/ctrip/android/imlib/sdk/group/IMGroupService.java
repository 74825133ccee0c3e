package ctrip.android.imlib.sdk.group;

public class IMGroupService {
}
