package ctrip.android.sephone.apiutils.jazz;

/**
 * The app readings AppInfoUtils caches once read: version, install and update times, folders,
 * process, bundle name and signature; each starts as "" so the first read goes to the system.
 */
public class AppInfoModel {
    /**
     * Setters accept any string, null included, so "" only marks a value no setter has stored yet.
     */
    private String versionName = "";
    /**
     * The version code is kept as text, like the other readings.
     */
    private String versionCode = "";
    private String lastUpdateTime = "";
    private String firstInstallTime = "";
    private String sourceDir = "";
    private String dataDir = "";
    private String nativeLibraryDir = "";
    private String processName = "";
    private String bundleName = "";
    private String appSignature = "";

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getNativeLibraryDir() {
        return nativeLibraryDir;
    }

    public void setNativeLibraryDir(String nativeLibraryDir) {
        this.nativeLibraryDir = nativeLibraryDir;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }
}
