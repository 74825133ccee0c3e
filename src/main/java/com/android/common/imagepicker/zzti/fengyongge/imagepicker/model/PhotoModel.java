/*
 * Holds one picker entry as a serializable record: an image path plus two flags, one for whether
 * it is selected and one for whether the path refers to a network location. The two-argument
 * setter chains the single-field path and network setters, so one call sets both.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class PhotoModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Deserialization rejects data written with a different value, so changing it stops previously
     * serialized models from being read.
     */
    private static final long serialVersionUID = 1L;
    private String originalPath;
    private boolean isChecked;
    private boolean isNetwork;

    public PhotoModel(String originalPath, boolean isChecked) {
        this.originalPath = originalPath;
        this.isChecked = isChecked;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }


    public void setOriginalPath(String originalPath, boolean isNetwork) {
        if (PatchProxy.proxy(new Object[]{originalPath, new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3298, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9636);
        setOriginalPath(originalPath);
        setNetwork(isNetwork);
        AppMethodBeat.o(9636);
    }

    /**
     * Leaves the path null and both flags false until they are set.
     */
    public PhotoModel() {

    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isNetwork() {
        return this.isNetwork;
    }


    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNetwork(boolean network) {
        isNetwork = network;
    }
}
