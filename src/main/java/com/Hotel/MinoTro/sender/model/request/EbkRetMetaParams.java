/*
 * Holds the send-method code attached to a request; the setter ignores "0000", which leaves the
 * previous value (null at first), and returns this for chaining.
 */
package com.Hotel.MinoTro.sender.model.request;

import java.io.Serializable;

public class EbkRetMetaParams implements Serializable{

	private static final long serialVersionUID = -215313911622049687L;
	
	public String sendMethodCode; // 埋点Code

	public EbkRetMetaParams setSendMethodCode(String sendMethodCode) {
		if (!"0000".equals(sendMethodCode)) {
			this.sendMethodCode = sendMethodCode;
		}
		return this;
	}
}
