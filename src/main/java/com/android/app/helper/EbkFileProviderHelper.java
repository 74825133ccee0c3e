/*
 * Shares app files with other apps through FileProvider content URIs instead of file paths. Every
 * getUriForFile and getUriForFile24 overload ends in FileProvider.getUriForFile, using the
 * authority from EbkFileProvider.getAuthority. grantPermissions and setIntentDataAndType attach
 * read URI permission, and optionally write, to an intent. takePhotoNoCompress uses such a URI so
 * a camera app can write into the app's pictures directory.
 */
package com.android.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.android.common.app.EbkFileProvider;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

public class EbkFileProviderHelper {

    public static void detectFileUriExposure() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            Logger.d(e);
        }
    }


    private void noOp(Context context, String file) {
        // do nothing.
    }

    public static String getAuthority(Context context) {
        return EbkFileProvider.getAuthority(context);
    }


    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, ".ebkFileProvider", file);
    }

    public static Uri getUriForFile24(Context context, File file) {
        return getUriForFile24(context, ".ebkFileProvider", file);
    }

    /**
     * Adds the read flag, plus write when isWrite is set, to the intent. It also grants the same
     * flags on uri to each package whose activity resolves the intent with MATCH_DEFAULT_ONLY;
     * with isWrite true the flag is READ | WRITE. When nothing resolves, only the intent flags are
     * set.
     */
    public static void grantPermissions(Context context, Intent intent, Uri uri, boolean isWrite) {
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (isWrite) {
            flag |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        intent.addFlags(flag);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resles = pm.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resles != null && !resles.isEmpty()) {
            for (ResolveInfo info : resles) {
                context.grantUriPermission(info.activityInfo.packageName, uri, flag);
            }
        }
    }

    /**
     * Unlike grantPermissions, this only sets flags on the intent and grants nothing to other
     * packages directly.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


    /**
     * Starts a camera app that writes to a new file in the app's external pictures directory, and
     * returns that file's absolute path for the caller to read after the result for requestCode.
     * Returns null for a null activity or when no camera app resolves the intent.
     */
    public static String takePhotoNoCompress(Activity activity, int requestCode) {
        if (activity == null) {
            return null;
        }
        String imagePath = null;
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Gives a number from 100000 up to 1000000. For example, Math.random() of 0.5
                // gives (4.5 + 1) * 100000 = 550000, so the file is image_550000.png.
                long random = Math.round((Math.random() * 9 + 1) * 100000);
                String picName = "image_" + random + ".png";
                File photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picName);
                // The path is set before the URI is built, so an exception from here on is logged
                // and the path is still returned.
                imagePath = photoFile.getAbsolutePath();
                Uri uri = getUriForFile(activity, photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(cameraIntent, requestCode);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return imagePath;
    }


    public static Uri getUriForFile(Context context, String authorPrefix, File file) {
        return getUriForFile24(context, authorPrefix, file);
    }

    public static Uri getUriForFile24(Context context, String authorPrefix, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

}
