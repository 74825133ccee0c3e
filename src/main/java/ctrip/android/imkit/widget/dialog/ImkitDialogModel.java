package ctrip.android.imkit.widget.dialog;

import android.view.View;

import java.io.Serializable;

/**
 * What a chat dialog shows: title, content, button texts, its tag and whether back and taps
 * outside close it. Built with {@link ImkitDialogModelBuilder}; the builder (serializable) is
 * what the dialog fragment keeps in its arguments, the click listeners stay on the model.
 */
public class ImkitDialogModel {

    /**
     * The getters read straight from this builder; no texts are copied. A change made to the
     * builder after creat() shows in the model.
     */
    public ImkitDialogModelBuilder ImkitDialogModelBuilder_2;
    public View.OnClickListener compatibilityListener;

    private ImkitDialogModel(ImkitDialogModelBuilder builder) {
        this.ImkitDialogModelBuilder_2 = builder;
        // The listener is copied onto the model while the builder still holds it; the builder's
        // field is transient.
        this.compatibilityListener = builder.compatibilityListener;
    }

    public String getTag() {
        return ImkitDialogModelBuilder_2.tag;
    }

    public String getOldTag() {
        return ImkitDialogModelBuilder_2.oldTag;
    }

    public CharSequence getDialogTitle() {
        return ImkitDialogModelBuilder_2.dialogTitle;
    }

    public CharSequence getDialogContext() {
        return ImkitDialogModelBuilder_2.dialogContext;
    }

    public CharSequence getDialogSubContext() {
        return ImkitDialogModelBuilder_2.dialogSubContext;
    }

    public CharSequence getPostiveText() {
        return ImkitDialogModelBuilder_2.postiveText;
    }

    public CharSequence getNegativeText() {
        return ImkitDialogModelBuilder_2.negativeText;
    }

    public int getGravity() {
        return ImkitDialogModelBuilder_2.gravity;
    }

    /**
     * These read the builder's transient fields, so a builder restored from serialized form gives
     * null here.
     */
    public View.OnClickListener getCompatibilityPositiveListener() {
        return ImkitDialogModelBuilder_2.compatibilityPositiveListener;
    }

    public View.OnClickListener getCompatibilityNegativeListener() {
        return ImkitDialogModelBuilder_2.compatibilityNegativeListener;
    }

    /** Builds a dialog model; the texts default to empty, the gravity to centred. */
    public static class ImkitDialogModelBuilder implements Serializable {

        private final String tag;
        private String oldTag = "";
        private CharSequence dialogTitle = "";
        private CharSequence dialogContext = "";
        private CharSequence dialogSubContext = "";
        private CharSequence postiveText = "";
        private CharSequence negativeText = "";
        private int gravity = -1;
        /**
         * Both default to true: back and a tap outside close the dialog unless the caller turns
         * them off.
         */
        private boolean backable = true;
        private boolean spaceable = true;
        /**
         * Transient keeps the listeners out of the serialized builder that goes into the fragment
         * arguments; after a restore they are null.
         */
        private transient View.OnClickListener compatibilityListener;
        private transient View.OnClickListener compatibilityPositiveListener;
        private transient View.OnClickListener compatibilityNegativeListener;

        public ImkitDialogModelBuilder(String tag) {
            this.tag = tag;
        }

        public ImkitDialogModelBuilder setBackable(boolean backable) {
            this.backable = backable;
            return this;
        }

        public ImkitDialogModelBuilder setSpaceable(boolean spaceable) {
            this.spaceable = spaceable;
            return this;
        }

        public ImkitDialogModelBuilder setDialogContext(CharSequence content) {
            this.dialogContext = content;
            return this;
        }

        public ImkitDialogModelBuilder setPostiveText(CharSequence text) {
            this.postiveText = text;
            return this;
        }

        public ImkitDialogModelBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public boolean isBackable() {
            return backable;
        }

        public boolean isSpaceable() {
            return spaceable;
        }

        /**
         * Each call makes a new model that shares this same builder.
         */
        public ImkitDialogModel creat() {
            return new ImkitDialogModel(this);
        }
    }
}
