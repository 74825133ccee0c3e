/*
 * Builds a snapshot of one product's package versions by asking PackageUtil at construction and
 * then exposes the values through plain getters. A package counts as existing when either the
 * packaged id or the in-use id parses to a number above zero. The in-use version falls back to the
 * packaged version when it is not positive. The requested version falls back to the packaged
 * version when no newest model is found. With a null or empty product name, every field keeps its
 * default: false, three zeros and a null name.
 */
package ctrip.android.pkg;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 包信息实体类
 *
 */
public class H5PackageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isPackageExist;  //打包版本、最新版本、正在使用版本是否存在
    private int     inUsePackageVersion;  //正在使用的包版本
    private int     inAppPackageVersion;  //打包版本
    private int     requestPackageVersion;  //后台最新版本

    private String    productName;

    public H5PackageInfo(String productName) {
        if (productName != null && productName.length() > 0) {
            boolean isPkgExist = false;
            // A parsed value above zero is taken to mean a packaged build exists for this product.
            int inAppVersion = StringUtil.toInt(PackageUtil.inAppFullPkgIdForProduct(productName));
            if (inAppVersion > 0) {
                isPkgExist = true;
            }
            int inUseVersion = StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName));
            if (inUseVersion > 0) {
                isPkgExist = true;
            }else {
                // Example: in-use id gives 0 and packaged id gives 12, so 12 is reported as the
                // in-use version.
                inUseVersion = inAppVersion;
            }

            this.isPackageExist = isPkgExist;
            this.productName = productName;
            this.inUsePackageVersion = inUseVersion;
            this.inAppPackageVersion = inAppVersion;

            //获取最新解析的packageModel
            PackageModel newestPackage = PackageUtil.getNewestPackageModelForProduct(productName);
            if (newestPackage != null) {
                // Uses the id of the newest parsed model, which may be lower, equal or higher than
                // the packaged version.
                this.requestPackageVersion = StringUtil.toInt(newestPackage.packageID);;
            }else {
                this.requestPackageVersion = inAppPackageVersion;//拿不到最新版本时使用安装包版本
            }
        }
    }

    public boolean isPackageExist() {
        return isPackageExist;
    }

    public int getInUsePackageVersion() {
        return inUsePackageVersion;
    }

    public int getInAppPackageVersion() {
        return inAppPackageVersion;
    }

    public int getRequestPackageVersion() {
        return requestPackageVersion;
    }

    public String getProductName() {
        return productName;
    }

    //toString，方便日志输出查询
    @Override
    public String toString() {
        // When the patch hook reports the call as supported, its string replaces the one built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26331, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Produces a string such as 【env-name】 followed by the packaged and in-use versions; the
        // requested version and the exist flag are not included.
        return "【" + Env.getNetworkEnvType().getName() + "-" + productName + "】打包版本:" + inAppPackageVersion + ", 正在使用版本:" + inUsePackageVersion;
    }
}
