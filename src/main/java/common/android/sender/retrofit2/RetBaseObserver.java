/*
 * Adapts an RxJava request stream to an IRetSenderCallback. onSubscribe stores the Disposable and
 * may show a loading dialog. onNext sends successful responses to onSuccess and null or
 * unsuccessful ones to onFail. onError turns the exception into a coded RetApiException, and
 * onComplete dismisses the dialog and notifies the callback at most once. The context is held
 * weakly. Params, built from RetSenderOptions, decides whether a dialog appears, what it says and
 * whether the user can cancel, which disposes the request.
 */
package common.android.sender.retrofit2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.IRetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.sender.retrofit2.model.RetSenderOptions;
import common.android.sender.retrofit2.utils.RetNetWorkUtils;
import common.android.sender.retrofit2.utils.RetUtils;
import common.android.sender.retrofit2.widget.RetSendLoadingProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Ret Network Manager Observer.
 * <p>
 * 异步请求以及订阅
 * 框架异步请求的回调入口
 *
 * @param <T> 继承 {@link IRetResponse IRetResponse}
 */
@SuppressWarnings("unused")
public class RetBaseObserver<T extends IRetResponse> implements IRetBaseObserver<T> {

    /*** 异步请求以及订阅 **/
    @Nullable
    protected Disposable disposable;
    /*** 加载动画 */
    @Nullable
    protected RetSendLoadingProgressDialog progressDialog;
    /*** 信息参数 **/
    protected final Params params;
    /*** 返回结果回调 **/
    protected final IRetSenderCallback<T> callback;
    /**
     * Weak so that a pending request does not keep an Activity alive; getContext may therefore
     * return null at any callback.
     */
    protected final WeakReference<Context> contextRfc;
    /*** 是否已经完成 > 判断 onComplete **/
    private boolean isCompleted;


    /**
     * Constructor
     *
     * @param context  RFC Context
     * @param options  请求参数, 通过其构建 {@link Params Params}
     * @param callback 返回结果回调 {@link IRetSenderCallback IRetSenderCallback}
     */
    public RetBaseObserver(Context context, @Nullable RetSenderOptions options, IRetSenderCallback<T> callback) {
        // Null options give a Params with both flags false and no progress message, so no dialog
        // is shown and dispose does nothing.
        this(context, new Params.Builder(options).build(), callback);
    }


    /**
     * Constructor
     *
     * @param context  RFC Context
     * @param params   请求参数, 通过其构建
     * @param callback 返回结果回调
     */
    public RetBaseObserver(Context context, @NonNull Params params, IRetSenderCallback<T> callback) {
        // Fields are assigned before the checks, so a null argument still fails here with a
        // NullPointerException carrying the given message.
        this.params = params;
        this.callback = callback;
        this.contextRfc = new WeakReference<>(context);
        RetUtils.checkRequire();
        ObjectHelper.requireNonNull(params, "params is null");
        ObjectHelper.requireNonNull(context, "context is null");
        ObjectHelper.requireNonNull(callback, "callback is null");
    }


    /**
     * 取消异步操作
     */
    @Override
    public void dispose() {
        // Cancelling works only when params.isCancel is true and the subscription is still live;
        // otherwise this is a no-op, including when the dialog is cancelled.
        if (!params.isCancel || disposable == null || disposable.isDisposed()) {
            return;
        }

        disposable.dispose();
        dismissProgressDialog();

        // The callback's onComplete is skipped when the context is gone or its Activity is
        // finishing; the dialog is still dismissed.
        if (!isUnavailable()) {
            onComplete();
        }
    }


    /**
     * @return Retrofit Context
     */
    @Nullable
    public Context getContext() {
        return contextRfc.get();
    }


    /**
     * @return 判断 Retrofit Context, 是否可用
     */
    public boolean isUnavailable() {
        // Unavailable means the weak reference was cleared or the context is an Activity that is
        // finishing.
        return (getContext() == null) || ((getContext() instanceof Activity)
                && ((Activity) getContext()).isFinishing());
    }


