package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.TakePhotoResultInfo;

/**
 * The step after a photo is taken with a preview configured. The app has no preview page, so the photo is
 * taken as confirmed: the album page gets the preview's "next" result (request code 272), the filter camera
 * hands the photo to its caller (and then closes).
 */
public class TakePhotoPreviewManager {
    static final int REQUEST_CODE_TAKE_PHOTO_PREVIEW = 272;

    public static void toTakePhotoPreviewWithRequestCode(Fragment fragment, AlbumFilterConfig filterConfig, TakePhotoResultInfo takePhotoResultInfo, boolean canEdit) {
        if (fragment == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("isNext", true);
        data.putExtra("Take_PhotoResultInfo_key", takePhotoResultInfo);
        // Calls the fragment's onActivityResult directly, as if a preview page had returned
        // "next". filterConfig and canEdit are not read.
        fragment.onActivityResult(REQUEST_CODE_TAKE_PHOTO_PREVIEW, Activity.RESULT_OK, data);
    }

    public static void toTakePhotoPreviewWithCameraIntentId(Activity activity, String intentId, AlbumFilterConfig filterConfig, TakePhotoResultInfo takePhotoResultInfo) {
        if (activity == null) {
            return;
        }
        // When no callback is found for intentId, only the activity result carries the photo.
        CameraFilterCallback callback = CameraStartManager.getCallbackByIntentId(intentId);
        if (callback != null) {
            callback.onResult(takePhotoResultInfo);
        }
        // Only sets the result. The activity is not finished here, so the caller must close it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(CameraFilterActivity.TAKE_PHOTO_RESULT_INFO_KEY, takePhotoResultInfo));
    }
}
