/*
 * Carries an answer to post. The constructor creates the reply with isOfficial false, so callers
 * fill its fields rather than assign a new one.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class SetEbkReplyRequestType extends EbkBaseRequest  implements Serializable{
    public EbkReplyEntity reply;

    public SetEbkReplyRequestType(){
        reply = new EbkReplyEntity();
        reply.isOfficial = false;
    }
}
