/*
 * Request body that adds one flag, isEnable, to the shared EbkBaseRequest fields; it is set only
 * through the constructor.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class CreateIMAccountRequestType extends EbkBaseRequest {

    private static final long serialVersionUID = 3499474260931834118L;

    public boolean isEnable;

    public CreateIMAccountRequestType(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
