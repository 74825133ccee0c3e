package com.Hotel.MinoTro.sender.model.response.im;

import java.io.Serializable;

/**
 * Base of the older IM responses; each subclass declares its own result, code and message.
 */
public class ImBaseResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
}
