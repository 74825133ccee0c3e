/*
 * Request for updating an account mapping. It carries the channel hotel's client ID, its new
 * client token and the application account, on top of EbkBaseRequest's shared fields.
 */
package com.Hotel.MinoTro.sender.model.request.vendor;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

/**
 * <p>账户映射关系绑定中心，支持账户映射关系更新</p>
 */
public class UpdateAccountMappingClientTokenRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -6133438429076921298L;

    /**   更新渠道酒店的唯一ID */
    public String clientId;
    /**   更新渠道酒店的clientToken */
    public String clientToken;
    /**    应用方ID */
    public String appAccount;
}
