package com.Hotel.MinoTro.sender.model.statistics

// 查询的时间类型-天
const val STAT_DATE_TYPE_DAY = 1
// 查询的时间类型-周
const val STAT_DATE_TYPE_WEEK = 2
// 查询的时间类型-月
const val STAT_DATE_TYPE_MONTH = 3
