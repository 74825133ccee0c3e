package com.android.common.model.exchangeModel;

import android.view.View;

import com.android.common.dialog.model.EbkDialogType;

import java.io.Serializable;

/**
 * The settings of one dialog (type, tag, texts, back/outside-touch behaviour, size), made by its
 * {@link DialogExchangeModelBuilder}. The builder is what travels to the dialog fragment in its arguments.
 */
public class EbkDialogExchangeModel {

    /**
     * The model keeps no settings of its own. Every getter reads this builder, so later changes to
     * the builder show through.
     */
    public DialogExchangeModelBuilder dialogExchangeModelBuilder;
    /**
     * View.OnClickListener is not Serializable, so listeners live on the model and not in the
     * builder that travels in the arguments.
     */
    public View.OnClickListener compatibilityListener;
    private View.OnClickListener compatibilityNegativeListener;
    private View.OnClickListener compatibilityPositiveListener;

    public EbkDialogExchangeModel(DialogExchangeModelBuilder builder) {
        this.dialogExchangeModelBuilder = builder;
    }

    public EbkDialogType getDialogType() {
        return dialogExchangeModelBuilder.dialogType;
    }

    public String getTag() {
        return dialogExchangeModelBuilder.tag;
    }

    public CharSequence getDialogTitle() {
        return dialogExchangeModelBuilder.dialogTitle;
    }

    public CharSequence getDialogContext() {
        return dialogExchangeModelBuilder.dialogContext;
    }

    public CharSequence getPostiveText() {
        return dialogExchangeModelBuilder.positiveText;
    }

    public CharSequence getNegativeText() {
        return dialogExchangeModelBuilder.negativeText;
    }

    public CharSequence getSingleText() {
        return dialogExchangeModelBuilder.singleText;
    }

    public boolean isBackable() {
        return dialogExchangeModelBuilder.isBackable;
    }

    public boolean isSpaceable() {
        return dialogExchangeModelBuilder.isSpaceable;
    }

    public boolean isHasTitle() {
        return dialogExchangeModelBuilder.hasTitle;
    }

    /** the content's gravity; -1 when none was chosen */
    public int getGravity() {
        return dialogExchangeModelBuilder.gravity;
    }

    public boolean isSingleLine() {
        return dialogExchangeModelBuilder.singleLine;
    }

    public boolean isBussinessCancleable() {
        return dialogExchangeModelBuilder.bussinessCancleable;
    }

    public int getWidth() {
        return dialogExchangeModelBuilder.width;
    }

    public int getHeight() {
        return dialogExchangeModelBuilder.height;
    }

    public View.OnClickListener getCompatibilityNegativeListener() {
        return compatibilityNegativeListener;
    }

    public View.OnClickListener getCompatibilityPositiveListener() {
        return compatibilityPositiveListener;
    }

    /**
     * Collects a dialog's settings; {@link #create()} makes the model. Texts default to "", the content's gravity
     * to -1 (none), the tip to one line, the size to 0 by 0 (the layout's own).
     */
    public static class DialogExchangeModelBuilder implements Serializable {

        /**
         * This is fixed so that a builder read back from a fragment's arguments matches despite
         * compatible field changes.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Type and tag are set once and not checked for null. All other fields start at the
         * defaults below.
         */
        private final EbkDialogType dialogType;
        private final String tag;
        private CharSequence dialogTitle = "";
        private CharSequence dialogContext = "";
        private CharSequence positiveText = "";
        private CharSequence negativeText = "";
        private CharSequence singleText = "";
        private boolean isBackable = true;
        private boolean isSpaceable = true;
        private boolean hasTitle = true;
        /**
         * Gravity is an int, so -1 marks "none chosen".
         */
        private int gravity = -1;
        private boolean singleLine = true;
        private boolean bussinessCancleable;
        private int width;
        private int height;

        public DialogExchangeModelBuilder(EbkDialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public DialogExchangeModelBuilder setDialogTitle(CharSequence dialogTitle) {
            // Null becomes "", the same as the default, so the text getters never return null.
            this.dialogTitle = dialogTitle == null ? "" : dialogTitle;
            return this;
        }

        public DialogExchangeModelBuilder setDialogContext(CharSequence dialogContext) {
            this.dialogContext = dialogContext == null ? "" : dialogContext;
            return this;
        }

        public DialogExchangeModelBuilder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText == null ? "" : positiveText;
            return this;
        }

        public DialogExchangeModelBuilder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText == null ? "" : negativeText;
            return this;
        }

        public DialogExchangeModelBuilder setSingleText(CharSequence singleText) {
            this.singleText = singleText == null ? "" : singleText;
            return this;
        }

        /** whether the back key closes the dialog */
        public DialogExchangeModelBuilder setBackable(boolean backable) {
            this.isBackable = backable;
            return this;
        }

        /** whether a touch outside the dialog's content closes it */
        public DialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.isSpaceable = spaceable;
            return this;
        }

        public DialogExchangeModelBuilder setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        /**
         * Each model wraps this same builder, so models made from one builder share their
         * settings.
         */
        public EbkDialogExchangeModel create() {
            return new EbkDialogExchangeModel(this);
        }
    }
}
