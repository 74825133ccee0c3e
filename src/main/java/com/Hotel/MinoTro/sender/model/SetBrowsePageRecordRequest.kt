/*
 * Request carrying a single page number and passing true to EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest

data class SetBrowsePageRecordRequest(
		val page:Int
) : EbkBaseRequest(true)
