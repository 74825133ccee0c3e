/*
 * Adds one logContents string, marked @Expose so that Gson includes it when only exposed fields
 * are handled.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.google.gson.annotations.Expose;

public class ChangeBookingNoForAppResponse extends EbkBaseResponse {
	private static final long serialVersionUID = -2827712323767554L;

	@Expose
	public String logContents;

}
