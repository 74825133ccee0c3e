/*
 * Serializable holder for three strings: a nickname, an avatar value and a uid.
 */
package com.Hotel.MinoTro.sender.model.entity.im;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    private static final long serialVersionUID = 4998223738539766513L;
    public String nickName;
    public String avatar;
    public String uid;
}
