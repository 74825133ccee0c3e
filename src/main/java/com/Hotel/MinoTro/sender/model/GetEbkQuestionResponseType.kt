/*
 * Response holding one EbkQuestionEntity, which may be null and can be reassigned.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity

class GetEbkQuestionResponseType(var question: EbkQuestionEntity?) : EbkBaseResponse(){

}
