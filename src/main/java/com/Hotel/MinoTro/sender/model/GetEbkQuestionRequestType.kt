/*
 * Request asking for one question by its questionId, on EbkBaseRequest(true).
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest

class GetEbkQuestionRequestType(val questionId : Long) : EbkBaseRequest(true){

}
