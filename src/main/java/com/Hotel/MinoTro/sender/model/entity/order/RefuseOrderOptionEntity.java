/*
 * One refusal option, pairing a display title with its numeric id; both fields are marked @Expose
 * for Gson.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RefuseOrderOptionEntity implements Serializable {

    private static final long serialVersionUID = 8360052466818963714L;

    public @Expose String refuseTitle;

    public @Expose int refuseId;
}
