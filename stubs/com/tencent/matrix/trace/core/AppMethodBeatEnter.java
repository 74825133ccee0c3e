package com.tencent.matrix.trace.core;

/**
 * Stand-in for the method-enter hook of the maker's Tencent Matrix fork (not the vendor's code): there
 * AppMethodBeat.i(methodId) also hands each entered method to sMethodEnterListener. The served Matrix 0.6.0 has no
 * such hook, so the listener is kept here and nothing calls it: method coverage collects no method ids.
 */
public final class AppMethodBeatEnter {

    public static volatile MethodEnterListener sMethodEnterListener;

    private AppMethodBeatEnter() {
    }

    public interface MethodEnterListener {
        void enter(int methodID, long enterTime);
    }
}
