/*
 * Serializable contact details for an order: a phone number and its captcha, both marked for Gson
 * with @Expose.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * ContactInfo
 */
public class ContactInfo implements Serializable {

    private static final long serialVersionUID = 1416550515872664355L;
    /**
    * 联系电话
	 */
    @Expose
    public String tel;

    @Expose
    public String telCaptcha;

}
