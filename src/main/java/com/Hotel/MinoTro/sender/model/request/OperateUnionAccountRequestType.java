/*
 * Public union-account operation fields; unionType starts as UnionAccountTypeEnum.WX, the int
 * fields at 0 and the strings at null.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.entity.UnionAccountTypeEnum;

public class OperateUnionAccountRequestType extends EbkBaseRequest {
    public String authorToken;
    public UnionAccountTypeEnum unionType = UnionAccountTypeEnum.WX;
    public int operationType;
    public String safeToken;
    public String unionTicket;
    public String openid;
    public String unionId;
    public int ticketType;
}
