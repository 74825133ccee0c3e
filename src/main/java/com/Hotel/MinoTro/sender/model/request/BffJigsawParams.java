/*
 * Holds a rid and a token, filled either through the setters or through the two-argument
 * constructor.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public class BffJigsawParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String rid, token;

    public BffJigsawParams() {}

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Arguments come token first, then rid: new BffJigsawParams("a", "b") sets token to a and rid
     * to b.
     */
    public BffJigsawParams(String token, String rid) {
        this.token = token;
        this.rid = rid;
    }
}
