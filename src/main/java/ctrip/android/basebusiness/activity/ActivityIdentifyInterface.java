package ctrip.android.basebusiness.activity;

/**
 * An activity (or container) that names itself with a code unique among the open ones, so work started
 * for it can be matched to it later.
 */
public interface ActivityIdentifyInterface {
    String getActivityIdentifyCode();
}
