/*
 * Checks an unpacked package directory against the per-directory file counts declared in its
 * config.json. realCheck finds the directory that holds the config, stepping into a lone child
 * entry at most once, and passes it to checkContent. checkContent compares each listed
 * subdirectory's entry count with its declared size and reports a metric. True means at least one
 * count differed; a missing directory, a missing config or an empty config array gives false.
 */
package ctrip.android.pkg.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PackageFileUtils {

    /**
     * Names the operation that produced the directory; checkContent records the constant's name
     * under the "source" tag.
     */
    public enum Source {
        Install, Download, Unzip, Copy, Rename, PreDownload;
    }


    public static boolean checkFileHasError(String dirPath, Source sourceType) {
        return false;
    }

    /**
     * The recursive call passes false for checkContinue, so descent stops after one level.
     * Example: if pkg/ holds only v1/, then pkg/v1 is checked, and pkg/v1/config.json is read only
     * if v1 has two or more entries.
     */
    private static boolean realCheck(String dirPath, Source sourceType, boolean checkContinue) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            String[] subFiles = dir.list();
            if (subFiles != null && subFiles.length > 0) {
                if (subFiles.length == 1) {
                    // 只有一个子项时，向下再检查一层
                    if (checkContinue) {
                        return realCheck(dirPath + "/" + subFiles[0], sourceType, false);
                    }
                } else {
                    String fullPath = dirPath + "/config.json";

                    if (new File(fullPath).exists()) {
                        return checkContent(dirPath, fullPath, sourceType);
                    }
                }
            }
        }
        return false;
    }


    // 按config.json中记录的文件数校验各目录，返回true表示存在不一致
    private static boolean checkContent(String originPath, String configPath, Source sourceType) {
        String content = FileUtil.readFile(configPath);
        if (StringUtil.isNotEmpty(content)) {
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject != null) {
                JSONArray array = jsonObject.getJSONArray("config");
                if (array != null && array.size() > 0) {
                    Map<String, Object> tags = new HashMap<>();
                    tags.put("source", sourceType.name());
                    tags.put("originPath", originPath);

                    boolean allSuccess = true;
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        if (o != null) {
                            String path = o.getString("path");
                            int size = o.getIntValue("size");
                            if (StringUtil.isNotEmpty(path)) {
                                String fullPath = originPath + "/" + path;
                                File file = new File(fullPath);
                                // Entries with an empty path, or whose path is missing or is not a
                                // directory, are skipped and cannot fail the check. For example, a
                                // listed a/ holding 3 entries with size 4 stores 3 under the full
                                // path and 4 under "a", and sets allSuccess to false.
                                if (file.exists() && null != file.list()) {
                                    tags.put(fullPath, file.list().length);
                                    tags.put(path, size);
                                    if (file.list().length != size) {
                                        allSuccess = false;
                                    }
                                }
                            }
                        }
                    }
                    tags.put("status", allSuccess);

                    // The metric is sent on any mismatch, and for passing checks only when xlg
                    // logging or the test environment is on.
                    if (!allSuccess || LogUtil.xlgEnabled() || Env.isTestEnv()) {
                        UBTLogUtil.logMetric("o_pkg_res_check", 0, tags);
                    }
                    return !allSuccess;
                }
            }

        }

        return false;
    }
}
