/*
 * Copies the EXIF UserComment tag from one image file to another, but only when the AIGC switch
 * from CTAIGCMCD is on. saveAIGCCommentToTargetFile reads the tag with readUserCommentFromFile.
 * For a non-empty value it logs the read, writes the tag into the output file with
 * ExifInterface.saveAttributes, and then logs the write.
 */
package ctrip.base.ui.imageeditor.aigc;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTImageAIGCUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveAIGCCommentToTargetFile(String inputFile,String outPutFile){
        if (PatchProxy.proxy(new Object[]{inputFile, outPutFile}, null, changeQuickRedirect, true, 32145, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // With the switch off, the output file is not opened at all.
        if(!CTAIGCMCD.isOpenAIGC()){
            return;
        }
        try {
            String userComment = readUserCommentFromFile(inputFile);
            if(!TextUtils.isEmpty(userComment)){
                CTAIGCLogUtil.logRead(userComment);
                ExifInterface writer = new ExifInterface(outPutFile);
                writer.setAttribute(ExifInterface.TAG_USER_COMMENT, userComment);
                writer.saveAttributes();
                // The write metric comes after saveAttributes, so it is sent only if saving did
                // not throw; any exception from reading or writing is swallowed silently.
                CTAIGCLogUtil.logWrite(userComment);
            }
        }catch (Exception e){
        }
    }
    private static String readUserCommentFromFile(String inputFile){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputFile}, null, changeQuickRedirect, true, 32146, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays null when the file cannot be opened or has no UserComment tag, and the caller
        // treats that as nothing to copy.
        String userComment = null;
        try {
            ExifInterface reader = new ExifInterface(inputFile);
            userComment = reader.getAttribute(ExifInterface.TAG_USER_COMMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userComment;
    }
}
