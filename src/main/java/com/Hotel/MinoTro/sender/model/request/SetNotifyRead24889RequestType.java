/*
 * Request body marking notifications as read. Callers fill the notification ID list, a position
 * enum value and an int readType through setters, and the getters return those same fields. Until
 * they are set, notifyIDs and position are null and readType is 0.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.request.enums.SetNotifyReadPositionEnum;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SetNotifyRead24889RequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> getNotifyIDs() {
        return notifyIDs;
    }

    public SetNotifyReadPositionEnum getPosition() {
        return position;
    }

    public int getReadType() {
        return readType;
    }

    private List<String> notifyIDs;
    private SetNotifyReadPositionEnum position;
    private int readType;

    public SetNotifyRead24889RequestType(){

    }

    public void setNotifyIDs(List<String> notifyIDs){
        this.notifyIDs = notifyIDs;
    }

    public void setPosition(SetNotifyReadPositionEnum position){
        this.position = position;
    }

    public void setReadType(int readType){
        this.readType = readType;
    }

}
