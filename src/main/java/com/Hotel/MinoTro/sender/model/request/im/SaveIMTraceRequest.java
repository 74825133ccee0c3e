/*
 * Trace record for an IM question and answer action. All three constructors chain down to the
 * two-argument one, which also fills hotelname and masterhotelid from Storage at construction
 * time. The question, department and location fields stay unset until the caller fills them before
 * sending.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.common.storage.Storage;

public class SaveIMTraceRequest extends IMBaseRequest {

    public String questid;
    public String questioncontent;
    public String lastquestid;
    public String lastquestioncontent;
    public String actiontype;
    public String questway;
    public String reduid;
    public String myuid;
    public String dept;
    public int ismanual;
    public String hotelname;
    public int masterhotelid;
    public String provincename;
    public String cityname;

    /**
     * Leaves both myuid and actiontype null.
     */
    public SaveIMTraceRequest() {
        this(null);
    }

    public SaveIMTraceRequest(String actiontype){
        this(null, actiontype);
    }
    public SaveIMTraceRequest(String myuid, String actiontype){
        this.myuid = myuid;
        this.actiontype = actiontype;
        this.hotelname = Storage.getHotelName();
        this.masterhotelid = Storage.getMasterHotelId();
    }
}
