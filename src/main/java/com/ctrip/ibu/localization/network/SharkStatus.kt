/*
 * Exposes a fixed set of numeric status codes as public read-only top-level properties, each
 * backed by a private constant. The shown code does not assign meanings to the codes.
 */
package com.ctrip.ibu.localization.network

private const val STATUS_11300 = 11300
private const val STATUS_11200 = 11200
private const val STATUS_11116 = 11116
private const val STATUS_11104 = 11104
private const val STATUS_11100 = 11100
private const val STATUS_11102 = 11102
private const val STATUS_11114 = 11114
private const val STATUS_11106 = 11106
private const val STATUS_11108 = 11108
private const val STATUS_11120 = 11120
private const val STATUS_11119 = 11119
private const val STATUS_11118 = 11118


/**
 * Each property has only a getter and no backing field. Every read returns the private constant of
 * the same number.
 */
val status11106: Int get() = STATUS_11106

val status11100: Int get() = STATUS_11100

val status11108: Int get() = STATUS_11108

val status11104: Int get() = STATUS_11104

val status11300: Int get() = STATUS_11300

val status11102: Int get() = STATUS_11102

val status11114: Int get() = STATUS_11114

val status11119: Int get() = STATUS_11119

val status11116: Int get() = STATUS_11116

val status11200: Int get() = STATUS_11200

val status11120: Int get() = STATUS_11120

val status11118: Int get() = STATUS_11118
