/*
 * Base async loader for API calls whose results extend ApiResult; it can show a blocking progress
 * dialog before running. After completion, handleResult logs timing and ignores results for a gone
 * or closing Activity. It also reports failures by toast, retries when the UK is expired, and logs
 * the user out when the session or token expires or retries run out. Subclasses override
 * onPostExecute(ApiResult) and read its return, where false means a successful result they should
 * consume. The Context is held weakly, so any use may see null once the Activity is collected.
 */
package com.ctrip.minotro.common.content;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.StringRes;

import com.Hotel.MinoTro.R;
import com.android.app.os.CustomAsyncLoader;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.ubtsdk.EbkUBTKt;
import com.android.common.ubtsdk.EbkUBTTaskMonitor;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.log.LogBean;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public abstract class MinoTroLoader<Param, Result extends ApiResult> extends CustomAsyncLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * retryCount counts UK-expired retries, and once it equals this value the next failure logs
     * out. Starting at 0, two UK-expired failures raise it to 2, and a third failure of any kind
     * shows its message and logs out.
     */
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Set once in the constructor, so durations reported in handleResult span from construction,
     * not from execute.
     */
    public final long startTime;   // 加载开始时间(毫秒)
    /**
     * Weak so a pending load does not keep an Activity alive; get() returns null after collection.
     */
    protected WeakReference<Context> contextRef; // 上下文
    protected int retryCount; // 重试次数
    /**
     * Only set when a null result is reported with error toasts enabled.
     */
    protected String errorMessage = "";           // 错误信息
    protected LogBean logBean;                    // 对应的埋点Bean

    private boolean showToastOnError = true;
    private boolean showProgress = true;
    private Param[] params;
    private MyProgressDialog progressDialog;

    /**
     * Delegates to getContext2, so the patch hook there also covers this call.
     */
    public Context getContext() {
        return getContext2();
    }

    /**
     * 获取当前上下文
     */
    public Context getContext2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10627, new Class[0]);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        } else {
            AppMethodBeat.i(5100);
            Context context = contextRef.get();
            AppMethodBeat.o(5100);
            return context;
        }
    }

    /**
     * 创建
     */
    public MinoTroLoader(Context context) {
        // Defaults: error toasts on, progress dialog on if the context is an Activity, and log id
        // 0.
        this(context, true, true, 0);
    }

    /**
     * 创建
     */
    public MinoTroLoader(Context context, @StringRes int logId) {
        // With a log id, the progress dialog is off by default while error toasts stay on.
        this(context, true, false, logId);
    }

    /**
     * 创建
     *
     * @param showToastOnError 是否显示错误Toast
     * @param showProgress     是否显示进度条对话框
     */
    public MinoTroLoader(Context context, boolean showToastOnError, boolean showProgress) {
        this(context, showToastOnError, showProgress, 0);
    }

    /**
     * 创建
     *
     * @param showToastOnError 是否显示错误Toast
     * @param showProgress     是否显示进度条对话框
     */
    public MinoTroLoader(Context context, boolean showToastOnError, boolean showProgress, @StringRes int logId) {
        AppMethodBeat.i(5094);
        contextRef = new WeakReference<>(context);
        this.showToastOnError = showToastOnError;
        // A non-Activity context can never show the dialog, whatever the caller asked.
        this.showProgress = showProgress && context instanceof Activity;
        retryCount = 0;
        // Reads the log bean through the app-wide context rather than the one passed in.
        logBean = LogBean.fromJson(EbkAppGlobal.getContext(), logId);
        startTime = System.currentTimeMillis();
        AppMethodBeat.o(5094);
    }

    /**
     * 是否可以向下执行
     */
    @Override
    public boolean canExecute() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10630, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(5134);
        try {
            // The dialog is created once and reused. The Activity check is repeated because the
            // weak context may have been cleared since construction. Dialog errors are only
            // logged, and the loader always proceeds.
            if (isShowProgress()) {
                if (progressDialog == null && getContext2() instanceof Activity) {//如果不是activity的上下文，不显示加载弹窗
                    progressDialog = new MyProgressDialog(getContext2());
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                }
                if (progressDialog != null && getContext2() instanceof Activity) {//如果不是activity的上下文，不显示加载弹窗
                    progressDialog.show();
                }
            }
        } catch (Exception ex) {
            Logger.d(ex);
        }
        AppMethodBeat.o(5134);
        return true;
    }

    /**
     * onPostExec返回后处理结果
     *
     * @return true为跳过后续处理
     */
    @Override
    public boolean onPostExecute(Object result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10634, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // A result that is no ApiResult fails here with ClassCastException.
            return onPostExecute((ApiResult) result);
        }
    }

    /**
     * The typed form that subclasses override; the base handles the result (true skips the rest).
     */
    protected boolean onPostExecute(ApiResult result) {
        // Unchecked cast to Result. The caller gets handleResult's answer, where true means stop.
        return handleResult((Result) result);
    }

    /**
     * 执行异步操作
     */
    @Override
    public void execute(Object... params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10633, new Class[]{Object[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5170);
        // Unchecked cast. The array is kept before the base class starts the work.
        this.params = (Param[]) params;
        super.execute(params);
        AppMethodBeat.o(5170);
    }

    /**
     * 取消执行
     */
    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10628, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5107);
        super.cancel();
        // The dialog may be null if progress was off or the context was not an Activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppMethodBeat.o(5107);
    }

    /**
     * 是否显示进度条对话框
     */
    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * 是否显示错误时的Toast提示
     */
    public boolean isShowToastOnError() {

        return showToastOnError;
    }

    /**
     * 执行后处理调用方法结果
     *
     * @return true为跳过后续处理
     */
    public boolean handleResult(Result result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10631, new Class[]{ApiResult.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(5154);
        // Duration is reported even for null results. The monitor's success flag only says whether
        // a result arrived, not whether it succeeded.
        long duration = System.currentTimeMillis() - startTime;
        if (logBean != null) {
            logBean.duration = duration;

            String methodCode = MinoTroApi.getMethodCode(logBean.getEventId());
            EbkUBTAgent.trackMonitor(new EbkUBTTaskMonitor(EbkUBTKt.getUBTCode(methodCode), duration), result != null);
        }

        // A missing, finishing or destroyed Activity stops all handling, including hiding the
        // dialog and showing errors. It returns true so the subclass skips its work.
        if (getContext2() == null || getContext2() instanceof Activity && ((Activity) getContext2()).isFinishing()) {
            AppMethodBeat.o(5154);
            return true;
        }

        if (getContext2() instanceof Activity && ((Activity) getContext2()).isDestroyed()) {//如果activity已经关闭
            AppMethodBeat.o(5154);
            return true;
        }

        if (progressDialog != null && progressDialog.isShowing()) {//隐藏加载框
            try {
                progressDialog.dismiss();
            } catch (java.lang.Exception ex) {
                //捕捉异常
                Logger.d(ex);
            }
        }

        boolean shouldReturn = true;
        int errorServerRes = R.string.error_server; //服务器异常
        // Null means the call itself failed. The toast says network error when no connection is
        // available, else server error, and true is returned.
        if (result == null) {
            if (isShowToastOnError()) {
                if (!NetWorkUtils.isNetworkAvailable(getContext2())) {
                    errorServerRes = R.string.error_network;//网络状态异常，不是服务器异常
                }
                errorMessage = getContext2().getString(errorServerRes);
                ToastUtils.show(getContext2().getApplicationContext(), MinoTroApi.appendResultErrMsg(logBean, errorMessage, null));
            }
            AppMethodBeat.o(5154);
            return shouldReturn;
        }

        if (!result.isSuccess()) {//如果不成功
            // isForce records that the server sent no message, so the toast below adds log context
            // and Rcode through appendResultErrMsg to the fallback text.
            boolean isForce = false;
            if (StringUtils.isNullOrWhiteSpace(result.Msg)) {
                isForce = true;
            }
            if (StringUtils.isNullOrWhiteSpace(result.Msg) && getContext2() != null) {
                result.Msg = getContext2().getString(R.string.error_server);
            }
            Logger.d(retryCount);
            // The retry-limit check comes before the UK-expired branch, so at retryCount 2 a
            // UK-expired reply logs out instead of retrying.
            if (result.isSessionExpired() || result.isTokenExpired() || retryCount == MinoTroLoader.MAX_RETRY_COUNT) {
                //Session或Token过期,或重试次数已达上限,直接登出;达到上限时先提示错误信息
                if (retryCount == MinoTroLoader.MAX_RETRY_COUNT) {
                    ToastUtils.show(getContext2(), result.Msg);
                }

                //执行登出
                logout();
            } else {
                if (result.isUKExpired()) {//如果UK过期了,重新请求UK接口
                    // The counter rises before retrying so repeated UK-expired replies reach the
                    // limit. With an Activity the retry is posted to the UI thread; otherwise
                    // onRetry runs on the current thread.
                    retryCount++;
                    if (getContext2() != null && getContext2() instanceof Activity) {
                        ((Activity) this.getContext2()).runOnUiThread(() -> retry());
                    } else {
                        onRetry();
                    }
                } else if (isShowToastOnError()) {

                    if (!isForce) {
                        ToastUtils.show(getContext2(), result.Msg);
                    } else {
                        ToastUtils.show(getContext2(), MinoTroApi.appendResultErrMsg(logBean, result.Msg, result.Rcode));
                    }
                }
            }
        } else {
            // Only a successful result returns false, letting the subclass handle it.
            shouldReturn = false;
        }
        AppMethodBeat.o(5154);
        return shouldReturn;
    }

    /**
     * 执行重试操作
     */
    public void onRetry() {

    }

    /**
     * 重试一次
     */
    private void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0]).isSupported) {
            return;
        }

        // The base onRetry does nothing, so a retry only reissues a request in subclasses that
        // override it.
        onRetry();
    }

    /**
     * 登出
     */
    private void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10632, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5158);
        // Clears the stored user info and session, opens the login screen from the current
        // Activity, then pops the main screen from the activity stack.
        Storage.saveUserInfo(EbkAppGlobal.getApplicationContext(), null);
        Storage.logout(EbkAppGlobal.getApplicationContext());

        EbkActivityFactory.openLoginActivity(EbkAppGlobal.currentActivity());

        ActivityStack.Instance().pop(EBKMainActivity.class);
        AppMethodBeat.o(5158);
    }

    /**
     * Replaces the log bean after construction. startTime is unchanged, so the reported duration
     * still counts from construction.
     */
    public void initLogBean(@StringRes int logId){
        if (PatchProxy.proxy(new Object[]{logId}, this, changeQuickRedirect, false, 10629, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5125);
        logBean = LogBean.fromJson(EbkAppGlobal.getContext(), logId);
        AppMethodBeat.o(5125);
    }
}
