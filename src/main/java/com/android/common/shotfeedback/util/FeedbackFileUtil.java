/*
 * Builds the directory path for feedback files by appending a "feekback" folder to the external
 * directory path from FileUtil; nothing is created on disk here.
 */
package com.android.common.shotfeedback.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.FileUtil;

import java.io.File;

/**
 * 文件相关类
 */
public class FeedbackFileUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static String getExternalDirPath(){
        // When a Robust hot patch handles this method, its result is returned at once and the
        // Matrix trace markers are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4018, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10364);
        String externalDirPath = FileUtil.getExternalDirPath();
        AppMethodBeat.o(10364);
        return externalDirPath;
    }
  public static String getFeekbackExtDirPath(){
      PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4019, new Class[0]);
      if (result.isSupported) {
          return (String) result.result;
      }
      AppMethodBeat.i(10367);
      // File.separator gives a path such as "<external dir>/feekback".
      String feedbackDirPath = getExternalDirPath()+ File.separator +"feekback";
      AppMethodBeat.o(10367);
      return feedbackDirPath;
    }
}
