package com.ctrip.minotro.common.model.view

/**
 * The Kotlin screen view model base under its older name: an EbkViewModelKt.
 */
open class ViewModelKt : EbkViewModelKt()
