/*
 * Carries whether IM is open, a list of operation key strings and a buttons value typed as Object,
 * so the shape of that value is left to whoever fills or reads it. The getters return the stored
 * references themselves.
 */
package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OpenImStatusInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isOpen;
    private List<String> operKeys;
    /**
     * Typed as Object, so any value is accepted and a reader must cast it to the shape it expects.
     */
    private Object buttons;

    public Object getButtons() {
        return buttons;
    }

    public List<String> getOperKeys() {
        return operKeys;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setButtons(Object buttons) {
        this.buttons = buttons;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOperKeys(List<String> operKeys) {
        this.operKeys = operKeys;
    }
}
