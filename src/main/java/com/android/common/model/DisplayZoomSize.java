/*
 * Immutable width and height bounds plus a zoom type, built through the nested Builder. A Builder
 * starts at zero bounds and DisplayZoomType.NONE, or copies an existing instance via
 * createBuilder. It is then adjusted through chained setters, and its builder() method snapshots
 * the current values into a new DisplayZoomSize. The Builder stays usable afterwards, and later
 * changes to it do not affect instances already built.
 */
package com.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DisplayZoomSize {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int maxW;
    public final int miniW;
    public final int maxH;
    public final int miniH;

    public final DisplayZoomType zoomType;

    public DisplayZoomSize(Builder builder) {
        AppMethodBeat.i(9736);
        this.maxW = builder.maxW;
        this.miniW = builder.miniW;
        this.maxH = builder.maxH;
        this.miniH = builder.miniH;
        this.zoomType = builder.zoomType;
        AppMethodBeat.o(9736);
    }


    /**
     * Copies all five values into a new Builder, so a variant can be derived without touching this
     * instance, as in size.createBuilder().maxW(800).builder().
     */
    public Builder createBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3594, new Class[0]);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        AppMethodBeat.i(9737);
        Builder builder = new Builder(this);
        AppMethodBeat.o(9737);
        return builder;
    }


    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int maxW = 0;
        private int miniW = 0;
        private int maxH = 0;
        private int miniH = 0;

        /**
         * Default used when zoomType is never called; passing null to zoomType replaces it with
         * null.
         */
        private DisplayZoomType zoomType = DisplayZoomType.NONE;

        public Builder() {
        }


        public DisplayZoomSize builder() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3595, new Class[0]);
            if (result.isSupported) {
                return (DisplayZoomSize) result.result;
            }
            AppMethodBeat.i(9735);
            DisplayZoomSize builder = new DisplayZoomSize(this);
            AppMethodBeat.o(9735);
            return builder;
        }

        public Builder(DisplayZoomSize displaySize) {
            this.maxW = displaySize.maxW;
            this.miniW = displaySize.miniW;
            this.maxH = displaySize.maxH;
            this.miniH = displaySize.miniH;
            this.zoomType = displaySize.zoomType;
        }

        /**
         * Stores the value as given. Neither these setters nor the DisplayZoomSize constructor
         * check ranges or that a minimum stays below its maximum.
         */
        public Builder maxW(int maxWidth) {
            this.maxW = maxWidth;
            return this;
        }

        public Builder maxH(int maxHeight) {
            this.maxH = maxHeight;
            return this;
        }

        public Builder miniH(int minHeight) {
            this.miniH = minHeight;
            return this;
        }

        public Builder miniW(int minWidth) {
            this.miniW = minWidth;
            return this;
        }

        public Builder zoomType(DisplayZoomType displayZoomType) {
            this.zoomType = displayZoomType;
            return this;
        }
    }
}
