/*
 * Abstract message-center bridge. Subclasses answer the list V4 switch and its code, and build
 * notify URLs from order and message fields. refreshMessageBox does nothing unless it is
 * overridden.
 */
package ctrip.android.imbridge.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 消息中心使用
 */
public abstract class CTIMMessageCenterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract boolean useListV4();

    public abstract String getListV4ExpCode();

    /**
     * 刷新消息盒
     */
    public void refreshMessageBox() {
    }

    public abstract String getNotifyUrl(String orderId, String bizType, String bizId, String tag,
                                        int msgType, String way);

}
