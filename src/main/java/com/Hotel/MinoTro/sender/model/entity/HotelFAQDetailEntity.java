/*
 * Serializable detail of one FAQ reply: content, reply time, user and department, the question id
 * and a deletion marker.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelFAQDetailEntity implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 7176563129836677277L;

    @Expose
    public String content;

    @Expose
    public String replyTime;

    @Expose
    public String replyUser;
    
    @Expose
    public String  replyDept;
    @Expose
    public String askId;
    @Expose
    public int symbol; // 是否已删除（1-已删除）

    /**
     * 是否已被删除
     */
    public boolean isDel(){
        // Only the value 1 counts as deleted; 0 or any other value reads as not deleted.
        return symbol==1;
    }
}
