/*
 * Serializable description of an alert dialog, filled in through the nested Builder and read by
 * EbkAlertDialog.show. The model keeps a reference to its Builder rather than copying values, so
 * each getter returns the builder's current field. Setter calls made after create therefore still
 * change what the model reports. Both click listeners are transient, so a model read back from
 * serialized form keeps its texts and flags but has null listeners, and its buttons then only
 * dismiss the dialog.
 */
package com.android.common.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 纯信息类，承载显示信息，可以序列化存储
 *
 */
public class EbkAlertDialogModel implements Serializable {

    /**
     * Shared with whatever code built the model; it is not replaced after construction.
     */
    private final Builder builder;
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkAlertDialogModel(Builder builder) {
        AppMethodBeat.i(8446);
        // A null builder is replaced by a default Builder, so the getters never dereference null.
        // The defaults are empty texts, null gravity, two buttons, cancelable, and not cancelable
        // by an outside touch.
        if (builder == null) {
            builder = new Builder();
        }
        this.builder = builder;
        AppMethodBeat.o(8446);
    }

    /**
     * EbkAlertDialog.show passes this to the constructor to decide whether the left button and
     * divider are hidden.
     */
    public boolean isSingleType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8447);
        boolean singleType=builder.singleType ;
        AppMethodBeat.o(8447);
        return singleType;// 是否需要只显示一个按钮
    }

    public CharSequence getDialogTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2264, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(8448);
        CharSequence charSequence=builder.dialogTitle ; // 要显示的标题
        AppMethodBeat.o(8448);
        return charSequence;
    }

    public CharSequence getDialogContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(8449);
        CharSequence charSequence=builder.dialogContent ;// 要显示的内容
        AppMethodBeat.o(8449);
        return charSequence;
    }

    /**
     * Passed by show to setRightButton, together with getPositiveClickListener.
     */
    public CharSequence getPositiveText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2267, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(8452);
        CharSequence charSequence=builder.positiveText ;// 要显示的右按钮
        AppMethodBeat.o(8452);
        return charSequence;
    }

    public CharSequence getNegativeText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2268, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(8453);
        CharSequence charSequence=builder.negativeText ;// 要显示的左按钮
        AppMethodBeat.o(8453);
        return charSequence;
    }

    public boolean isCancelable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8454);
        boolean cancelable=builder.cancelable ;
        AppMethodBeat.o(8454);
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2270, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(8456);
        boolean canceledOnTouchOutside=builder.canceledOnTouchOutside;
        AppMethodBeat.o(8456);
        return canceledOnTouchOutside;
    }

    public View.OnClickListener getPositiveClickListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2271, new Class[0]);
        if (proxyResult.isSupported) {
            return (View.OnClickListener) proxyResult.result;
        }
        AppMethodBeat.i(8458);
        View.OnClickListener onClickListener=builder.positiveListener ;
        AppMethodBeat.o(8458);
        return onClickListener;
    }

    public View.OnClickListener getNegativeClickListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2272, new Class[0]);
        if (proxyResult.isSupported) {
            return (View.OnClickListener) proxyResult.result;
        }
        AppMethodBeat.i(8459);
        View.OnClickListener onClickListener=builder.negativeListener ;
        AppMethodBeat.o(8459);
        return onClickListener;
    }

    /**
     * Null keeps the message's layout gravity; any other value goes to TextView.setGravity.
     */
    public Integer getContentGravity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2266, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(8451);
        Integer contentGravity=builder.contentGravity ;
        AppMethodBeat.o(8451);
        return contentGravity;
    }


    public static class Builder implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Texts default to empty rather than null, so an unset title or content is hidden by
         * setContentText.
         */
        private CharSequence dialogTitle = ""; // 要显示的标题
        private CharSequence dialogContent = ""; // 要显示的内容
        private Integer contentGravity = null; // 文字的对齐的方式
        private CharSequence positiveText = ""; // 要显示的右按钮
        private CharSequence negativeText = ""; // 要显示的左按钮
        /**
         * 是否需要只显示一个按钮
         */
        private boolean singleType ;

        /**
         * 需要显示的AlertDialog是否可以被取消
         */
        private boolean cancelable = true;

        /**
         * 点击外部的地方是否能够取消窗体的显示
         */
        private boolean canceledOnTouchOutside = false;


        /**
         * Transient fields are left out of serialization, so after a round trip both are null and
         * the buttons only dismiss. The positive listener goes to the right button, the negative
         * to the left.
         */
        private transient View.OnClickListener positiveListener; // 左右按钮的点击事件
        private transient View.OnClickListener negativeListener;


        /**
         * Each setter stores its value as given, nulls included, and returns this for chaining;
         * setContentText hides a null title just like an empty one.
         */
        public Builder setDialogTitle(CharSequence dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setDialogContent(CharSequence dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        public Builder setContentGravity(Integer contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setSingleType(boolean singleType) {
            this.singleType = singleType;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setPositiveClickListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public EbkAlertDialogModel create() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2273, new Class[0]);
            if (proxyResult.isSupported) {
                return (EbkAlertDialogModel) proxyResult.result;
            }
            AppMethodBeat.i(8441);
           // Passes this builder itself, not a copy, so later setter calls still affect the
           // created model, and two create calls give models that share one builder.
           EbkAlertDialogModel model=new EbkAlertDialogModel(this);
            AppMethodBeat.o(8441);
            return model;
        }
    }
}
