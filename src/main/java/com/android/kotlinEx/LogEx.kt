package com.android.kotlinEx

import android.util.Log

/**
 * Writes the receiver's text to logcat under the tag, at the level (Debug by default).
 */
fun Any.log(tag: String = debugTag, level: Level = Level.D) {
    val message = describe(tag, level)
    // Each level maps to the Log method of the same priority, using the tag passed in.
    when (level) {
        Level.V -> Log.v(tag, message)
        Level.D -> Log.d(tag, message)
        Level.I -> Log.i(tag, message)
        Level.W -> Log.w(tag, message)
        Level.E -> Log.e(tag, message)
    }
}
