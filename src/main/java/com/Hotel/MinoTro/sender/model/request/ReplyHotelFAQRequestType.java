/*
 * Reply request pairing an askId with reply text, whose content is written to JSON under the key
 * Content.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyHotelFAQRequestType extends EbkBaseRequest{
    private static final long serialVersionUID = 2230681017164461295L;
    @Expose
    public String askId;
    @Expose
    @SerializedName("Content")
    public String content;
}
