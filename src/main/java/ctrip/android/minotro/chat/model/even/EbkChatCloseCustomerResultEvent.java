/*
 * Plain result event for the close-customer request, carrying an error code, an error message and
 * a flag recording whether an error prompt was already shown.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 返回拒单后处理结果
 **/
public class EbkChatCloseCustomerResultEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 920752277827440693L;

    /**
     * @discription: 错误码
     **/
    public String code;
    /**
     * @discription: 错误消息
     **/
    public String errorMsg;
    /**
     * @discription: 是否有显示过错误提示
     **/
    public boolean shownErrorMsg;
}
