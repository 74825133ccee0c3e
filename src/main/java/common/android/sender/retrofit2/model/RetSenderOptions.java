/*
 * Immutable display options for one request: whether a progress dialog is shown, its message, and
 * whether it can be cancelled. Instances are made through the nested Builder. newBuilder copies
 * the current values into a fresh Builder, so a variant can be derived without changing the
 * original. build then copies the Builder's fields into a new instance.
 */
package common.android.sender.retrofit2.model;

public class RetSenderOptions {

    /**
     * 是否显示进度框
     */
    private final boolean showProgressDialog;
    /**
     * 进度消息
     */
    private final String progressMsg;
    /**
     * 是否可取消
     */
    private final boolean isCancel;

    /**
     * Expects a filled Builder; passing null throws NullPointerException when the first field is
     * read.
     */
    public RetSenderOptions(Builder builder) {
        isCancel = builder.isCancel;
        progressMsg = builder.progressMsg;
        showProgressDialog = builder.showProgressDialog;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public boolean isCancel() {
        return isCancel;
    }


    public String progressMsg() {
        return progressMsg;
    }

    public boolean showProgressDialog() {
        return showProgressDialog;
    }


    /**
     * The defaults are an empty message, not cancellable and dialog shown, so new
     * Builder().build() gives a visible, non-cancellable dialog with no text.
     */
    public static class Builder {
        private String progressMsg = "";
        private boolean isCancel = false;
        private boolean showProgressDialog = true;

        public Builder() {
        }

        public RetSenderOptions build() {
            return new RetSenderOptions(this);
        }

        /**
         * Copies each value, so later setter calls on this Builder leave the source options
         * unchanged.
         */
        public Builder(RetSenderOptions options) {
            this.isCancel = options.isCancel;
            this.progressMsg = options.progressMsg;
            this.showProgressDialog = options.showProgressDialog;
        }

        public Builder isCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * 设置提示消息
         *
         * @param progressMsg 提示消息
         */
        public Builder progressMsg(String progressMsg) {
            this.progressMsg = progressMsg;
            return this;
        }

        /**
         * 是否显示进度框
         *
         * @param showProgressDialog 是否显示
         */
        public Builder showProgressDialog(boolean showProgressDialog) {
            this.showProgressDialog = showProgressDialog;
            return this;
        }
    }
}
