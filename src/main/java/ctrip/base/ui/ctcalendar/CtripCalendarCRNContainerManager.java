package ctrip.base.ui.ctcalendar;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * Puts the CRN page of a calendar tab into the calendar's cover container, as a child fragment of
 * the calendar; one manager per tab, so the page is added once.
 */
public class CtripCalendarCRNContainerManager {

    private CRNBaseFragment crnFragment;

    public void addCrnView(Fragment hostFragment, String crnUrl, int containerId) {
        // Skips a host that is not added (its child fragment manager is not usable), an empty url,
        // or any call after the page was added once.
        if (hostFragment == null || TextUtils.isEmpty(crnUrl) || !hostFragment.isAdded() || crnFragment != null) {
            return;
        }
        crnFragment = new CRNBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CRNBaseFragment.CRNURL_KEY, crnUrl);
        crnFragment.setArguments(bundle);
        // The tag joins the class name with the url's hash, so pages for different urls get
        // different tags. Allowing state loss lets the commit run after the host saved its state.
        hostFragment.getChildFragmentManager().beginTransaction()
                .add(containerId, crnFragment, CRNBaseFragment.class.getName() + crnUrl.hashCode())
                .commitAllowingStateLoss();
    }
}
