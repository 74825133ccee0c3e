/*
 * Response to saving automatic confirmation settings; it adds no fields beyond the base response.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 保存自动保留房设置返回
 *
 */
public class SaveAutoConfirmSettingsResponseType extends EbkBaseResponse {
    private static final long serialVersionUID = 3098148806905676318L;
}
