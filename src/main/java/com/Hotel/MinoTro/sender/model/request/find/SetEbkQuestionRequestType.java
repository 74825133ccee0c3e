/*
 * Carries one EbkQuestionEntity to post as a new question; the question field starts null.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

/**
 * 发表问题请求类
 */
public class SetEbkQuestionRequestType extends EbkBaseRequest implements Serializable
{
    public EbkQuestionEntity question;
}
