/*
 * Helpers for the React Native file plugin resolve file and content Uris to File objects, pull
 * names and extensions out of paths, and turn JS arrays of type names into MIME type arrays. They
 * also locate per-app image and video cache directories, write Bitmaps as JPEG files and compute a
 * sampled MD5. Content Uris are resolved through EbkFileUtilsHooks.queryContentResolver, so the
 * privacy firewall decides whether a cursor comes back at all. dealGetFileMD5 wraps calculateMD5
 * for JS callers and reports every outcome through the callback rather than by throwing. The only
 * shared state is the fixed type-to-MIME table filled in the static block.
 */
package com.ctrip.minotro.crn.plugin.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.app.helper.EbkFoundationContextHolder;
import com.android.common.utils.StringUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkFileUtils {

  /**
   * 计算 MD5 时开头和结尾各自的采样大小 5M
   */
  private static final int SAMPLE_SIZE = 5 * 1024 * 1024;
  private static final HashMap<String, List<String>> fileTypesMap = new HashMap<>();
  static {
    fileTypesMap.put("pdf", Collections.singletonList("application/pdf"));
    fileTypesMap.put("txt", Collections.singletonList("text/plain"));
    fileTypesMap.put("media", Arrays.asList("audio/*", "video/*"));
    fileTypesMap.put("image", Collections.singletonList("*/*"));
    fileTypesMap.put("doc", Arrays.asList("application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
    fileTypesMap.put("xls", Arrays.asList("application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
    fileTypesMap.put("ppt", Arrays.asList("application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"));
    fileTypesMap.put("zip", Collections.singletonList("application/zip"));
    fileTypesMap.put("data", Collections.singletonList("*/*"));
  }

  /**
   * 根据 Uri 获取 File
   */
  public static File getFileFromUri(Context context, Uri uri) {
    // Any exception, including the NullPointerException from a Uri with no scheme, is caught here
    // and the method falls through to return null.
    try {
      if (uri.getScheme().equals("file")) {
        return new File(uri.getPath());
      } else if (uri.getScheme().equals("content")) {
        // Only the DATA column is requested; the hook returns null when the firewall blocks the
        // query, and that case also ends in null.
        Cursor cursor = EbkFileUtilsHooks.queryContentResolver(context.getContentResolver(), uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
          try {
            if (cursor.moveToFirst()) {
              String filePath = cursor.getString(0);
              if (!TextUtils.isEmpty(filePath)) {
                return new File(filePath);
              }
            }
          } finally {
            cursor.close();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Reached for schemes other than file and content, for an empty cursor or DATA value, and
    // after any exception.
    return null;
  }

  /**
   * 从 path 获取文件名
   */
  public static String getFileName(String path) {
    if (TextUtils.isEmpty(path)) {
      return "";
    }
    // The name starts after the last '/' or ':', whichever comes later, and ends before the last
    // '.'; for example "/a/b.txt" gives start 3 and dot 4, so the result is "b".
    int slashIndex = Math.max(path.lastIndexOf("/") + 1, path.lastIndexOf(":") + 1);
    int suffixIndex = path.lastIndexOf(".");

    // No dot, or a dot only before the last separator as in "a.b/c" (start 4, dot 1), yields an
    // empty string; "/x/.rc" also yields "" because start and dot are both 3.
    return slashIndex > suffixIndex || suffixIndex < 0 ? "" : path.substring(slashIndex, suffixIndex);
  }

  /**
   * 从 path 获取文件名 包含后缀
   */
  public static String getFileNameWithSuffix(String path) {
    // Unlike getFileName, an empty path gives null here and only '/' counts as a separator, so
    // "/a/b.txt" gives "b.txt" and a path with no slash comes back whole.
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    int slashIndex = path.lastIndexOf("/") + 1;
    return path.substring(slashIndex, path.length());
  }

  /**
   * 从 path 获取文件后缀
   */
  public static String getFileType(String path) {
    String suffix = "";
    try {
      if (TextUtils.isEmpty(path)) return suffix;

      // The suffix is whatever follows the last dot, without the dot: "x.tar.gz" gives "gz", and
      // no dot leaves the empty string.
      int lastDot = path.lastIndexOf('.');
      if (lastDot > -1) suffix = path.substring(lastDot + 1);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return suffix;
  }

  /**
   * 获取 mineType 类型
   */
  public static String[] getMimeTypes(ReadableArray types) {
    // Stays null when the input is null or empty or when something throws; otherwise the array may
    // still be empty if no entry is a known key.
    String[] mimeTypes = null;
    try {
      List<String> mimeList = new ArrayList<>();
      if (types != null && types.size() > 0) {
        for (Object o : types.toArrayList()) {
          if (o instanceof String) {
            List<String> mime = getMimetypeByType(o.toString());
            if (mime != null) {
              mimeList.addAll(mime);
            }
          }
        }
        mimeTypes = mimeList.toArray(new String[0]);
      }
    } catch (Exception e) {
      System.out.println("error ignored");
    }
    return mimeTypes;
  }

  /**
   * Blank or unknown type names give null, which getMimeTypes treats as contributing nothing.
   */
  private static List<String> getMimetypeByType(String type) {
    if (StringUtils.isNullOrWhiteSpace(type)) {
      return null;
    }
    if (!fileTypesMap.keySet().contains(type)) {
      return null;
    }
    return fileTypesMap.get(type);
  }

  /**
   * 将JS Array转化为string数组
   */
  public static String[] getAndroidMimeTypes(ReadableArray extensionArray) {
    String[] mimeTypeArray = null;
    try {
      List<String> mimeTypeList = new ArrayList<>();
      if (extensionArray != null && extensionArray.size() > 0) {
        // Entries are taken as MIME types verbatim and non-string entries are dropped; a null or
        // empty input, or an exception, gives null rather than an empty array.
        for (Object mimeType : extensionArray.toArrayList()) {
          if (mimeType instanceof String) {
            mimeTypeList.add(mimeType.toString());
          }
        }
        mimeTypeArray = mimeTypeList.toArray(new String[0]);
      }
    } catch (Exception e) {
      System.out.println("error ignored");
    }
    return mimeTypeArray;
  }

  /**
   * 获取 ImageCachePath
   */
  public static String getImageCachePath() {
    return getCachePath("images");
  }

  /**
   * 获取 VideoCachePath
   */
  public static String getVideoCachePath() {
    return getCachePath("videos");
  }

  /**
   * Prefers a sub-directory of the app's external DCIM files dir and falls back to the internal
   * files dir when getExternalFilesDir returns null; it returns null when no context is held, and
   * after an exception it returns whatever path had been built so far.
   */
  private static String getCachePath(String name) {
    String externalDCIMDirpath = null;
    try {
      Context context = EbkFoundationContextHolder.getContext();
      if (context == null) {
        return null;
      }
      File externalDCIMDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
      if (externalDCIMDir != null) {
        if (!externalDCIMDir.exists()) {
          // The DCIM parent is created first because the mkdir further down creates only the last
          // level.
          externalDCIMDir.mkdirs();
        }
        externalDCIMDirpath = externalDCIMDir.getAbsolutePath() + File.separator + name;
      }
      if (StringUtils.isNullOrWhiteSpace(externalDCIMDirpath)) {
        externalDCIMDirpath = context.getFilesDir().getAbsolutePath() + File.separator + name;
      }
      if (StringUtils.isNullOrWhiteSpace(externalDCIMDirpath)) {
        return externalDCIMDirpath;
      }
      File externalDCIMDirDir = new File(externalDCIMDirpath);
      if (!externalDCIMDirDir.exists()) {
        externalDCIMDirDir.mkdir();
      }
      return externalDCIMDirpath;
    } catch (Exception e){
    }
    return externalDCIMDirpath;
  }

  /**
   * Writes the bitmap as JPEG at quality 90 whatever extension imagePath has, replacing any
   * existing file; returns the absolute path, or null for a null or recycled bitmap or an
   * IOException.
   */
  public static String saveBitmapToFile(Bitmap bitmap, String imagePath) {
    if (bitmap == null || bitmap.isRecycled()) {
      return null;
    }

    FileOutputStream fos = null;
    try {
      File imageFile = new File(imagePath);
      fos = new FileOutputStream(imageFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
      fos.flush();
      return imageFile.getAbsolutePath();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (fos != null) {
        try {
          // Closing in finally releases the stream on both the success and the error path.
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }


    /**
     * 计算文件的 MD5 值，采用采样方法高效计算大文件。
     * 适用于 >10M 的文件。
     * 采样逻辑：读取文件的开头和结尾的一部分数据进行 MD5 计算，以平衡性能和准确性。
     *
     * @param file 要计算 MD5 值的文件
     * @return 文件的 MD5 值，如果计算过程中出错或文件不存在则返回 null。
     * @throws IOException 如果在读取文件时发生 I/O 错误。
     */
    public static String calculateMD5(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int bytesRead;
        long remaining;

        long fileSize = file.length();

        // Files up to 10 MB (10 * 1024 * 1024 bytes) are hashed in full, 8 KB at a time.
        if (fileSize <= 10 * 1024 * 1024) {
            while ((bytesRead = fis.read(buffer)) != -1) {
                md5.update(buffer, 0, bytesRead);
            }
        } else {
            // Larger files hash the first SAMPLE_SIZE bytes; each read is capped at the bytes
            // still owed, so the loop stops at exactly 5 MB.
            remaining = SAMPLE_SIZE;
            while (remaining > 0 && (bytesRead = fis.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                md5.update(buffer, 0, bytesRead);
                remaining -= bytesRead;
            }
            // After 5 MB have been read, skipping fileSize minus 10 MB lands at fileSize minus 5
            // MB, so the second loop hashes the last 5 MB; a 12 MB file reads 0 to 5 MB, skips 2
            // MB, then reads 7 to 12 MB. The middle is never read, so files that differ only there
            // get the same value.
            long skipped = fis.skip(fileSize-10 * 1024 * 1024);
            LogUtil.d("calculateMD5 skip:" + skipped);
            remaining = SAMPLE_SIZE;
            while (remaining > 0 && (bytesRead = fis.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                md5.update(buffer, 0, bytesRead);
                remaining -= bytesRead;
            }
        }
        fis.close();

        // The 16-byte digest becomes 32 lowercase hex characters, two per byte through %02x.
        byte[] md5Bytes = md5.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : md5Bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Reads filePath from the map, hashes the file with calculateMD5, and always sends a success
     * map carrying md5 and error; a failure leaves md5 as "" and puts a message in error instead
     * of failing the callback.
     */
    public static void dealGetFileMD5(String actionType, ReadableMap map, Callback callback) {
        JSONObject jsonObject = new JSONObject();
        String md5 = "";
        String error = "";
        try {
            String filePath = StringUtils.changeNullOrWhiteSpace(map.getString("filePath"));
            if(StringUtils.isNullOrWhiteSpace(filePath)){
                error = "filePath is empty";
            }else{
                File file = new File(filePath);
                // A missing or zero-length file is reported as a wrong path rather than hashed.
                if (file.exists() && file.length()>0) {
                    try {
                        md5 = calculateMD5(file);
                    } catch (IOException e) {
                        error = "calculate MD5 error";
                    }
                }else{
                    error = "filePath is wrong";
                }
            }

        } catch (Exception e) {
            // Any other failure while reading the map or hashing ends here.
            error = "calculate error";
        }
        try {
            jsonObject.put("md5", md5);
            jsonObject.put("error", error);
        } catch (JSONException e) {
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(actionType), ReactNativeJson.convertJsonToMap(jsonObject));
    }
}
