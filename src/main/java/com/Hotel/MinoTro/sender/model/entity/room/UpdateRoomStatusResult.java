/*
 * Holds one room's status-update outcome: its roomid and hotel, an isSucessful flag and an
 * errormsg string, all marked for Gson with @Expose.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateRoomStatusResult implements Serializable {
    private static final long serialVersionUID = 2555353476024444199L;

    @Expose
    public int roomid;
    @Expose
    public int hotel;
    @Expose
    public boolean isSucessful;
    @Expose
    public String errormsg;
}
