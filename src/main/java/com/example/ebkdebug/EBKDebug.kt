/*
 * Debug entry object exposing init, which takes an Android Context and runs no statements.
 */
package com.example.ebkdebug

import android.content.Context

object EBKDebug {
    fun init(context: Context) {
    }

}
