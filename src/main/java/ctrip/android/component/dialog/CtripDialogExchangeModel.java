package ctrip.android.component.dialog;

import java.io.Serializable;

/**
 * What a dialog shows and how it behaves: built with {@link CtripDialogExchangeModelBuilder} and
 * handed to {@link CtripDialogManager#showDialogFragment}. The dialog fragments keep the builder in
 * their arguments (key "CtripHDBaseDialogFragment") and call {@code creat()} again to read it.
 */
public class CtripDialogExchangeModel {

    private final CtripDialogExchangeModelBuilder builder;

    private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
        this.builder = builder;
    }

    CtripDialogExchangeModelBuilder getBuilder() {
        return builder;
    }

    public CtripDialogType getCtripDialogType() {
        return builder.ctripDialogType;
    }

    public String getTag() {
        return builder.tag;
    }

    public String getOldTag() {
        return builder.oldTag;
    }

    public CtripDialogType getOldCtripDialogType() {
        return builder.oldCtripDialogType;
    }

    public String getDialogTitle() {
        return builder.dialogTitle;
    }

    public String getDialogContext() {
        return builder.dialogContext;
    }

    public String getDialogSubContext() {
        return builder.dialogSubContext;
    }

    public String getPostiveText() {
        return builder.postiveText;
    }

    public String getNegativeText() {
        return builder.negativeText;
    }

    public boolean isBackable() {
        return builder.isBackable;
    }

    public boolean isSpaceable() {
        return builder.isSpaceable;
    }

    public boolean isBussinessCancleable() {
        return builder.isBussinessCancleable;
    }

    public boolean isHasTitle() {
        return builder.hasTitle;
    }

    public boolean isStatuBarTransparent() {
        return builder.isStatuBarTransparent;
    }

    public int getGravity() {
        return builder.gravity;
    }

    /**
     * Serializable so that the dialog fragment can keep it in its arguments and rebuild the model
     * after a restore.
     */
    public static class CtripDialogExchangeModelBuilder implements Serializable {

        private final CtripDialogType ctripDialogType;
        private final String tag;
        private String oldTag;
        private CtripDialogType oldCtripDialogType;
        private String dialogTitle = "";
        private String dialogContext = "";
        private String dialogSubContext = "";
        private String postiveText = "";
        private String negativeText = "";
        private boolean isBackable = true;
        private boolean isSpaceable = true;
        private boolean isBussinessCancleable = true;
        private boolean hasTitle;
        private boolean isStatuBarTransparent;
        /** Gravity of the content text; 17 is Gravity.CENTER, as the dialog fragments default to. */
        private int gravity = 17;

        public CtripDialogExchangeModelBuilder(CtripDialogType ctripDialogType, String tag) {
            this.ctripDialogType = ctripDialogType;
            this.tag = tag;
        }

        /** Whether the back key (and a touch outside) closes the dialog. */
        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            this.isBackable = backable;
            return this;
        }

        /** Whether a click on the space around the dialog closes it. */
        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.isSpaceable = spaceable;
            return this;
        }

        /** Whether a progress dialog offers its cancel button. */
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            this.isBussinessCancleable = bussinessCancleable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(String dialogContext) {
            this.dialogContext = dialogContext == null ? "" : dialogContext;
            return this;
        }

        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
