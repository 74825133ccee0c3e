package ctrip.business.pic.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * The custom mask of the filter camera: a CRN page shown in the mask container over the preview.
 */
public class CameraCustomMaskHelper {

    private final FragmentActivity mActivity;
    private final FrameLayout mContainer;

    public CameraCustomMaskHelper(FragmentActivity activity, FrameLayout container) {
        mActivity = activity;
        mContainer = container;
    }

    /** Shows the CRN page at crnUrl in the container; a second call replaces the page. */
    public void setMaskCrnViewUrl(String crnUrl) {
        // Does nothing without an activity, a container or a URL, or once the activity is
        // finishing, since the transaction then has nowhere to go.
        if (mActivity == null || mContainer == null || TextUtils.isEmpty(crnUrl) || mActivity.isFinishing()) {
            return;
        }
        CRNBaseFragment fragment = new CRNBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CRNBaseFragment.CRNURL_KEY, crnUrl);
        fragment.setArguments(bundle);
        // replace drops whatever page is already in the container, so only the latest URL stays.
        // The tag is the class name plus the URL's hash. commitAllowingStateLoss lets this run
        // after the state is saved, but the change can be lost if the activity is restored.
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(mContainer.getId(), fragment, CRNBaseFragment.class.getName() + crnUrl.hashCode())
                .commitAllowingStateLoss();
    }
}
