/*
 * Downloads icon-font files listed by React Native into a fonts/ folder under the app's private
 * fontDownload directory, under the "Develop" plugin name. registryIconFont refuses the call in
 * the production environment of the MCD package and when arguments are missing. Otherwise it
 * fetches each URL in turn, overwriting any file of the same name. The outcome is shown as a toast
 * with total and success counts, and the callback receives a single boolean.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc CRN 开发plugin
 */
public class CRNDevPlugin implements CRNPlugin {

  public static ChangeQuickRedirect changeQuickRedirect;
  public CRNDevPlugin() {

  }

  /**
   * 获取下载Font文件目录
   * @return 路径
   */
  public static String getFontDownloadPath() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,changeQuickRedirect,true,27511,new Class[0],String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The trailing slash lets callers append a relative name directly, as registryIconFont does
    // with "fonts/".
    return FoundationContextHolder.context.getDir("fontDownload", Context.MODE_PRIVATE).getPath() + "/";
  }

  @CRNPluginMethod("registryIconFont")
  public void registryIconFont(Activity activity, final String callbackName,
                               ReadableMap params, final Callback callback) {
    if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback},
            this, changeQuickRedirect, false,27510,
            new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
      return;
    }
    if (ctrip.android.basebusiness.env.Package.isMCDPackage() && Env.isProductEnv()) {
      // 线上环境 MCD包 不允许使用该方法
      callback.invoke(false);
      return;
    }

    if (params == null) {
      callback.invoke(false);
      return;
    }

    // toHashMap is reached by casting to the native map implementation, so the arguments must
    // arrive as a ReadableNativeMap.
    HashMap<String,Object> argsMap = ((ReadableNativeMap)(params)).toHashMap();
    if (argsMap == null) {
      callback.invoke(false);
      return;
    }

    List<String> fontList =  (List<String>)argsMap.get("fontList");
    if(fontList == null){
      callback.invoke(false);
      return;
    } else if (fontList.isEmpty()) {
      callback.invoke(true);
      return;
    }

    URL url = null;
    String fontFileName = null;
    String fontFilePathName = null;
    int successCount = 0;

    String fontDownloadPath = getFontDownloadPath() + "fonts/";
    File file = new File(fontDownloadPath);
    if (!file.exists()) { //目录不存在，创建目录。
      // mkdir creates only the last level; its parent comes from getDir, which creates that
      // directory when needed.
      file.mkdir();//创建目录
    }
    // Entries are handled one after another on the calling thread. Empty entries are skipped but
    // still counted in the toast total.
    for (int i = 0; i<fontList.size(); i++) {
      String fontUrlString = fontList.get(i);
      if (TextUtils.isEmpty(fontUrlString)) {
        continue;
      }
      fontFileName = fontUrlString.substring(fontUrlString.lastIndexOf('/') + 1);
      fontFilePathName = fontDownloadPath + fontFileName;
      try {
        file = new File(fontFilePathName);
        // The canonical parent must be the fonts folder itself. A name such as ".." resolves
        // outside it and is refused; the thrown exception lands in the catch and counts as a
        // failed download.
        File canonicalParent = file.getCanonicalFile().getParentFile();
        if (canonicalParent == null || !canonicalParent.equals(new File(fontDownloadPath).getCanonicalFile())) {
          throw new IllegalArgumentException("Font文件名无效：" + fontFileName);
        }

        url = new URL(fontUrlString);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.connect();

        if (file.exists()){
          file.delete();//覆盖旧文件
        }

        BufferedInputStream bis = new BufferedInputStream(url.openStream());
        FileOutputStream fos = new FileOutputStream(fontFilePathName);
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = bis.read(buffer)) != -1) {
          fos.write(buffer, 0, count);
        }
        fos.flush();
        fos.close();
        bis.close();
        // Counted only after the whole stream has been written and both streams closed.
        successCount++;
        LogUtil.d("ReactNative", "下载Fonts文件成功：" + fontUrlString);
      }
      catch (Exception e) {
        LogUtil.d("ReactNative", "下载Fonts文件失败：" + fontUrlString);
        e.printStackTrace();
      }

    }
    Toast.makeText(activity, "Font文件总数：" + fontList.size() + " " + "成功数：" + successCount, Toast.LENGTH_SHORT).show();
    // True is reported even when some or all downloads failed; per-file outcomes appear only in
    // the toast and the log.
    callback.invoke(true);
  }

  @Override
  public String getPluginName() {
    return "Develop";
  }
}
