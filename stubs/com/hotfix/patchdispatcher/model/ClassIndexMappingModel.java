// Stand-in for the instant-run hotfix patch dispatcher: not the vendor's code; one entry of a patch's class index mapping (a JSON bean).
package com.hotfix.patchdispatcher.model;

public class ClassIndexMappingModel {

    private String className;
    private int classIndex;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassIndex() {
        return classIndex;
    }

    public void setClassIndex(int classIndex) {
        this.classIndex = classIndex;
    }
}
