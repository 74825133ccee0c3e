package ctrip.android.imkit.widget.dialog;

/**
 * Click events are delivered to the target fragment first, or to the hosting activity if the
 * fragment does not implement this interface.
 */
public interface IMKitHandleInfoDialogEvent {
    /**
     * 当提示框中的确定按钮点击时执行此操作
     * <p>
     * 执行此操作前，会将提示对话框接触，dialogTag为设置时设定的tag值
     *
     * @param dialogTag 为对话框tag值
     */
    void onPositiveBtnClick(String dialogTag);

    /**
     * 当提示框中的否认按钮点击时执行此操作
     * <p>
     * 执行此操作前，会将提示对话框接触，dialogTag为设置时设定的tag值
     *
     * @param dialogTag 为对话框tag值
     */
    void onNegtiveBtnClick(String dialogTag);
}
