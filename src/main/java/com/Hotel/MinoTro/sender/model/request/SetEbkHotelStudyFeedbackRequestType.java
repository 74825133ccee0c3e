/*
 * Request body of three public fields: an int useful, a suggestion and an article URL.
 */
package com.Hotel.MinoTro.sender.model.request;

public class SetEbkHotelStudyFeedbackRequestType extends EbkBaseRequest {
    public int useful;
    public String suggestion;
    public String articleUrl;
}
