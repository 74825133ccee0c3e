/*
 * Adds a single token string to the inherited base response fields.
 */
package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetIMLoginAuthCodeResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = 9057121473899413068L;

	public String token;
}
