/*
 * Request naming one reply by replyId, built on EbkBaseRequest(true).
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest

class AcceptReplyRequestType(val replyId: Long) : EbkBaseRequest(true)