    /**
     * 此处不能调用 {@link #dispose() 中断异步请求 dispose}
     *
     * @see Observer#onComplete() Observer onComplete
     */
    @Override
    public void onComplete() {
        // onError, dispose and the stream itself can all reach onComplete, so this flag keeps
        // callback.onComplete to a single call.
        if (isCompleted) {
            return;
        }
        isCompleted = true;
        dismissProgressDialog();
        callback.onComplete(getContext());
    }


    /**
     * @see Observer#onError(Throwable) Observer onError
     */
    @Override
    public void onError(Throwable e) {
        Logger.d(e);

        // TLS handshake and certificate path failures map to code 8193 with the exception's own
        // message.
        if (e instanceof SSLHandshakeException || e instanceof CertPathValidatorException) {
            callback.onFail(getContext(), new RetApiException(
                    "8193", e.getMessage()));

        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Gateway statuses 502, 503 and 504, or any HTTP error while the device has no
            // network, map to 8194 with the localized network message; other statuses such as 404
            // map to 8198. This branch passes RetSenderFoundation.context rather than the
            // observer's context.
            if (code == 502 || code == 503 || code == 504 ||
                    !RetNetWorkUtils.isNetworkAvailable(getContext())) {
                callback.onFail(RetSenderFoundation.context, new RetApiException(
                        "8194", RetUtils.getString(R.string.error_network)));
            } else {
                callback.onFail(getContext(), new RetApiException(
                        "8198", e.getMessage()));
            }

        } else if (e instanceof SocketTimeoutException) {
            String msg = RetUtils.getString(R.string.error_server_timeout);
            callback.onFail(getContext(), new RetApiException(
                    "8195", msg));


        } else if (e instanceof RetApiException) {
            // An existing RetApiException reaches the callback unchanged, keeping its code.
            callback.onFail(getContext(), ((RetApiException) e));

        } else {
            // Every other error maps to 8192, and a null throwable gets an empty message.
            callback.onFail(getContext(), new RetApiException("8192",
                    e == null ? "" : e.getMessage()));
        }

        // Runs after onFail, so the callback always sees onFail before onComplete on this path.
        onComplete();
    }


    /**
     * @see Observer#onNext(Object) Observer onNext
     */
    @Override
    public void onNext(T rspObj) {
        // Neither failure branch here calls onComplete; completion is left to the stream.
        if (rspObj == null || !rspObj.isSuccessful()) {
            if (rspObj == null) {
                callback.onFail(getContext(), new RetApiException(
                        "8192", ""));
                return;
            }

            // The server's own error code and message are used, and isRspCode with rspObj let the
            // callback tell a rejected response from a transport failure.
            RetApiException exception = new RetApiException(rspObj.getErrorCode(), rspObj.getErrorMessage());
            exception.isRspCode = true;
            exception.rspObj = rspObj;
            callback.onFail(getContext(), exception);

            return;
        }
        try {
            callback.onSuccess(getContext(), rspObj);
        } catch (JSONException e) {
            // A response the callback cannot read fails like any other error (code 8192).
            onError(e);
        }
    }


