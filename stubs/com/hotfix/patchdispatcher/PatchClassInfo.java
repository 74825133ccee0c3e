// Stand-in for the instant-run hotfix patch dispatcher: not the vendor's code; which patch class fixes which class.
package com.hotfix.patchdispatcher;

public class PatchClassInfo {

    private final String fixedClassName;
    private final String patchClassName;

    public PatchClassInfo(String fixedClassName, String patchClassName) {
        this.fixedClassName = fixedClassName;
        this.patchClassName = patchClassName;
    }

    public String getFixedClassName() {
        return fixedClassName;
    }

    public String getPatchClassName() {
        return patchClassName;
    }
}
