/*
 * Makes a one-time backup of a product's CRN bundle directory while a member is logged in and
 * sends it as a zip through the context config's uploadFiles. backupAndUpload checks login and a
 * per-product flag in CTStorage, then copies the bundle into the cache directory on the calling
 * thread. A background task zips the copy, deletes it and hands the zip to uploadBackupZip.
 * zipFolder and zipFiles build the archive recursively, and zipFolderChecked lets their checked
 * exceptions reach that task's catch block. Failures are logged rather than thrown to the caller.
 */
package ctrip.android.reactnative.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * CRN Bundle 备份和上传管理类
 */
public class CRNBundleBackupUploader {
    private static final String TAG = "CRNBundleBackupUploader";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CTStorage domain that holds the per-product uploaded flags.
     */
    private static final String UPLOAD_DOMAIN = "crn_bundle_backup";
    private static final String UPLOAD_KEY_PREFIX = "bundle_backup_uploaded";

    /**
     * 备份并上传 Bundle（当用户登录时触发）
     *
     * @param productName 业务名称
     */
    public static void backupAndUpload(final String productName) {
        if (PatchProxy.proxy(new Object[]{productName}, null, changeQuickRedirect, true, 24671, new Class[]{String.class}).isSupported) {
            return;
        }
        // An empty product name or a missing context config both fall through to the skip log at
        // the end; a logged-out user returns silently.
        if (!TextUtils.isEmpty(productName) && CRNConfig.getContextConfig() != null) {
            if (!CRNConfig.getContextConfig().isMemberLogin()) {
                return;
            }
            // For product "rn_demo" the key is "bundle_backup_uploaded_rn_demo"; a stored "1"
            // means a backup was already attempted.
            String uploadKey = UPLOAD_KEY_PREFIX + "_" + productName;
            String alreadyUploaded = CTStorage.getInstance().get(UPLOAD_DOMAIN, uploadKey, "0");
            if ("1".equals(alreadyUploaded)) {
                LogUtil.d(TAG, "Bundle already uploaded for product: " + productName);
                return;
            }
            // The flag is set before the copy, zip and upload run, so a later failure is not
            // retried for this product.
            CTStorage.getInstance().set(UPLOAD_DOMAIN, uploadKey, "1", -1L);
            try {
                final String bundleWorkPath = CRNURL.getRNBundleWorkPathByModuleName(productName);
                File bundleDir = new File(bundleWorkPath);
                if (!bundleDir.exists() || !bundleDir.isDirectory()) {
                    LogUtil.e(TAG, "Bundle directory not exists: " + bundleWorkPath);
                    return;
                }
                // Backups go into a crn_bundle_backup folder under the app cache directory, which
                // is created on first use.
                String backupBaseDir = FoundationContextHolder.getContext().getCacheDir().getAbsolutePath() + "/crn_bundle_backup";
                File backupBaseDirFile = new File(backupBaseDir);
                if (!backupBaseDirFile.exists()) {
                    backupBaseDirFile.mkdirs();
                }
                // The millisecond timestamp keeps each backup distinct, e.g. directory
                // rn_demo_1234 with rn_demo_1234.zip beside it.
                final String backupDirName = productName + "_" + String.valueOf(System.currentTimeMillis());
                final String backupDir = backupBaseDir + "/" + backupDirName;
                // The copy runs synchronously on the caller's thread, so the background task zips
                // a snapshot rather than the live bundle directory; an IOException here lands in
                // the outer catch and nothing is scheduled.
                copyDirectory(bundleDir, new File(backupDir));
                final String zipPath = backupBaseDir + "/" + backupDirName + ".zip";
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24676, new Class[0]).isSupported) {
                            return;
                        }
                        File zipFile = null;
                        try {
                            zipFile = new File(zipPath);
                            LogUtil.d(CRNBundleBackupUploader.TAG, "Compressing directory to " + zipPath);
                            // Checked zip exceptions surface here unwrapped, through
                            // zipFolderChecked, and reach the catch below.
                            CRNBundleBackupUploader.zipFolderChecked(backupDir, zipPath);
                            // The uncompressed copy is removed before the size check, so it is
                            // gone whether or not the zip is usable.
                            FileUtil.delDir(backupDir);
                            // A missing or zero-length zip returns without uploading and without
                            // deleting that file.
                            if (!zipFile.exists() || zipFile.length() == 0) {
                                LogUtil.e(CRNBundleBackupUploader.TAG, "Zip file creation failed or empty");
                                return;
                            }
                            LogUtil.d(CRNBundleBackupUploader.TAG, "Starting upload for product: " + productName);
                            CRNBundleBackupUploader.uploadBackupZip(zipFile.getAbsolutePath(), productName);
                        } catch (Exception e) {
                            // On any exception the partial zip and the copy directory are both
                            // removed, each in its own try so that one failed cleanup does not
                            // block the other.
                            LogUtil.e(CRNBundleBackupUploader.TAG, "Failed to compress or upload bundle", e);
                            if (zipFile != null && zipFile.exists()) {
                                try {
                                    zipFile.delete();
                                    LogUtil.d(CRNBundleBackupUploader.TAG, "Cleaned up zip file after compression/upload failure");
                                } catch (Exception deleteException) {
                                    LogUtil.e(CRNBundleBackupUploader.TAG, "Failed to cleanup zip file", deleteException);
                                }
                            }
                            try {
                                FileUtil.delDir(backupDir);
                            } catch (Exception cleanupException) {
                                LogUtil.e(CRNBundleBackupUploader.TAG, "Failed to cleanup backup dir", cleanupException);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e(TAG, "Failed to copy bundle directory", e);
            }
            return;
        }
        LogUtil.d(TAG, "Product name is empty, skip backup and upload");
    }

