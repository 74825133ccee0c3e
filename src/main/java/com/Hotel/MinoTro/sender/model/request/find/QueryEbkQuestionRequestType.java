/*
 * Wraps a QueryEbkQuestionCondition to request a page of questions; condition starts null and is
 * not created here.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.entity.find.QueryEbkQuestionCondition;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class QueryEbkQuestionRequestType extends EbkBaseRequest implements Serializable
{
    public QueryEbkQuestionCondition condition;
}
