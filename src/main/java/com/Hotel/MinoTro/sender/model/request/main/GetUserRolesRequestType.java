/*
 * Request for user roles with a single int star field beyond the base fields.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class GetUserRolesRequestType extends EbkBaseRequest {
	

	
	public int star;
}
