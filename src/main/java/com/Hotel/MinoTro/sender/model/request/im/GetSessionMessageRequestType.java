/*
 * Paged query over one group's session messages, built on IMBaseRequest, where filter holds extra
 * string key-value criteria.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import java.util.HashMap;

public class GetSessionMessageRequestType extends IMBaseRequest {

    private static final long serialVersionUID = -2115688684716698387L;
    public HashMap<String, String> filter;
    public String groupId;
    public int pageIndex;
    public int pageSize;
}