    /**
     * @see Observer#onSubscribe(Disposable) Observer onSubscribe
     */
    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the dialog appears, so cancelling the dialog can dispose this
        // subscription.
        disposable = d;
        showProgressDialog();
    }


    /**
     * @see IRetBaseObserver#showProgressDialog()
     */
    @Override
    public void showProgressDialog() {
        // The dialog needs an Activity, so an application context or a cleared reference shows
        // nothing even when the flag is set.
        if (!params.showProgressDialog || contextRfc.get() == null || !(contextRfc.get() instanceof Activity)) {
            return;
        }

        // Created once per observer and reused on later calls; the cancel view is shown only when
        // cancelling is allowed.
        if (progressDialog == null) {
            progressDialog = RetSendLoadingProgressDialog.show((Activity) contextRfc.get(),
                    params.progressMsg, params.isCancel);
            progressDialog.setVisibilityCancelView(params.isCancel);
        }

        if (progressDialog.isShowing()) {
            return;
        }

        // Cancelling the dialog goes through dispose, so its isCancel check applies.
        progressDialog.setOnCancelListener(this::onDialogCancel);

        // The emitted 0 is ignored; subscribing on the main thread makes displayDialog run there,
        // and any error is only logged.
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::displayDialog, Logger::d);
    }


    /**
     * 取消回调
     */
    private void onDialogCancel(DialogInterface dialogInterface) {
        dispose();
    }


    /**
     * 展示dialog
     *
     * @param integer Integer
     * @throws Exception Exception
     * @see RxJava Observable AndroidSchedulers subscribe
     */
    private void displayDialog(Integer integer) throws Exception {
        progressDialog.show();
    }


    /**
     * @see IRetBaseObserver#dismissProgressDialog()
     */
    @Override
    public void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }

        // Dismissal is likewise moved to the main thread; nothing happens if showProgressDialog
        // never created a dialog.
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::hideDialog, Logger::d);
    }


    /**
     * 隐藏dialog
     *
     * @param integer Integer
     * @throws Exception Exception
     * @see RxJava Observable AndroidSchedulers subscribe
     */
    private void hideDialog(Integer integer) throws Exception {
        progressDialog.dismiss();
    }


    /**
     * 请求参数, 通过其构建 {@link RetBaseObserver.Params Params}
     */
    public static class Params {
        /**
         * Immutable once built; changes go through newBuilder and a fresh build.
         */
        private final boolean isCancel;
        private final String progressMsg;
        private final boolean showProgressDialog;


        /**
         * Constructor
         *
         * @param builder 请求参数构建器 {@link RetBaseObserver.Params.Builder}
         */
        public Params(Builder builder) {
            this.isCancel = builder.isCancel;
            this.progressMsg = builder.progressMsg;
            this.showProgressDialog = builder.showProgressDialog;
        }


        /**
         * @return 获取一个新的 {@link RetBaseObserver.Params.Builder}
         */
        public Builder newBuilder() {
            return new Builder(this);
        }


        /**
         * 对象构建, 通过 {@link RetBaseObserver.Params} 构建
         */
        public static class Builder {
            private boolean isCancel;
            private String progressMsg;
            private boolean showProgressDialog;


            /**
             * Constructor
             *
             * @param options {@link RetSenderOptions}
             */
            public Builder(@Nullable RetSenderOptions options) {
                // With null options every field keeps its default: false, false and a null
                // message.
                if (options == null) {
                    return;
                }
                this.isCancel = options.isCancel();
                this.progressMsg = options.progressMsg();
                this.showProgressDialog = options.showProgressDialog();
            }


            /**
             * Constructor
             *
             * @param params {@link RetBaseObserver.Params}
             */
            public Builder(@NonNull Params params) {
                // Copies the cancel and dialog flags from the given Params.
                this.isCancel = params.isCancel;
                this.showProgressDialog = params.showProgressDialog;
            }


            /**
             * Constructor
             */
            public Builder() {
            }


            /**
             * 构建 {@link RetBaseObserver.Params Params}
             */
            public Params build() {
                return new Params(this);
            }


            /**
             * @param cancel RetBaseObserver Params isCancel
             * @return Builder
             */
            public Builder isCancel(boolean cancel) {
                // Returns the same builder so calls can be chained before build.
                isCancel = cancel;
                return this;
            }


            /**
             * @param show RetBaseObserver Params showProgressDialog
             * @return Builder
             */
            public Builder showProgressDialog(boolean show) {
                showProgressDialog = show;
                return this;
            }
        }
    }
}
