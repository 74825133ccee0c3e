/*
 * Wraps a GetArticlePageConditionEntity to request one page of articles; condition starts null and
 * is not created here.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.entity.find.GetArticlePageConditionEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class GetArticlePageRequestType extends EbkBaseRequest implements Serializable{
    public GetArticlePageConditionEntity condition;
}
