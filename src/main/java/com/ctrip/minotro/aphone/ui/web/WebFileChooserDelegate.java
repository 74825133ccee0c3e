/*
 * Turns a normalized WebView file-upload request into Android intents and maps camera results back
 * into content URIs. launchFileChooser wraps a GET_CONTENT picker in a system chooser that also
 * offers camera or camcorder entries, while startCapture launches one capture intent directly.
 * Building a capture intent reserves an output file in app-specific external storage and records
 * it in a pending field. resolveCaptureUris must be called after the launched activity returns, to
 * turn the written file into a URI and reset that state.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.helper.EbkFileProviderHelper;
import com.android.common.utils.JSONUtils;

import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理 WebView 文件上传的拉起、解析与创建逻辑
 *
 */
public class WebFileChooserDelegate {
    /**
     * Launch hook supplied by the caller; returning false means nothing started, and the delegate
     * then drops any reserved output files.
     */
    public interface IntentStarter {
        boolean start(@Nullable Intent intent);
    }

    private final Activity activity;
    /**
     * Output file named in the last built image capture intent, or null; this and the video file
     * can both be set when the chooser offers both.
     */
    @Nullable
    private File pendingImageFile;
    @Nullable
    private File pendingVideoFile;

    public WebFileChooserDelegate(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void clearPendingFiles() {
        this.pendingImageFile = null;
        this.pendingVideoFile = null;
    }

    /**
     * Returns true only when the chooser started. It launches only if allowDirectCaptureShortcut
     * is true and at least one capture intent was built; otherwise it returns false with no
     * pending files, leaving plain picking to the caller.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean launchFileChooser(@Nullable WebFileChooserRequest request, boolean allowDirectCaptureShortcut, @NonNull IntentStarter intentStarter) {
        if (request == null) {
            return false;
        }

        // Drops files reserved by an earlier launch so a stale path is never resolved as this
        // launch's capture.
        clearPendingFiles();

        Intent contentIntent = buildContentIntent(request, false);
        if (contentIntent == null) {
            contentIntent = buildContentIntent(request, true);
        }
        if (contentIntent == null) {
            return false;
        }

        List<Intent> openIntents = new ArrayList<>();
        if (allowDirectCaptureShortcut) {
            addCaptureIntents(request, openIntents);
        }

        if (openIntents.isEmpty()) {
            clearPendingFiles();
            return false;
        }

        // The picker is the main target and the capture intents are extra entries, so the user can
        // pick an existing file or take a new one.
        Intent chooserIntent = Intent.createChooser(contentIntent, "文件选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, openIntents.toArray(new Intent[0]));

        boolean started = intentStarter.start(chooserIntent);
        if (!started) {
            clearPendingFiles();
        }
        return started;
    }

    /**
     * Only a request that is capture-enabled, single-select and image-only or video-only yields an
     * intent; anything else returns false.
     */
    public boolean startCapture(@NonNull WebFileChooserRequest request, @NonNull IntentStarter intentStarter) {
        clearPendingFiles();

        Intent captureIntent = null;
        if (request.isImageCapture()) {
            captureIntent = buildImageCaptureIntent();
        } else if (request.isVideoCapture()) {
            captureIntent = buildVideoCaptureIntent();
        }

        if (captureIntent == null) {
            clearPendingFiles();
            return false;
        }

        boolean started = intentStarter.start(captureIntent);
        if (!started) {
            clearPendingFiles();
        }
        return started;
    }

    /**
     * Both pending fields are read and cleared first, so a second call returns null. A file counts
     * only if it exists and is non-empty, which separates the file the camera wrote from one that
     * was only reserved; the image is checked first.
     */
    @Nullable
    public Uri[] resolveCaptureUris() {
        try {
            File pendingImage = pendingImageFile;
            File pendingVideo = pendingVideoFile;

            pendingImageFile = null;
            pendingVideoFile = null;

            if (pendingImage != null && pendingImage.isFile() && pendingImage.length() > 0) {
                Uri uri = EbkFileProviderHelper.getUriForFile(activity, pendingImage);
                return new Uri[]{uri};
            }

            if (pendingVideo != null && pendingVideo.isFile() && pendingVideo.length() > 0) {
                Uri uri = EbkFileProviderHelper.getUriForFile(activity, pendingVideo);
                return new Uri[]{uri};
            }
        } catch (Exception e) {
            LogUtil.d("resolveCaptureUris: " + e);
        }

        clearPendingFiles();
        return null;
    }

    private void addCaptureIntents(@NonNull WebFileChooserRequest request, @NonNull List<Intent> openIntents) {
        if (request.allowsSingleImage()) {
            Intent intent = buildImageCaptureIntent();
            if (intent != null) {
                openIntents.add(intent);
            }
        }

        if (request.allowsSingleVideo()) {
            Intent intent = buildVideoCaptureIntent();
            if (intent != null) {
                openIntents.add(intent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public Intent buildContentIntent(@Nullable WebFileChooserRequest request, boolean forceAnyType) {
        if (request == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String[] acceptTypes = request.acceptTypes;
        LogUtil.d("acceptTypes:" + JSONUtils.toJson(acceptTypes));
        if (forceAnyType || acceptTypes == null || acceptTypes.length != 1) {
            intent.setType("*/*");
            if (!forceAnyType && acceptTypes != null && acceptTypes.length > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
            }
        } else {
            intent.setType(acceptTypes[0]);
        }

        if (request.allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    /**
     * Returns null without touching pendingImageFile when the activity is unusable, no app handles
     * the camera action, or external storage is unavailable.
     */
    @Nullable
    private Intent buildImageCaptureIntent() {
        if (isActivityUnusable()) {
            return null;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }

        File photoStorageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (photoStorageDir == null) {
            return null;
        }

        try {
            // The millisecond timestamp keeps names distinct across launches; the camera app
            // writes here through the FileProvider URI, and the pending field is set last so it
            // only records a file whose URI and grants were set up.
            File photoFile = new File(photoStorageDir, "ebk_web_cap_" + System.currentTimeMillis() + ".jpg");
            Uri photoUri = EbkFileProviderHelper.getUriForFile(activity, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            EbkFileProviderHelper.grantPermissions(activity, intent, photoUri, true);
            pendingImageFile = photoFile;
        } catch (Exception e) {
            LogUtil.d("buildImageCaptureIntent: " + e);
            return null;
        }

        return intent;
    }

    @Nullable
    private Intent buildVideoCaptureIntent() {
        if (isActivityUnusable()) {
            return null;
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }

        // Falls back to DCIM when the movies directory is unavailable; with neither, no video
        // intent is built.
        File videoStorageDir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (videoStorageDir == null) {
            videoStorageDir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        }
        if (videoStorageDir == null) {
            return null;
        }

        try {
            File videoFile = new File(videoStorageDir, "ebk_web_cap_" + System.currentTimeMillis() + ".mp4");
            Uri videoUri = EbkFileProviderHelper.getUriForFile(activity, videoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            EbkFileProviderHelper.grantPermissions(activity, intent, videoUri, true);
            pendingVideoFile = videoFile;
        } catch (Exception e) {
            LogUtil.d("buildVideoCaptureIntent: " + e);
            return null;
        }

        return intent;
    }

    /**
     * True when the activity is finishing or destroyed; both capture builders then return null, so
     * no output file is reserved.
     */
    private boolean isActivityUnusable() {
        if (activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }
}
