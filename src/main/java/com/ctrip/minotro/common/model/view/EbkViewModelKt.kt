/*
 * Open subclass of EbkViewModel with no members of its own, left open for further subclassing.
 */
package com.ctrip.minotro.common.model.view

open class EbkViewModelKt : EbkViewModel()
