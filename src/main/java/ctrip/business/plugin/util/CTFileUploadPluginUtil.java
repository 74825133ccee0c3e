/*
 * Bridges a plugin call that carries upload parameters as a JSON string to CTFileUploadManager and
 * returns the outcome as an org.json JSONObject. uploadFiles parses the string with DataParseUtil
 * and starts the upload. The anonymous callback then converts the result model back to JSON before
 * handing it to the listener.
 */
package ctrip.business.plugin.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.file.fileupload.CTFileUploadManager;
import ctrip.business.file.fileupload.OnFileUploadCallback;
import ctrip.business.file.fileupload.model.CTFileUploadParams;
import ctrip.business.file.fileupload.model.CTFileUploadResultModel;

import org.json.JSONObject;

public class CTFileUploadPluginUtil {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static void uploadFiles(String params, OnFileUploadPluginListener listener) {
       if (PatchProxy.proxy(new Object[]{params, listener}, null, changeQuickRedirect, true, 41662, new Class[]{String.class, OnFileUploadPluginListener.class}).isSupported) {
           return;
       }
       // An empty or unparsable params string makes the parser return null, and that null is
       // passed to the manager unchanged.
       CTFileUploadManager.uploadFiles(DataParseUtil.parseObjectFromJsonString(params, CTFileUploadParams.class), new OnFileUploadCallback() {
           public static ChangeQuickRedirect changeQuickRedirect;

           @Override
           public void onResult(CTFileUploadResultModel resultModel) {
               if (PatchProxy.proxy(new Object[]{resultModel}, this, changeQuickRedirect, false, 41663, new Class[]{CTFileUploadResultModel.class}).isSupported) {
                   return;
               }
               // The conversion returns null if serialization fails, so the listener can receive
               // null instead of a JSON object.
               listener.onResult(DataParseUtil.getJSONObjectFromObj(resultModel));
           }
       });
    }

    public interface OnFileUploadPluginListener {
        void onResult(JSONObject jsonObject);
    }
}
