/*
 * Holds the display options for a gallery list: the image items, an optional custom view, title
 * and bottom-info texts, tag-group keys, a per-section cell count, an aspect-ratio choice, and
 * flags for which tag levels and counts to show. An instance is filled either through the public
 * setters after the no-argument constructor, or through the nested Builder. The Builder's build()
 * copies every Builder field into a new instance through the Builder's static accessors. Two
 * getters derive values instead of returning a field: getShowCellsOfSection clamps the section
 * size, and getShowImageRatioNum turns the aspect-ratio enum into a float.
 */
package ctrip.base.ui.gallery.gallerylist.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.gallery.gallerylist.GalleryV2CustomBaseView;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryV2Option implements Serializable {

    /**
     * Chooses the ratio that getShowImageRatioNum returns; a null value gets the same 1.0 result
     * as Type11.
     */
    public enum ImageAspectRatioType {
        Type11,
        Type43,
        TypeR6;

        /**
         * Robust patch redirect field; no code in the enum reads it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Section size that getShowCellsOfSection substitutes when cellsOfSection is zero or negative.
     */
    public static final int DEFAULT_GROUP_COUNT = Integer.MAX_VALUE;

    /**
     * Smallest positive section size; getShowCellsOfSection raises any value from 1 to 5 up to
     * this.
     */
    private static final int GROUP_MIN_COUNT = 6;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * On the Builder path this is the caller's own list reference, not a copy.
     */
    private ArrayList<GalleryV2ImageItem> items;

    private GalleryV2CustomBaseView customViewClass;

    private String buChanel;

    public String pageId;

    private ImageAspectRatioType aspectRatio;

    private boolean isShowFirstNumber;

    private boolean isShowSecondNumber;

    private boolean isShowSecond;

    private boolean isShowSpecial;

    private String bottomInfoUrl;

    private String bottomInfo;

    private String galleryTitle;

    /**
     * Default other-group key, matching the Builder's default, so both construction paths start
     * from the same value unless it is overridden.
     */
    private String otherKey = "其它";

    private String specialKey = "特色";

    /**
     * Raw section size as set, zero by default; read getShowCellsOfSection for the clamped value.
     */
    private int cellsOfSection;

    private GalleryImageBrowserConfigs imageBrowserConfigs;

    private String crnBottomViewUrl;

    /**
     * For callers that fill the fields with setters; every field keeps its Java default except
     * otherKey and specialKey.
     */
    public GalleryV2Option() {
    }

    /**
     * Copies each Builder field in turn; pageId is read directly because it is public on the
     * Builder. Object fields are shared with the Builder, not copied, so later changes to the
     * Builder's items list also show up in this option.
     */
    private GalleryV2Option(Builder builder) {
        this.items = Builder.getItems2(builder);
        this.customViewClass = Builder.getCustomViewClass2(builder);
        this.buChanel = Builder.getBuChanel2(builder);
        this.pageId = builder.pageId;
        this.aspectRatio = Builder.getAspectRatio2(builder);
        this.isShowFirstNumber = Builder.isShowFirstNumber2(builder);
        this.isShowSecondNumber = Builder.isShowSecondNumber2(builder);
        this.isShowSecond = Builder.isShowSecond2(builder);
        this.isShowSpecial = Builder.isShowSpecial2(builder);
        this.bottomInfoUrl = Builder.getBottomInfoUrl3(builder);
        this.bottomInfo = Builder.getBottomInfo3(builder);
        this.galleryTitle = Builder.getGalleryTitle2(builder);
        this.otherKey = Builder.getOtherKey2(builder);
        this.specialKey = Builder.getSpecialKey2(builder);
        this.cellsOfSection = Builder.getCellsOfSection2(builder);
        this.imageBrowserConfigs = Builder.getImageBrowserConfigs2(builder);
        this.crnBottomViewUrl = Builder.getCrnBottomViewUrl2(builder);
    }

    public ImageAspectRatioType getAspectRatio() {
        return aspectRatio;
    }

    public String getBottomInfo() {
        return bottomInfo;
    }

    public String getBottomInfoUrl() {
        return bottomInfoUrl;
    }

    public String getBuChanel() {
        return buChanel;
    }

    /**
     * Returns the raw field, but once getShowCellsOfSection has run it returns the clamped value,
     * because that method writes back.
     */
    public int getCellsOfSection() {
        return cellsOfSection;
    }

    public String getCrnBottomViewUrl() {
        return crnBottomViewUrl;
    }

    public GalleryV2CustomBaseView getCustomViewClass() {
        return customViewClass;
    }

    public String getGalleryTitle() {
        return galleryTitle;
    }

    public GalleryImageBrowserConfigs getImageBrowserConfigs() {
        return imageBrowserConfigs;
    }

    public ArrayList<GalleryV2ImageItem> getItems() {
        return items;
    }

    public String getOtherKey() {
        return otherKey;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Clamps cellsOfSection, stores the result, then returns it. Examples: 0 or -2 becomes
     * Integer.MAX_VALUE, 3 becomes 6, and 6 or 10 are kept as they are. Because the result is
     * written back, a later getCellsOfSection returns the clamped number too.
     */
    public int getShowCellsOfSection() {
        if (cellsOfSection <= 0) {
            cellsOfSection = DEFAULT_GROUP_COUNT;
        } else if (cellsOfSection > 0 && cellsOfSection < GROUP_MIN_COUNT) {
            cellsOfSection = GROUP_MIN_COUNT;
        }
        return cellsOfSection;
    }

    /**
     * Type43 gives 4/3f, about 1.333, and TypeR6 gives 2.45. Type11, null, or any other value
     * falls through to 1.0.
     */
    public float getShowImageRatioNum() {
        if (this.aspectRatio == ImageAspectRatioType.Type43) {
            return 4 / 3f;
        } else if (this.aspectRatio == ImageAspectRatioType.TypeR6) {
            return 2.45f;
        }
        return 1.0f;
    }

    public String getSpecialKey() {
        return specialKey;
    }

    public boolean isShowFirstNumber() {
        return isShowFirstNumber;
    }

    public boolean isShowSecond() {
        return isShowSecond;
    }

    public boolean isShowSecondNumber() {
        return isShowSecondNumber;
    }

    public boolean isShowSpecial() {
        return isShowSpecial;
    }

    public void setAspectRatio(ImageAspectRatioType aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBottomInfo(String bottomInfo) {
        this.bottomInfo = bottomInfo;
    }

    public void setBottomInfoUrl(String bottomInfoUrl) {
        this.bottomInfoUrl = bottomInfoUrl;
    }

    public void setBuChanel(String buChanel) {
        this.buChanel = buChanel;
    }

    /**
     * Stores the value unclamped; the clamp happens only when getShowCellsOfSection is read.
     */
    public void setCellsOfSection(int cellsOfSection) {
        this.cellsOfSection = cellsOfSection;
    }

    public void setCustomViewClass(GalleryV2CustomBaseView customViewClass) {
        this.customViewClass = customViewClass;
    }

    public void setGalleryTitle(String galleryTitle) {
        this.galleryTitle = galleryTitle;
    }

    /**
     * Keeps the caller's reference, so later changes to that list are visible through getItems.
     */
    public void setItems(ArrayList<GalleryV2ImageItem> items) {
        this.items = items;
    }

    public void setOtherKey(String otherKey) {
        this.otherKey = otherKey;
    }

    public void setShowFirstNumber(boolean showFirstNumber) {
        isShowFirstNumber = showFirstNumber;
    }

    public void setShowSecond(boolean showSecond) {
        isShowSecond = showSecond;
    }

    @Deprecated
    public void setShowSecondNumber(boolean showSecondNumber) {
        isShowSecondNumber = showSecondNumber;
    }

    public void setShowSpecial(boolean showSpecial) {
        isShowSpecial = showSpecial;
    }

    public void setSpecialKey(String specialKey) {
        this.specialKey = specialKey;
    }

    /**
     * Fluent builder with the same fields as the option. Each setter returns this for chaining,
     * and every build() call makes a new option from the Builder's current state.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ArrayList<GalleryV2ImageItem> items;

        private GalleryV2CustomBaseView customViewClass;

        private String buChanel;

        public String pageId;

        private ImageAspectRatioType aspectRatio;

        private boolean isShowFirstNumber;

        private boolean isShowSecondNumber;

        private boolean isShowSecond;

        private boolean isShowSpecial;

        private String bottomInfoUrl;

        private String bottomInfo;

        private String galleryTitle;

        /**
         * Same default other-group key as the option's own field.
         */
        private String otherKey = "其它";

        private String specialKey = "特色";

        /**
         * Stays zero unless set, which getShowCellsOfSection on the built option turns into
         * Integer.MAX_VALUE.
         */
        private int cellsOfSection;

        private GalleryImageBrowserConfigs imageBrowserConfigs;

        private String crnBottomViewUrl;

        public Builder() {
        }

        /**
         * Static accessors through which the option's private constructor reads each Builder
         * field; pageId has none because it is public.
         */
        static ImageAspectRatioType getAspectRatio2(Builder builder) {
            return builder.aspectRatio;
        }

        static String getBottomInfo3(Builder builder) {
            return builder.bottomInfo;
        }

        static String getBottomInfoUrl3(Builder builder) {
            return builder.bottomInfoUrl;
        }

        static String getBuChanel2(Builder builder) {
            return builder.buChanel;
        }

        static int getCellsOfSection2(Builder builder) {
            return builder.cellsOfSection;
        }

        static String getCrnBottomViewUrl2(Builder builder) {
            return builder.crnBottomViewUrl;
        }

        static GalleryV2CustomBaseView getCustomViewClass2(Builder builder) {
            return builder.customViewClass;
        }

        static String getGalleryTitle2(Builder builder) {
            return builder.galleryTitle;
        }

        static GalleryImageBrowserConfigs getImageBrowserConfigs2(Builder builder) {
            return builder.imageBrowserConfigs;
        }

        static boolean isShowFirstNumber2(Builder builder) {
            return builder.isShowFirstNumber;
        }

        static boolean isShowSecond2(Builder builder) {
            return builder.isShowSecond;
        }

        static boolean isShowSecondNumber2(Builder builder) {
            return builder.isShowSecondNumber;
        }

        static boolean isShowSpecial2(Builder builder) {
            return builder.isShowSpecial;
        }

        static ArrayList<GalleryV2ImageItem> getItems2(Builder builder) {
            return builder.items;
        }

        static String getOtherKey2(Builder builder) {
            return builder.otherKey;
        }

        static String getSpecialKey2(Builder builder) {
            return builder.specialKey;
        }

        /**
         * Asks the Robust PatchProxy first, and returns the proxy's result when it reports the
         * call as supported. Otherwise a new option is built from this Builder's values at this
         * moment.
         */
        public GalleryV2Option build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31826,
                    new Class[0]);
            if (result.isSupported) {
                return (GalleryV2Option) result.result;
            }
            return new GalleryV2Option(this);
        }

        public Builder setAspectRatioType(ImageAspectRatioType aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setBottomInfo(String bottomInfo) {
            this.bottomInfo = bottomInfo;
            return this;
        }

        public Builder setBottomInfoUrl(String bottomInfoUrl) {
            this.bottomInfoUrl = bottomInfoUrl;
            return this;
        }

        public Builder setBuChanel(String buChanel) {
            this.buChanel = buChanel;
            return this;
        }

        @Deprecated
        public Builder setCellsOfSection(int cellsOfSection) {
            this.cellsOfSection = cellsOfSection;
            return this;
        }

        public Builder setCrnBottomViewUrl(String crnBottomViewUrl) {
            this.crnBottomViewUrl = crnBottomViewUrl;
            return this;
        }

        public Builder setCustomViewClass(GalleryV2CustomBaseView customViewClass) {
            this.customViewClass = customViewClass;
            return this;
        }

        public Builder setGalleryTitle(String galleryTitle) {
            this.galleryTitle = galleryTitle;
            return this;
        }

        public Builder setImageBrowserConfigs(GalleryImageBrowserConfigs imageBrowserConfigs) {
            this.imageBrowserConfigs = imageBrowserConfigs;
            return this;
        }

        /**
         * Keeps the reference, so the built option shares this same list.
         */
        public Builder setItems(ArrayList<GalleryV2ImageItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOtherKey(String otherKey) {
            this.otherKey = otherKey;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setShowFirstNumber(boolean showFirstNumber) {
            isShowFirstNumber = showFirstNumber;
            return this;
        }

        public Builder setShowSecond(boolean showSecond) {
            isShowSecond = showSecond;
            return this;
        }

        public Builder setShowSecondNumber(boolean showSecondNumber) {
            isShowSecondNumber = showSecondNumber;
            return this;
        }

        public Builder setShowSpecial(boolean showSpecial) {
            isShowSpecial = showSpecial;
            return this;
        }

        public Builder setSpecialKey(String specialKey) {
            this.specialKey = specialKey;
            return this;
        }
    }


}
