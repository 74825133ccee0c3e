/*
 * Marks notifications as read: ids lists the targets, and readType and notifytype start at 0 and 1
 * unless changed.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SetNotifyReadRequestType extends EbkBaseRequest {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Boxed, so status stays null unless it is set.
	 */
	public Integer status;
    public List<Integer> ids;
    public boolean ispush;
    public int readType = 0;
    public int notifytype = 1;

    public void setReadType(int readType) {
        this.readType = readType;
    }




}
