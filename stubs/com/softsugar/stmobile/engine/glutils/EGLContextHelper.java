// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; an off-screen EGL context; a no-op here (the effect renderer is
// absent).
package com.softsugar.stmobile.engine.glutils;

public class EGLContextHelper {

    public void initEGL() {
    }

    public void eglMakeCurrent() {
    }

    public void eglMakeNoCurrent() {
    }

    public void release() {
    }
}
