/*
 * Declares no fields of its own, so the whole result is carried by the inherited base response
 * fields.
 */
package com.Hotel.MinoTro.sender.model.response.audit;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 酒店订单页点评版->审核通过接口
 */

public class AuditOrder4APPResponse extends EbkBaseResponse {
	private static final long serialVersionUID = 131163032939080134L;
}
