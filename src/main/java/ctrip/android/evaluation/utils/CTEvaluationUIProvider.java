package ctrip.android.evaluation.utils;

/**
 * UI配置
 */
public interface CTEvaluationUIProvider {

    /**
     * 获取App theme
     */
    String getAppTheme();

    /**
     * 获取弹窗邀请卡片layoutId
     */
    int getInviteDialogLayoutId();

    /**
     * 获取弹窗调研layoutId
     */
    int getEvaluateDialogLayoutId();
}
