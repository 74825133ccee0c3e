/*
 * Declares a response type that adds no members to EbkBaseResponse.
 */
package com.Hotel.MinoTro.sender.model

class SubmitThContractResponseType : EbkBaseResponse()
