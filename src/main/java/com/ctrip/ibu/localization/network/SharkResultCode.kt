package com.ctrip.ibu.localization.network

/**
 * Result codes the download and update traces report.
 */
fun successCode(): Int = 0

/**
 * Codes 1 to 6 are failure kinds. Only 0 means success.
 */
fun networkFailedCode(): Int = 1

fun timeoutCode(): Int = 2

fun exceptionCode(): Int = 3

fun unzipFailedCode(): Int = 4

fun md5CheckFailedCode(): Int = 5

fun dbUpdateFailedCode(): Int = 6
