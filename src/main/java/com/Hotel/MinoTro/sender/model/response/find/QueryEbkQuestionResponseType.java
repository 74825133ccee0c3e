package com.Hotel.MinoTro.sender.model.response.find;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity;

import java.util.List;

/**
 * One page of questions; questions may be null when the page is empty.
 */
public class QueryEbkQuestionResponseType extends EbkBaseResponse {

    /**
     * 问题列表
     */
    public List<EbkQuestionEntity> questions;
}
