/*
 * Unpacks a patch archive and registers each patched class's change dispatcher in
 * ASMUtils.mInterface under a numeric class index. A constructor places the archive at
 * parentFile/patch.zip, and isPatchInstalled checks that it opens as a zip. patch() then calls
 * resolvePatchFile, which extracts the archive to "des" and sets dexFile, mapFile and
 * mPatchInfoName; only after that can loadInsertedClasses read mapFile. makeDexOptimizedFile
 * supplies the output directory for a DexClassLoader, and uninstall deletes the whole parent
 * directory. Every method first hands its arguments to PatchProxy.proxy with the static
 * changeQuickRedirect and, if the result is supported, returns that result instead of running its
 * own body.
 */
package ctrip.android.bundle.instant_run_hotfix;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hotfix.patchdispatcher.ASMUtils;
import com.hotfix.patchdispatcher.IChangeDispatcher;
import com.hotfix.patchdispatcher.IPatchesInfo;
import com.hotfix.patchdispatcher.PatchClassInfo;
import com.hotfix.patchdispatcher.model.ClassIndexMappingModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.bundle.BaseApplication;
import ctrip.android.bundle.log.Logger;
import ctrip.android.bundle.log.LoggerFactory;
import ctrip.android.bundle.ubt.ActionLogInfo;
import ctrip.android.bundle.util.APKUtil;
import ctrip.android.bundle.util.FileUtil;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class PatchItem {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class; a supported
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATCH_FILE_NAME = "patch.zip";
    private static final String SUFFIX_DEX = ".dex";
    private static final String SUFFIX_MAP = ".map";
    private static final String SUFFIX_TXT = ".txt";
    private static final Logger log = LoggerFactory.getLogcatLogger("PatchItem");
    /**
     * Set by resolvePatchFile during extraction; patch() hands its path to the DexClassLoader.
     */
    private File dexFile;
    private File mPatchFile;
    private File mPatchParentFile;
    /**
     * Built by joining the trimmed lines of the extracted .txt file with no separator, then used
     * by patch() as the name of the IPatchesInfo class to load.
     */
    private String mPatchInfoName;
    private String mPatchName;
    private File mapFile;
    private static final int REQUIRED_FILE_COUNT = 3;

    /**
     * Copies the stream into parentFile/patch.zip, creating the directory first so the copy has
     * somewhere to go.
     */
    public PatchItem(String itemName, File parentFile, InputStream inputStream) throws IOException {
        this.mPatchName = itemName;
        this.mPatchParentFile = parentFile;
        if (!this.mPatchParentFile.exists()) {
            this.mPatchParentFile.mkdirs();
        }
        this.mPatchFile = new File(this.mPatchParentFile, PATCH_FILE_NAME);
        APKUtil.copyInputStreamToFile(inputStream, this.mPatchFile);
    }

    /**
     * Points at an existing parentFile/patch.zip without writing to it, so isPatchInstalled or
     * patch() can work on a patch stored earlier.
     */
    public PatchItem(String itemName, File parentFile) throws IOException {
        this.mPatchName = itemName;
        this.mPatchParentFile = parentFile;
        if (!this.mPatchParentFile.exists()) {
            this.mPatchParentFile.mkdirs();
        }
        this.mPatchFile = new File(this.mPatchParentFile, PATCH_FILE_NAME);
    }

    /**
     * Requires resolvePatchFile to have set mapFile. On IOException it logs a trace and returns an
     * empty list, which makes patch() return 8. The list is a fresh ArrayList, so patch() can
     * remove matched entries from it.
     */
    private List<ClassIndexMappingModel> loadInsertedClasses() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13986, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ClassIndexMappingModel> dataList = new ArrayList<>();
        try {
            FileInputStream fis = new FileInputStream(this.mapFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder mappingBuilder = new StringBuilder();
            while (true) {
                String lineTxt = reader.readLine();
                if (lineTxt == null) {
                    break;
                }
                mappingBuilder.append(lineTxt);
                mappingBuilder.append("\n");
            }
            String mappingConfig = mappingBuilder.toString();
            // The whole .map file is parsed as one JSON array of ClassIndexMappingModel entries,
            // each pairing a class name with a class index.
            List<ClassIndexMappingModel> mappingInfos = JSON.parseArray(mappingBuilder.toString(), ClassIndexMappingModel.class);
            dataList.addAll(mappingInfos);
        } catch (IOException e) {
            Map<String, String> tags = new HashMap<>();
            tags.put("file", this.mapFile.getAbsolutePath());
            tags.put("msg", "Failed to resolve class-map file: " + this.mapFile.getAbsolutePath());
            tags.put("error", e.getMessage());
            ActionLogInfo.instance().logTrace("o_verifyPactch_error", tags, null);
            log.log("Failed to close zip file: " + this.mapFile.getAbsolutePath(), Logger.LogLevel.ERROR, e);
        }
        return dataList;
    }

    /**
     * Builds parent/odex/, creating it if absent, and returns its absolute path for use as the
     * DexClassLoader's optimized directory.
     */
    private String makeDexOptimizedFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13985, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String dexDirPath = this.mPatchParentFile.getAbsolutePath() + File.separator + "odex" + File.separator;
        File dexDir = new File(dexDirPath);
        if (!dexDir.getParentFile().exists()) {
            dexDir.getParentFile().mkdirs();
        }
        if (!dexDir.exists()) {
            dexDir.mkdir();
        }
        return dexDir.getAbsolutePath();
    }

    /**
     * Returns the extracted .dex path, or null when the archive is empty or the file count is not
     * 3.
     */
    private String resolvePatchFile() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13984, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any old "des" directory is deleted first, so entries from an earlier extraction cannot
        // be picked up in this scan.
        File desDir = new File(this.mPatchParentFile, "des");
        if (desDir.exists()) {
            FileUtil.deleteDirectory(desDir);
        }
        desDir.mkdirs();
        String logInfo = "desDir:" + desDir.getAbsolutePath();
        FileUtil.Unzip(this.mPatchFile, desDir);
        // listFiles is not recursive, so only entries at the top level of the archive are found.
        File[] patchFiles = desDir.listFiles();
        if (patchFiles == null || patchFiles.length < 1) {
            Log.e("instant-run hotfix", "invalid patch zip file, no contents!");
            return null;
        }
        int completeFileCount = 0;
        int i = 0;
        int length = patchFiles.length;
        while (i < length) {
            File file = patchFiles[i];
            String logInfo2 = "file:" + file.getAbsolutePath();
            // The three suffix checks are independent and count files rather than kinds. For
            // example, a.dex, b.map and c.txt give a count of 3. Two .dex files plus one .map also
            // give 3, with dexFile holding whichever of them is listed last.
            if (file.getName().endsWith(SUFFIX_DEX)) {
                this.dexFile = file;
                completeFileCount++;
            }
            if (file.getName().endsWith(SUFFIX_MAP)) {
                this.mapFile = file;
                completeFileCount++;
            }
            if (file.getName().endsWith(SUFFIX_TXT)) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                StringBuilder mappingBuilder = new StringBuilder();
                while (true) {
                    String lineTxt = reader.readLine();
                    if (lineTxt == null) {
                        break;
                    }
                    mappingBuilder.append(lineTxt.trim());
                }
                this.mPatchInfoName = mappingBuilder.toString();
                completeFileCount++;
                String logInfo3 = "mPatchInfoName:" + this.mPatchInfoName;
            }
            i++;
        }
        // If the count is not 3, the method returns null even though some fields may already be
        // set, and patch() then returns 7.
        if (completeFileCount != 3) {
            return null;
        }
        return this.dexFile.getAbsolutePath();
    }

    /**
     * The zip is checked only by whether ZipFile can open and close it. Each failure is logged as
     * a trace and returns false.
     */
    private boolean verifyZipFile(File zipFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipFile}, this, changeQuickRedirect, false, 13988, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ZipFile openedZip;
        try {
            openedZip = new ZipFile(zipFile);
        } catch (ZipException e) {
            Map<String, String> tags = new HashMap<>();
            tags.put("file", zipFile.getAbsolutePath());
            tags.put("msg", "File " + zipFile.getAbsolutePath() + " is not a valid zip file.");
            tags.put("error", e.getMessage());
            ActionLogInfo.instance().logTrace("o_verifyPactch_error", tags, null);
            log.log("File " + zipFile.getAbsolutePath() + " is not a valid zip file.", Logger.LogLevel.ERROR, e);
            return false;
        } catch (IOException e2) {
            Map<String, String> tags2 = new HashMap<>();
            tags2.put("file", zipFile.getAbsolutePath());
            tags2.put("msg", "Got an IOException trying to open zip file: " + zipFile.getAbsolutePath());
            tags2.put("error", e2.getMessage());
            ActionLogInfo.instance().logTrace("o_verifyPactch_error", tags2, null);
            log.log("Got an IOException trying to open zip file: " + zipFile.getAbsolutePath(), Logger.LogLevel.ERROR, e2);
            return false;
        }
        try {
            openedZip.close();
            return true;
        } catch (IOException e3) {
            Map<String, String> tags3 = new HashMap<>();
            tags3.put("file", zipFile.getAbsolutePath());
            tags3.put("msg", "Failed to close zip file: " + zipFile.getAbsolutePath());
            tags3.put("error", e3.getMessage());
            ActionLogInfo.instance().logTrace("o_verifyPactch_error", tags3, null);
            log.log("Failed to close zip file: " + zipFile.getAbsolutePath(), Logger.LogLevel.ERROR, e3);
            return false;
        }
    }

    public String getPatchName() {
        return this.mPatchName;
    }

    /**
     * True only when patch.zip exists and opens and closes as a zip; a missing file returns false
     * without touching verifyZipFile.
     */
    boolean isPatchInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13987, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isPatchFileAvailable = false;
        if (this.mPatchFile.exists()) {
            isPatchFileAvailable = verifyZipFile(this.mPatchFile);
        }
        return isPatchFileAvailable;
    }

    /**
     * Return codes come from the steps below. It returns 7 when resolvePatchFile gives null, 8
     * when the mapping list is empty at the time a patch class is checked, and 9 when fewer
     * classes were matched than listed. Otherwise it returns 0.
     */
    public int patch() throws ClassNotFoundException, InstantiationException, IllegalAccessException, IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13983, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String logInfo = "==========patch item:" + this.mPatchName + "fix start==========";
        String patchDexFilePath = resolvePatchFile();
        if (patchDexFilePath == null) {
            return 7;
        }
        String optimizedDir = makeDexOptimizedFile();
        String logInfo2 = "patchDexFilePath:" + patchDexFilePath;
        String logInfo3 = "optimizedDir:" + optimizedDir;
        // The parent loader is the application's loader, so classes in the patch dex can resolve
        // the app's own classes.
        DexClassLoader classLoader = new DexClassLoader(patchDexFilePath, optimizedDir, null, BaseApplication.instance().getClassLoader());
        // Creates the IPatchesInfo class named in the .txt file; its getPatches list drives the
        // loop below.
        IPatchesInfo patchesInfo = (IPatchesInfo) classLoader.loadClass(this.mPatchInfoName).newInstance();
        if (patchesInfo != null) {
            List<PatchClassInfo> patchClassInfoList = patchesInfo.getPatches();
            List<ClassIndexMappingModel> mappingInfos = loadInsertedClasses();
            int fixedClassCount2 = 0;
            for (PatchClassInfo patchClassInfo : patchClassInfoList) {
                // Each patch class is created before the mapping is searched, so a class that
                // cannot be loaded or created throws before any registration for it happens.
                IChangeDispatcher changeDispatcher = (IChangeDispatcher) classLoader.loadClass(patchClassInfo.getPatchClassName()).newInstance();
                String fixedClassName = patchClassInfo.getFixedClassName();
                // The check runs on every pass, and the list shrinks as matches are removed. For
                // example, with one mapping entry and two patch classes for that same name, the
                // first match empties the list and the second pass returns 8.
                if (mappingInfos != null && mappingInfos.size() > 0) {
                    Iterator<ClassIndexMappingModel> iterator = mappingInfos.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ClassIndexMappingModel next = iterator.next();
                        if (fixedClassName.equals(next.getClassName())) {
                            String logInfo4 = "fixedClassName:" + fixedClassName;
                            // The dispatcher is registered under the mapped class index. The entry
                            // is then removed so it cannot match again, and the break ends
                            // iteration right after the removal, before the iterator is used
                            // again.
                            ASMUtils.mInterface.put(next.getClassIndex(), changeDispatcher);
                            mappingInfos.remove(next);
                            fixedClassCount2++;
                            break;
                        }
                    }
                } else {
                    return 8;
                }
            }
            String logInfo7 = "fixedClassCount:" + fixedClassCount2 + "\npatchClassInfoListSize:" + patchClassInfoList.size();
            // For example, 3 patch classes with 2 matched gives 2 != 3, so the method returns 9.
            // Classes with no mapping entry are skipped rather than failing at once.
            if (fixedClassCount2 == patchClassInfoList.size()) {
                String logInfo8 = "==========patch item:" + this.mPatchName + "fix success==========";
                return 0;
            }
            String logInfo9 = "==========patch item:" + this.mPatchName + "fix failed==========";
            return 9;
        }
        return 0;
    }

    /**
     * Deletes the whole patch directory, including patch.zip, des and odex, and reports success
     * only if the directory no longer exists afterwards.
     */
    boolean uninstall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        FileUtil.deleteDirectory(this.mPatchParentFile);
        return !this.mPatchParentFile.exists();
    }
}
