package com.Hotel.MinoTro.sender.model.request;

/**
 * 获取调研问题
 */
public class GetQuestionnaireRequestType extends EbkBaseRequest {
}
