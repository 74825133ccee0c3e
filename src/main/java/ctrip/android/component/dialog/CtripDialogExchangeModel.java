package ctrip.android.component.dialog;

import java.io.Serializable;

/**
 * What a dialog shows and how it behaves: its type and tag, title, content and sub content, button
 * texts, gravity of the content (-1 keeps the layout's), and whether back, a tap outside or the
 * business may cancel it. Built by CtripDialogExchangeModelBuilder, which the dialog fragments get
 * in their arguments (key "CtripHDBaseDialogFragment") and build again with creat().
 */
public class CtripDialogExchangeModel {
    private final CtripDialogType ctripDialogType;
    private final String tag;
    private final CharSequence dialogTitle;
    private final CharSequence dialogContext;
    private final CharSequence dialogSubContext;
    private final CharSequence postiveText;
    private final CharSequence negativeText;
    private final CharSequence singleText;
    private final boolean isBackable;
    private final boolean isSpaceable;
    private final boolean isBussinessCancleable;
    private final boolean hasTitle;
    private final boolean isStatuBarTransparent;
    private final int gravity;
    private final String oldTag;
    private final CtripDialogType oldCtripDialogType;
    /**
     * The builder is kept because it is Serializable and the model is not; the fragments rebuild
     * the model from it.
     */
    private final CtripDialogExchangeModelBuilder builder;

    /**
     * The builder's values are copied now, so setters called on the builder later do not change
     * this model. They do change what getBuilder() returns, because that is the same builder.
     */
    private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
        this.builder = builder;
        ctripDialogType = builder.ctripDialogType;
        tag = builder.tag;
        dialogTitle = builder.dialogTitle;
        dialogContext = builder.dialogContext;
        dialogSubContext = builder.dialogSubContext;
        postiveText = builder.postiveText;
        negativeText = builder.negativeText;
        singleText = builder.singleText;
        isBackable = builder.isBackable;
        isSpaceable = builder.isSpaceable;
        isBussinessCancleable = builder.isBussinessCancleable;
        hasTitle = builder.hasTitle;
        isStatuBarTransparent = builder.isStatuBarTransparent;
        gravity = builder.gravity;
        oldTag = builder.oldTag;
        oldCtripDialogType = builder.oldCtripDialogType;
    }

    public CtripDialogType getCtripDialogType() {
        return ctripDialogType;
    }

    public String getTag() {
        return tag;
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    public CharSequence getDialogContext() {
        return dialogContext;
    }

    public CharSequence getDialogSubContext() {
        return dialogSubContext;
    }

    public CharSequence getPostiveText() {
        return postiveText;
    }

    public CharSequence getNegativeText() {
        return negativeText;
    }

    public CharSequence getSingleText() {
        return singleText;
    }

    public boolean isBackable() {
        return isBackable;
    }

    public boolean isSpaceable() {
        return isSpaceable;
    }

    public boolean isBussinessCancleable() {
        return isBussinessCancleable;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public boolean isStatuBarTransparent() {
        return isStatuBarTransparent;
    }

    public int getGravity() {
        return gravity;
    }

    /** The builder this model was made by: the dialog fragments get it in their arguments. */
    CtripDialogExchangeModelBuilder getBuilder() {
        return builder;
    }

    public String getOldTag() {
        return oldTag;
    }

    public CtripDialogType getOldCtripDialogType() {
        return oldCtripDialogType;
    }

    /**
     * Serializable so that it travels in the fragment's arguments. Texts default to "" (the
     * fragments call toString() on them); back and outside taps default to cancel, the business to
     * allow cancelling.
     */
    public static class CtripDialogExchangeModelBuilder implements Serializable {
        /**
         * The id is fixed so that a builder saved in a fragment's state still reads back after
         * compatible field changes.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Only the constructor sets the type and tag. A null type is shown as SINGLE by
         * CtripDialogManager.
         */
        private final CtripDialogType ctripDialogType;
        private final String tag;
        private CharSequence dialogTitle = "";
        private CharSequence dialogContext = "";
        private CharSequence dialogSubContext = "";
        private CharSequence postiveText = "";
        private CharSequence negativeText = "";
        private CharSequence singleText = "";
        private boolean isBackable = true;
        private boolean isSpaceable = true;
        private boolean isBussinessCancleable = true;
        private boolean hasTitle = true;
        private boolean isStatuBarTransparent = false;
        /**
         * -1 keeps the content's gravity from the layout; any other value goes to
         * TextView.setGravity.
         */
        private int gravity = -1;
        /**
         * No setter here changes dialogSubContext, isStatuBarTransparent, oldTag or
         * oldCtripDialogType, so every model carries these defaults.
         */
        private String oldTag = "";
        /**
         * The type is an enum, so it serializes with the builder.
         */
        private CtripDialogType oldCtripDialogType;

        public CtripDialogExchangeModelBuilder(CtripDialogType ctripDialogType, String tag) {
            this.ctripDialogType = ctripDialogType;
            this.tag = tag;
        }

        /**
         * Null becomes "", so the fragments' toString() calls never meet null. Styling spans of a
         * Spanned text are lost by the toString().
         */
        private static CharSequence text(CharSequence value) {
            // Kept as a String so the builder stays serializable whatever CharSequence is given.
            return value == null ? "" : value.toString();
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(CharSequence dialogTitle) {
            this.dialogTitle = text(dialogTitle);
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(CharSequence dialogContext) {
            this.dialogContext = text(dialogContext);
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(CharSequence postiveText) {
            this.postiveText = text(postiveText);
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(CharSequence negativeText) {
            this.negativeText = text(negativeText);
            return this;
        }

        public CtripDialogExchangeModelBuilder setSingleText(CharSequence singleText) {
            this.singleText = text(singleText);
            return this;
        }

        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            this.isBackable = backable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.isSpaceable = spaceable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            this.isBussinessCancleable = bussinessCancleable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        public CtripDialogExchangeModelBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values; the fragments call it
         * again in onCreate.
         */
        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
