/*
 * Opens a report dialog on an Activity in one of two modes: with report options supplied by the
 * caller, or with server-backed options where the config's models are optional. Both public entry
 * points go through innerOpen. innerOpen defers the validity checks and dialog creation to a
 * Runnable given to ThreadUtils.runOnUiThread.
 */
package ctrip.base.ui.report;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.report.model.CTReportModel;
import ctrip.base.ui.report.view.CTReportDialog;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

/**
 * Description: 举报样式管理类，用于展示举报样式
 */
public class CTReportManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Base callback with an empty onItemClick, so callers override only what they need; the
     * instance is passed unchanged to CTReportDialog.create.
     */
    public static abstract class CTReportCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 点击选项回调
         * @param reportModel
         */
        public void onItemClick(CTReportModel reportModel) {

        }
    }

    /**
     * 通用内部调用方法
     * @param activity
     * @param config
     * @param isWithServer 是否走服务端数据
     */
    private static void innerOpen(final Activity activity, final CTReportConfig config, final boolean isWithServer, final CTReportCallback callback) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // still declares Boolean.TYPE.
        if(PatchProxy.proxy(new Object[]{activity, config, new Byte(isWithServer ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 34299, new Class[]{Activity.class, CTReportConfig.class, Boolean.TYPE, CTReportCallback.class}).isSupported){
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34300, new Class[0]).isSupported) {
                    return;
                }
                // Checked inside the Runnable, at run time, so an activity that finished between
                // the call and execution gets no dialog.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (config == null) {
                    return;
                }
                // Only the local mode requires a non-empty models list; e.g. openReport with an
                // empty list passes its own null check but stops here, whereas server mode opens
                // the dialog even with no models.
                if (!isWithServer) {
                    ArrayList<CTReportModel> models = config.models;
                    // 检验模型是否合法
                    if (models == null || models.size() == 0) {
                        return;
                    }
                }
                // 打开视图
                CTReportDialog ctReportDialog = CTReportDialog.create(activity, config, isWithServer, callback);
                ctReportDialog.show();
            }
        });

    }

    /**
     * 展示方法
     * @param activity context
     * @param config 配置参数通过该参数传递调用，其中models参数必传
     * @param callback 回调函数来获取数据
     */
    public static void openReport(Activity activity, CTReportConfig config, CTReportCallback callback) {
        if(PatchProxy.proxy(new Object[]{activity, config, callback}, null, changeQuickRedirect, true, 34298, new Class[]{Activity.class, CTReportConfig.class, CTReportCallback.class}).isSupported){
            return;
        }
        // A null config or null models list returns at once; an empty list is still let through
        // and is rejected later inside innerOpen.
        if (config == null
                || config.models == null) {
            return;
        }

        // 默认不走服务端拉取
        innerOpen(activity, config, false, callback);
    }

    /**
     * 有后台数据展示
     * @param activity
     * @param config
     * @param callback
     */
    public static void openReportWithServer(Activity activity, CTReportConfig config, CTReportCallback callback) {
        if(PatchProxy.proxy(new Object[]{activity, config, callback}, null, changeQuickRedirect, true, 34297, new Class[]{Activity.class, CTReportConfig.class, CTReportCallback.class}).isSupported){
            return;
        }
        // 走服务器拉取，此时config的models是可选配置项
        innerOpen(activity, config, true,  callback);
    }
}
