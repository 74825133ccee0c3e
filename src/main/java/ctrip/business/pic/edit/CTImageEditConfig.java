/*
 * Collects image-editor settings through a fluent Builder. build() derives a default edit path and
 * gathers every enabled tool config into one set. The config keeps a reference to that same
 * builder, so each getter reads the builder's current field. isLegalConfig must pass before the
 * editor opens: it rejects an empty tool set, a single tool that is not clip, and a source image
 * that does not exist on disk, logging a dev trace with the reason each time.
 */
package ctrip.business.pic.edit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.config.CTImageEditBaseConfig;
import ctrip.business.pic.edit.config.CTImageEditCutConfig;
import ctrip.business.pic.edit.config.CTImageEditDoodleConfig;
import ctrip.business.pic.edit.config.CTImageEditMosaicConfig;
import ctrip.business.pic.edit.config.CTImageEditTextConfig;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CTImageEditConfig {
    public static class Builder {
        /**
         * Filled only by build(), from whichever tool configs are non-null at that moment;
         * isLegalConfig uses its size to decide whether any tool is enabled.
         */
        private Set<CTImageEditBaseConfig> mImageEditBaseConfigSet = new HashSet<>();
        private String mOrgImagePath;
        private String mEditImagePath;
        private String mExt;
        private String mBiztype;
        private String mSource;
        private CTImageEditMosaicConfig mImageEditMosaicConfig;
        private CTImageEditDoodleConfig mImageEditDoodleConfig;
        private CTImageEditTextConfig mImageEditTextConfig;
        private CTImageEditCutConfig mImageEditClipConfig;
        /**
         * The manager uses this as the request code for startActivityForResult; with the default
         * -1, a negative request code means the platform returns no activity result.
         */
        private int mResultCode = -1;
        private boolean mRawImgFromCamera = false;

        public Builder enableMosaic() {
            // Each PatchProxy check lets a registered replacement handle the call; when it reports
            // support, its result is returned and the body below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40860, new Class[0]);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            mImageEditMosaicConfig = new CTImageEditMosaicConfig();
            return this;
        }
        public Builder enableDoodle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40861, new Class[0]);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            mImageEditDoodleConfig = new CTImageEditDoodleConfig();
            return this;
        }
        public Builder enableText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40863, new Class[0]);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            mImageEditTextConfig = new CTImageEditTextConfig();
            return this;
        }
        /**
         * Only the first model is read; a null or empty list leaves both paths as they were, so
         * build() and isLegalConfig then see null.
         */
        public Builder setImages(List<CTImageEditImageModel> list) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 40864, new Class[]{List.class});
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (list != null && list.size() > 0) {
                mOrgImagePath = list.get(0).getOrgImagePath();
                mEditImagePath = list.get(0).getEditImagePath();
            }
            return this;
        }

        public Builder enableClip() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40862, new Class[0]);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            mImageEditClipConfig = new CTImageEditCutConfig();
            return this;
        }
        /**
         * Unlike the no-argument form, this has no PatchProxy check and stores the argument as
         * given, so passing null turns clip off again.
         */
        public Builder enableClip(CTImageEditCutConfig cutConfig) {
            this.mImageEditClipConfig = cutConfig;
            return this;
        }

        public Builder setExt(String ext) {
            this.mExt = ext;
            return this;
        }

        public Builder setBiztype(String biztyp) {
            this.mBiztype = biztyp;
            return this;
        }

        public Builder setSource(String source) {
            this.mSource = source;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.mResultCode = resultCode;
            return this;
        }

        public Builder setRawImageFromCamera(boolean fromCamera) {

            this.mRawImgFromCamera = fromCamera;
            return this;
        }
        public CTImageEditConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40865, new Class[0]);
            if (result.isSupported) {
                return (CTImageEditConfig) result.result;
            }
            // When only the source path is known, the edit path is derived from it by
            // CTImageEditUtils; an edit path already taken from setImages is kept.
            if (StringUtil.isEmpty(mEditImagePath) && StringUtil.isNotEmpty(mOrgImagePath)) {
                mEditImagePath = CTImageEditUtils.getEditImageFileName(mOrgImagePath);
            }
            // The set grows only here, so a tool enabled after build() is missing from it; calling
            // build() again adds to the same set.
            if (mImageEditClipConfig != null) {
                mImageEditBaseConfigSet.add(mImageEditClipConfig);
            }
            if (mImageEditDoodleConfig != null) {
                mImageEditBaseConfigSet.add(mImageEditDoodleConfig);
            }
            if (mImageEditMosaicConfig != null) {
                mImageEditBaseConfigSet.add(mImageEditMosaicConfig);
            }
            if (mImageEditTextConfig != null) {
                mImageEditBaseConfigSet.add(mImageEditTextConfig);
            }
            // The config holds this builder itself, so setters called on it later still change
            // what the config returns.
            return new CTImageEditConfig(this);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Checks run in order and the first failure returns. For example, enableMosaic() alone gives a
     * set of size 1 with no clip config, so it fails as "one config not clip"; enableClip() alone,
     * or enableClip() with enableText(), goes on to the file check.
     */
    public boolean isLegalConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40859, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int needFunction = mBuilder.mImageEditBaseConfigSet.size();
        if (needFunction == 0) {
            Map<String, Object> ubtMap = new HashMap<>();
            ubtMap.put("reason", "config empty");
            UBTLogUtil.logDevTrace("img_edit_open_fail", ubtMap);
            return false;
        }
        if (needFunction == 1 && getClipConfig() == null) {
            Map<String, Object> ubtMap = new HashMap<>();
            ubtMap.put("reason", "one config not clip");
            UBTLogUtil.logDevTrace("img_edit_open_fail", ubtMap);
            return false;
        }
        // new File throws on a null path, so a path never supplied by setImages is treated as a
        // missing file.
        if (getOrgImagePath() == null || !new File(getOrgImagePath()).exists()) {
            Map<String, Object> ubtMap = new HashMap<>();
            ubtMap.put("reason", "org file is not exists");
            UBTLogUtil.logDevTrace("img_edit_open_fail", ubtMap);
            return false;
        }
        return true;
    }

    /**
     * These package-private getters each read the builder field directly, returning null for
     * anything never set and the live set rather than a copy.
     */
    Set<CTImageEditBaseConfig> getConfigSet() {
        return mBuilder.mImageEditBaseConfigSet;
    }
    String getExt() {
        return mBuilder.mExt;
    }
    String getBiztype() {
        return mBuilder.mBiztype;
    }
    String getSource() {
        return mBuilder.mSource;
    }
    String getOrgImagePath() {
        return mBuilder.mOrgImagePath;
    }
    String getEditImagePath() {
        return mBuilder.mEditImagePath;
    }
    int getResultCode() {
        return mBuilder.mResultCode;
    }
    boolean rawImageFromCamera() {
        return mBuilder.mRawImgFromCamera;
    }
    CTImageEditMosaicConfig getMosaicConfig() {
        return mBuilder.mImageEditMosaicConfig;
    }
    CTImageEditDoodleConfig getDoodleConfig() {
        return mBuilder.mImageEditDoodleConfig;
    }
    CTImageEditTextConfig getTextConfig() {
        return mBuilder.mImageEditTextConfig;
    }
    CTImageEditCutConfig getClipConfig() {
        return mBuilder.mImageEditClipConfig;
    }
    
    /**
     * Shared with the builder rather than copied field by field.
     */
    private final Builder mBuilder;

    private CTImageEditConfig(Builder builder) {
        mBuilder = builder;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
