/*
 * Holds the crop options as a fluent, serializable value object. Getters fill in defaults when a
 * field is unset: FROM_OTHER for the source, RATIO_1_1 for the scale, "" for the image path, and
 * localized completion text for the finish button. Each default is written back into its field, so
 * later reads see the same value. The aspect ratio has no default and may be null.
 */
package ctrip.business.pic.album.core;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;

import java.io.Serializable;

public class AlbumCutConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Double aspectRatio;
    private String finishText;
    private String imagePath = "";
    private FROM_TYPE from = null;
    private SCALE_TYPE scale = null;

    public enum FROM_TYPE {
        FROM_OTHER,
        FROM_PHOTO,
        FROM_CAMERA;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum SCALE_TYPE {
        RATIO_1_1,
        RATIO_4_3;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public String getFinishText() {
        // When the patch proxy reports isSupported, its result is returned and the default logic
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39907, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats both null and "" as unset, so either is replaced by the
        // localized completion text and cached.
        if (TextUtils.isEmpty(this.finishText)) {
            this.finishText = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCompleteData());
        }
        return this.finishText;
    }

    public AlbumCutConfig setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }

    /**
     * An unset source reads as FROM_OTHER, and that value is stored back.
     */
    public FROM_TYPE getFromType() {
        if (this.from == null) {
            this.from = FROM_TYPE.FROM_OTHER;
        }
        return this.from;
    }

    public AlbumCutConfig setFromType(FROM_TYPE fromType) {
        this.from = fromType;
        return this;
    }

    /**
     * An unset scale reads as RATIO_1_1, and that value is stored back.
     */
    public SCALE_TYPE getScaleType() {
        if (this.scale == null) {
            this.scale = SCALE_TYPE.RATIO_1_1;
        }
        return this.scale;
    }

    public AlbumCutConfig setScaleType(SCALE_TYPE scaleType) {
        this.scale = scaleType;
        return this;
    }

    /**
     * Boxed and never defaulted, so callers must handle null.
     */
    public Double getAspectRatio() {
        return this.aspectRatio;
    }

    public AlbumCutConfig setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    /**
     * A null path, including one passed to setImagePath, reads as "".
     */
    public String getImagePath() {
        if (this.imagePath == null) {
            this.imagePath = "";
        }
        return this.imagePath;
    }

    public AlbumCutConfig setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }
}
