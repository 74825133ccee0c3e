package ctrip.android.view.h5.debug;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pkg.Error;
import ctrip.android.pkg.PackageModel;

/**
 * Tips for testers in the test environments: which hybrid package was just downloaded.
 */
public class H5DebugTool {

    public static void showDownloadTips(PackageModel model, Error error) {
        // Shows nothing outside test environments or for a null model. A null error means the
        // download succeeded.
        if (!Env.isTestEnv() || model == null) {
            return;
        }
        String tips = error == null
                ? "下载成功: " + model.productName + " - " + model.getPkgId()
                : "下载失败: " + model.productName + " " + error.desc;
        CommonUtil.showToast(tips);
    }
}
