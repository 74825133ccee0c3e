package com.ctrip.minotro.aphone.ui.quickPay

/**
 * 已确认
 */
const val BILL_TYPE_CONFIRMED: Int = 0

/**
 * 结算中
 */
const val BILL_TYPE_SETTLEMENT: Int = 1

/**
 * 其它
 */
const val BILL_TYPE_OTHER: Int = 2
