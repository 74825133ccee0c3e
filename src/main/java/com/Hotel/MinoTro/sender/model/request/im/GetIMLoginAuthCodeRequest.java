/*
 * Request with no fields of its own, so everything it sends comes from EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class GetIMLoginAuthCodeRequest extends EbkBaseRequest {

    private static final long serialVersionUID = 6963472278102274824L;
}
