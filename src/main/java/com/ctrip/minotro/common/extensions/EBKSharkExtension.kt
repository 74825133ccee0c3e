package com.ctrip.minotro.common.extensions

import com.ctrip.ibu.localization.Shark

// Shark资源扩展函数文件

// 根据ID获取多语言String
fun Int.getAppStringById(appId: String = "5109", vararg args: Any): String = Shark.getStringWithAppid(appId, this, *args)

// 根据key获取多语言String
fun String.getAppStringByKey(appId: String = "5109", vararg args: Any): String = Shark.getStringWithAppid(appId, this, *args)
