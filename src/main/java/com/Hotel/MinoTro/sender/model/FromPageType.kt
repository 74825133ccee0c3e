package com.Hotel.MinoTro.sender.model

/**
 * Constant names are lowercase, so name and valueOf give the lowercase form.
 */
enum class FromPageType {

	roomStatus,// 房态
	roomPrice;// 房价
}
