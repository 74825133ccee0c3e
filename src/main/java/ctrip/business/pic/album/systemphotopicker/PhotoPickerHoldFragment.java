/*
 * Headless fragment that opens the AndroidX visual media picker once it is created, forwards the
 * picked URIs to its callback and then removes itself. Config, action type and callback must be
 * set before the fragment is added, since onCreate reads them immediately. Photo picks allow up to
 * the configured maximum. Video picks allow one item.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.album.core.AlbumConfig;

import java.util.Collections;
import java.util.List;

public class PhotoPickerHoldFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses image-only or video-only picking; any other value ends the round with a cancel.
     */
    private PhotoPickerActionType mActionType;

    /**
     * May be null; every use is checked.
     */
    private PhotoPickerCallback mCallback;

    private AlbumConfig mConfig;



    /**
     * Validates the setup, builds the media-type request and count, then registers and launches
     * the picker. A missing config cancels and detaches without showing anything.
     */
    private void launchPhotoPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40073, new Class[0]).isSupported) {
            return;
        }
        if (mConfig == null) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
             removeFragment();
            return;
        }
        PickVisualMediaRequest.Builder builder = new PickVisualMediaRequest.Builder();
        // Video always uses 1, which selects the single-item contract below.
        int maxCount = 1;
        if (mActionType == PhotoPickerActionType.ACTION_PHOTO) {
            maxCount = mConfig.getMaxCount();
            builder.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        } else if (mActionType == PhotoPickerActionType.ACTION_VIDEO) {
            builder.setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE);
        } else {
            // An action type that is neither photo nor video is reported as a cancel, and no
            // picker is shown.
            if (mCallback != null) {
                mCallback.onCancel();
                removeFragment();
            }
             removeFragment();
            return;
        }

        PickVisualMediaRequest request = builder.build();
        createPickerLauncher(maxCount, new OnPickerLauncherResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResultCallback(List<Uri> uris) {
                if (PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 40076, new Class[]{List.class}).isSupported) {
                    return;
                }
                if (mCallback != null) {
                    // The video flag is derived from the action type, not from the returned URIs.
                    mCallback.onResult(mActionType == PhotoPickerActionType.ACTION_VIDEO, uris);
                }
                // The fragment removes itself after every result, including an empty one, so each
                // hold fragment serves one picker round.
                removeFragment();

            }
        }).launch(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40072, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState
        );
        // registerForActivityResult must be called before the fragment is started; doing it from
        // onCreate meets that AndroidX rule.
        launchPhotoPicker();
    }

    public void setConfig(AlbumConfig config) {
        mConfig = config;
    }

    public void setActionType(PhotoPickerActionType actionType) {
        mActionType = actionType;
    }

    public void setCallback(PhotoPickerCallback callback) {
        mCallback = callback;
    }

    /**
     * Detaches this fragment if it is still attached. commitAllowingStateLoss lets removal go
     * through even after the activity has saved its state.
     */
    public void removeFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40075, new Class[0]).isSupported) {
            return;
        }
        if (getActivity() == null || !isAdded()) {
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Picks the contract from the count. With 1, the single picker is used and its Uri is wrapped
     * in a list. With more, the multiple picker is used with that maximum. For example, 0 becomes
     * 1 and uses the single picker, while 9 allows up to 9 items.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> createPickerLauncher(int maxCount, final OnPickerLauncherResultCallback launcherResultCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(maxCount), launcherResultCallback}, this, changeQuickRedirect, false, 40074, new Class[]{Integer.TYPE, OnPickerLauncherResultCallback.class});
        if (result.isSupported) {
            return (ActivityResultLauncher) result.result;
        }
        if (maxCount <= 0) {
            maxCount = 1;
        }
        if (maxCount == 1) {
            ActivityResultLauncher<PickVisualMediaRequest> launcher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityResult(Uri uri) {
                    if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 40077, new Class[]{Uri.class}).isSupported) {
                        return;
                    }
                    // The Uri is null when the user backs out, so the callback can receive a list
                    // containing only null.
                    launcherResultCallback.onResultCallback(Collections.singletonList(uri));
                }
            });
            return launcher;
        } else {
            ActivityResultLauncher<PickVisualMediaRequest> launcher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(maxCount), new ActivityResultCallback<List<Uri>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onActivityResult(List<Uri> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40079, new Class[]{List.class}).isSupported) {
                        return;
                    }
                    launcherResultCallback.onResultCallback(result);
                }
            });
            return launcher;
        }
    }

    public interface OnPickerLauncherResultCallback {
        void onResultCallback(List<Uri> result);
    }

    public interface PhotoPickerCallback {
        void onResult(boolean isVideo, List<Uri> uris);

        void onCancel();
    }

}
