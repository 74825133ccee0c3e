/*
 * Specializes the CRN host for the home tab. newHomeInstance fills the bundle with a fixed home
 * module, base URL, "HomePage", an empty common request, isNewTab=1 and lazy loading off, so the
 * parent attaches the page in onViewCreated. A launcher image replaces the loading layout until
 * the React view displays or fails. On the first lazyLoad it fetches resource popups and may show
 * one of two dialogs, and on every lazyLoad it opens any stored external scheme URL. The dialog
 * buttons report the user's choice to the server and send click traces.
 */
package com.ctrip.minotro.aphone.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourcePopups;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourcePopupsResponseType;
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.type.EbkDialogModelKt;
import com.android.common.utils.ActivityUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.devices.DeviceOsUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.dialog.CommonNotificationDialog;
import com.ctrip.minotro.aphone.ui.order.MarketResourceDialogKt;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;

import ctrip.android.imkit.utils.ThreadUtils;

import java.util.HashMap;

@EbkContentViewRes(value = R.layout.common_crn_fragment_layout, needSetContentHeight = true)
public class MainCRNHomeFragment extends MainCRNFragment {
    /**
     * Assigned in onViewCreated; the display and error callbacks use it, so they expect the view
     * to exist.
     */
    public ImageView launcherImage;

