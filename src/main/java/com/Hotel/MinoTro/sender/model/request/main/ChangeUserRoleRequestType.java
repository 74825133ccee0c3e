/*
 * Role change request whose constructor pre-fills huid from Storage.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;

public class ChangeUserRoleRequestType extends EbkBaseRequest {
	

	
	public int huid;
	public String role;
	
	public String name;
	
	public ChangeUserRoleRequestType() {
		// If the stored huid text is not a valid int (for example "null"), the exception is
		// printed and huid stays 0.
		try {
			huid =  Integer.parseInt(String.valueOf(Storage.getHuid()));
		}catch (Exception e){
			e.printStackTrace();
		}
	}


}
