/*
 * Serializable base for the chat events; success starts true, and subclasses or senders may
 * overwrite it.
 */
package ctrip.android.minotro.chat.model.even;

import java.io.Serializable;

public class EbkChatBaseEvent implements Serializable{
    private static final long serialVersionUID = 685720062345149419L;
    /**
     * @discription: 事件处理结果
     **/
    public boolean success = true;
}
