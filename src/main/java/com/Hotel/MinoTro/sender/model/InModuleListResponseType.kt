/*
 * Response carrying one Boolean, inModuleList, alongside whatever EbkBaseResponse holds.
 */
package com.Hotel.MinoTro.sender.model

class InModuleListResponseType(
	val inModuleList: Boolean,
) : EbkBaseResponse()