    /**
     * 复制目录
     */
    private static void copyDirectory(File sourceDir, File targetDir) throws IOException {
        if (PatchProxy.proxy(new Object[]{sourceDir, targetDir}, null, changeQuickRedirect, true, 24673, new Class[]{File.class, File.class}).isSupported) {
            return;
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // Mirrors sourceDir recursively: subdirectories recurse and files go through
        // FileUtil.copyFile. If listFiles returns null, as for an unreadable path, only the empty
        // target directory is created.
        File[] files = sourceDir.listFiles();
        if (files != null) {
            for (File file : files) {
                File targetFile = new File(targetDir, file.getName());
                if (file.isDirectory()) {
                    copyDirectory(file, targetFile);
                } else {
                    FileUtil.copyFile(file, targetFile);
                }
            }
        }
    }

    // Lets the checked exceptions of zipFolder pass through a caller that declares none
    static void zipFolderChecked(String srcFileString, String zipFileString) {
        try {
            zipFolder(srcFileString, zipFileString);
        } catch (Throwable e) {
            // sneakyRethrow always throws, so this throw only satisfies the compiler; T is
            // inferred as RuntimeException, so no throws clause is needed.
            throw sneakyRethrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable, checked or not, is thrown
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * The background task in backupAndUpload ignores this boolean result.
     */
    static boolean uploadBackupZip(String zipFilePath, String productName) {
        return uploadFileViaCRNConfig(zipFilePath, productName);
    }

    private static boolean uploadFileViaCRNConfig(String zipFilePath, String productName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipFilePath, productName}, null, changeQuickRedirect, true, 24672, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A true result only means uploadFiles returned without throwing; an unreadable or missing
        // zip, or any exception, gives false.
        try {
            File zipFile = new File(zipFilePath);
            if (!zipFile.exists() || !zipFile.canRead()) {
                LogUtil.e(TAG, "Zip file not exists or not readable: " + zipFilePath);
                return false;
            }
            // Builds the JSON {"files":[{filePath, channel, scene, contentType}]} with a single
            // entry for this zip.
            Map<String, Object> param = new HashMap<>();
            List<Map<String, String>> filesList = new ArrayList<>();
            Map<String, String> fileItem = new HashMap<>();
            fileItem.put("filePath", zipFilePath);
            fileItem.put("channel", "bbz_crn_bundle_backup");
            fileItem.put("scene", "yFlgv72qi0EHBb9lgRNt");
            fileItem.put("contentType", "application/zip");
            filesList.add(fileItem);
            param.put("files", filesList);
            CRNConfig.getContextConfig().uploadFiles(JsonUtils.toJson(param));
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to upload file via CRNConfig", e);
            return false;
        }
    }

    private static void zipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws Exception {
        if (PatchProxy.proxy(new Object[]{folderString, fileString, zipOutputSteam}, null, changeQuickRedirect, true, 24675, new Class[]{String.class, String.class, ZipOutputStream.class}).isSupported) {
            return;
        }
        // Adds folderString + fileString to the archive under the entry name fileString, so paths
        // inside the zip are relative to folderString.
        if (zipOutputSteam != null) {
            File file = new File(folderString + fileString);
            if (file.isFile()) {
                // Each file is streamed in 100000-byte chunks, and the input stream is closed on
                // both the normal path and the exception path.
                ZipEntry zipEntry = new ZipEntry(fileString);
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    zipOutputSteam.putNextEntry(zipEntry);
                    byte[] buffer = new byte[100000];
                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len != -1) {
                            zipOutputSteam.write(buffer, 0, len);
                        } else {
                            zipOutputSteam.closeEntry();
                            inputStream.close();
                            return;
                        }
                    }
                } catch (Throwable t) {
                    inputStream.close();
                    throw t;
                }
            } else {
                String[] fileList = file.list();
                if (fileList != null) {
                    // An empty directory gets its own entry ending in the separator so it survives
                    // in the archive, while a non-empty one appears only through its children; a
                    // null list adds nothing.
                    if (fileList.length <= 0) {
                        zipOutputSteam.putNextEntry(new ZipEntry(fileString + File.separator));
                        zipOutputSteam.closeEntry();
                    }
                    for (String childName : fileList) {
                        zipFiles(folderString, fileString + File.separator + childName, zipOutputSteam);
                    }
                }
            }
        }
    }

    private static void zipFolder(String srcFileString, String zipFileString) throws Exception {
        if (PatchProxy.proxy(new Object[]{srcFileString, zipFileString}, null, changeQuickRedirect, true, 24674, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        try {
            File file = new File(srcFileString);
            // Splitting the path into parent and name makes the source folder the top-level entry:
            // zipping .../crn_bundle_backup/rn_demo_1234 yields entries under rn_demo_1234/.
            zipFiles(file.getParent() + File.separator, file.getName(), outZip);
            // finish writes the zip's central directory, and close in finally releases the file
            // even when zipFiles throws, leaving a partial zip for the caller to delete.
            outZip.finish();
        } finally {
            outZip.close();
        }
    }
}
