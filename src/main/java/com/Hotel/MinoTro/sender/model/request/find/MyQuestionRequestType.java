/*
 * Requests the current hotel's own questions; the condition is created with the object, so its
 * huid and status "T" are filled at that moment.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.entity.find.GetMyQuestionCondition;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class MyQuestionRequestType extends EbkBaseRequest implements Serializable{
    public GetMyQuestionCondition condition = new GetMyQuestionCondition();
}
