/*
 * Plain Serializable holder for a person's name, qq, email and ccdesk strings, each marked
 * @Expose.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SettlementPersonDto implements Serializable {
    @Expose
    public String name;
    @Expose
    public String qq;
    @Expose
    public String email;
    @Expose
    public String ccdesk;

}
