package com.Hotel.MinoTro.sender.model.response.find;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity;
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity;

import java.util.List;

/**
 * A question and one page of its replies.
 */
public class GetEbkRepliesByQuestionIdResponseType extends EbkBaseResponse {

    /**
     * 问题
     */
    public EbkQuestionEntity question;

    /**
     * 回答列表
     */
    public List<EbkReplyEntity> replies;
}
