/*
 * Serializable holder for one contact's name, mobile, tel and mail strings, all public and
 * unchecked.
 */
package com.Hotel.MinoTro.sender.model.entity;

import java.io.Serializable;

public class ContactsDtoEntity implements Serializable {

    private static final long serialVersionUID = -8334183625235526587L;
    public String name;
    public String mobile;
    public String tel;
    public String mail;

}
