/*
 * Base for IM requests: the constructor clears the inherited token to null, and headInfo carries a
 * RequestHeadType that subclasses send along.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.chat.sender.model.RequestHeadType;


public class IMBaseRequest extends EbkBaseRequest{

	private static final long serialVersionUID = -2060718914029529632L;

	public IMBaseRequest(){
        this.token=null;
    }

    public RequestHeadType headInfo;

}
