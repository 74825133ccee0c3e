/*
 * Singleton with add, hideAll and showAll entry points for floating views, and each body holds no
 * statements.
 */
package com.example.ebkdebug.base

object FloatViewManager {
    fun add(floatIntent: FloatIntent){

    }

    fun hideAll(){

    }

    fun showAll(){

    }
}
