package com.Hotel.MinoTro.sender.model.entity.statistics

/**
 * 日
 */
const val STAT_DATE_TYPE_DAY = 1

/**
 * 周
 */
const val STAT_DATE_TYPE_WEEK = 2

/**
 * 月
 */
const val STAT_DATE_TYPE_MONTH = 3
