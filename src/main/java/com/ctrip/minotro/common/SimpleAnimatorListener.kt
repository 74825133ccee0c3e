/*
 * Gives each Animator.AnimatorListener callback a body that only records trace markers, so
 * subclasses override just the events they need.
 */
package com.ctrip.minotro.common

import android.animation.Animator

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Abstract with no abstract members, so it can only be used through a subclass.
 */
abstract class SimpleAnimatorListener() : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        AppMethodBeat.i(1353)
        AppMethodBeat.o(1353)
    }

    /**
     * A super call from an override does no real work; it only records trace entry and exit.
     */
    override fun onAnimationEnd(animation: Animator) {
        AppMethodBeat.i(1344)
        AppMethodBeat.o(1344)
    }

    override fun onAnimationCancel(animation: Animator) {
        AppMethodBeat.i(1352)
        AppMethodBeat.o(1352)
    }

    override fun onAnimationStart(animation: Animator) {
        AppMethodBeat.i(1337)
        AppMethodBeat.o(1337)
    }
}