    /**
     * Writes into the caller's bundle, so arguments must be non-null, and any values already
     * stored under these keys are overwritten.
     */
    public static MainCRNHomeFragment newHomeInstance(final Bundle arguments) {
        arguments.putString(MainCRNFragment.moduleNameKey, "ebk_Home");
        arguments.putString(MainCRNFragment.baseUrlKey, EbkCRNContactValues.EBK_CRN_HOME_URL);
        arguments.putString(MainCRNFragment.initPageNameKey, "HomePage");
        final EbkCRNJumpHelper.CRNCommonRequest request = new EbkCRNJumpHelper.CRNCommonRequest();
        arguments.putSerializable(MainCRNFragment.requestKey, request);
        final HashMap<String, Object> appendParams = new HashMap<>();
        appendParams.put("isNewTab", "1");
        arguments.putSerializable(MainCRNFragment.appendParamsKey, appendParams);
        // Off so that the parent's onViewCreated attaches at once; the lazyLoad override here does
        // not call super, so the parent's lazy path is never taken.
        arguments.putBoolean(MainCRNFragment.lazyLoadEnableKey, false);
        final MainCRNHomeFragment fragment = new MainCRNHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so loadingLayout is found and the CRN page is attached, then this class
        // swaps the loading view for the launcher image.
        super.onViewCreated(view, savedInstanceState);
        launcherImage = (ImageView) view.findViewById(R.id.loading_launcher);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        launcherImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void lazyLoad() {
        // The inherited isFirstLoad flag is cleared after the first fetch, so later calls skip the
        // popup request but still check for a pending scheme.
        if (isFirstLoad) {
            loadResourcePopups();
            isFirstLoad = false;
        }
        navigatePendingScheme();
    }

    @Override
    public void onErrorBrokeCallback(final int errorCode, final String errorMsg) {
        super.onErrorBrokeCallback(errorCode, errorMsg);
        // After super hides the loading view, the launcher image is hidden too, so a failure
        // leaves neither placeholder on screen.
        launcherImage.setVisibility(View.GONE);
    }

    @Override
    public void reactViewDisplayed() {
        super.reactViewDisplayed();
        launcherImage.setVisibility(View.GONE);
    }

    public void navigatePendingScheme() {
        final String schemeUrl = Storage.getOutUrlScheme();
        if (!StringUtils.isEmpty(schemeUrl)) {
            SchemeFilter.navScheme(getActivity(), schemeUrl);
            // Clearing the stored value with "" stops the same URL from being opened again on the
            // next lazyLoad.
            Storage.setOutUrlScheme("");
            scheduleSchemeFilterFinish();
        }
    }

    // On HarmonyOS, close leftover scheme filter activities after a delay
    private void scheduleSchemeFilterFinish() {
        if (!DeviceOsUtils.isHarmony()) {
            return;
        }
        // Posts the cleanup to the UI thread after a 4000 ms delay.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishSchemeFilterActivities();
            }
        }, 4000L);
    }

    /**
     * Matches activities by simple class name, ignoring case; an exception while iterating is
     * printed, and the remaining activities are skipped.
     */
    private void finishSchemeFilterActivities() {
        try {
            for (final Activity activity : ActivityUtils.getAllActivitys()) {
                if (activity.getClass().getSimpleName().equalsIgnoreCase("SchemeFilterActivity")) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadResourcePopups() {
        // isAdded is checked here before sending and again in the callback, because the fragment
        // can detach while the request is pending.
        if (isAdded()) {
            EbkSender.getEbkResourcePopups(getApplicationContext(), new EbkSenderCallback<GetEbkResourcePopupsResponseType>() {
                @Override
                public boolean onSuccess(final Context context, @NonNull final GetEbkResourcePopupsResponseType response) {
                    // Only the first returned resource is used; subtype 0 opens the market dialog,
                    // subtype 1 opens the notification dialog, and any other subtype shows
                    // nothing.
                    if (isAdded() && response.resources != null && response.resources.size() > 0) {
                        final EbkResourcePopups resourcePopups = response.resources.get(0);
                        if (resourcePopups.subtype == 0) {
                            MarketResourceDialogKt.openMarketResourceDialog(MainCRNHomeFragment.this.getFragment(), resourcePopups, new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    navigateFromTag(v);
                                }
                            });
                        } else if (resourcePopups.subtype == 1) {
                            final EbkDialogModelKt dialogInfo = new EbkDialogModelKt();
                            dialogInfo.setHeadImageUrl(resourcePopups.imageUrl);
                            dialogInfo.setTitle(resourcePopups.title);
                            dialogInfo.setContent(resourcePopups.subtitle);
                            dialogInfo.setPositiveText(resourcePopups.button);
                            dialogInfo.setNegativeText(resourcePopups.subbutton);
                            dialogInfo.setPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    onPositiveClick(resourcePopups, v);
                                }
                            });
                            dialogInfo.setNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    onNegativeClick(resourcePopups, v);
                                }
                            });
                            CommonNotificationDialog.showDialog(getActivity().getSupportFragmentManager(), dialogInfo);
                            // The exposure trace is sent only for the subtype 1 dialog.
                            EbkAppGlobal.ebkCommonExposeTrace("10650044800", "resource_modal_exposure", buildResourceParams(resourcePopups));
                        }
                    }
                    return false;
                }

                // The clicked view's tag carries the scheme URL; an empty tag means no navigation.
                private void navigateFromTag(final View v) {
                    final String schemeUrl = v.getTag().toString();
                    if (StringUtils.isEmpty(schemeUrl)) {
                        return;
                    }
                    SchemeFilter.navScheme(getActivity(), schemeUrl);
                }

                // The positive button navigates to jumpUrl first, then reports operationType 2 for
                // this resource; the server's response is not used.
                private void onPositiveClick(final EbkResourcePopups resourcePopups, final View v) {
                    SchemeFilter.navScheme(getActivity(), resourcePopups.jumpUrl);
                    final SetEbkResourceOperationRequestType request = new SetEbkResourceOperationRequestType();
                    request.operationType = 2;
                    request.resourceId = (int) resourcePopups.resourceId;
                    request.resourceType = 0;
                    EbkSender.setEbkResourceOperation(getApplicationContext(), request, new EbkSenderCallback<EbkBFFBaseResponse>() {
                        @Override
                        public boolean onSuccess(final Context context, @NonNull final EbkBFFBaseResponse response) {
                            return false;
                        }
                    });
                    EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_jump", buildResourceParams(resourcePopups));
                }

                // Closing reports operationType 1 without navigating, then sends the close trace.
                private void onNegativeClick(final EbkResourcePopups resourcePopups, final View v) {
                    final SetEbkResourceOperationRequestType request = new SetEbkResourceOperationRequestType();
                    request.operationType = 1;
                    request.resourceId = (int) resourcePopups.resourceId;
                    request.resourceType = 0;
                    EbkSender.setEbkResourceOperation(getApplicationContext(), request, new EbkSenderCallback<EbkBFFBaseResponse>() {
                        @Override
                        public boolean onSuccess(final Context context, @NonNull final EbkBFFBaseResponse response) {
                            return false;
                        }
                    });
                    EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_close", buildResourceParams(resourcePopups));
                }
            });
        }
    }

    /**
     * Builds the trace payload as {"resources": {...}}; subtype is recorded as 1, the only dialog
     * type whose exposure and clicks are traced.
     */
    private HashMap<String, Object> buildResourceParams(final EbkResourcePopups resourcePopups) {
        final HashMap<String, Object> resourceJson = new HashMap<>();
        resourceJson.put("resourceid", resourcePopups.resourceId);
        resourceJson.put("biztype", resourcePopups.biztype);
        resourceJson.put("button", resourcePopups.button);
        resourceJson.put("subbutton", resourcePopups.subbutton);
        resourceJson.put("subtype", 1);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("resources", resourceJson);
        return params;
    }
}
