package com.ctrip.minotro.aphone.ui.home.fragment;

import android.os.Bundle;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;

import java.util.HashMap;

/**
 * 消息 -- CRN: the message tab, the IM conversation list page.
 */
@EbkContentViewRes(needSetContentHeight = true, value = R.layout.common_crn_fragment_layout)
public class MainCRNMessageFragment extends MainCRNFragment {

    public static MainCRNMessageFragment newInstance() {
        Bundle args = new Bundle();
        // Module name, base url and initial page name pick the CRN page to load; the keys are read
        // by MainCRNFragment.
        args.putString(moduleNameKey, "ct_im_list");
        args.putString(baseUrlKey, EbkCRNContactValues.EBK_CRN_IM_LIST_URL);
        args.putString(initPageNameKey, "IMListPage");
        // A default request.
        args.putSerializable(requestKey, new EbkCRNJumpHelper.CRNCommonRequest());
        HashMap<String, String> appendParams = new HashMap<>();
        // Opened from a tab, not as a standalone screen.
        appendParams.put("isNewTab", "1");
        args.putSerializable(appendParamsKey, appendParams);
        // The page is loaded only once the tab is first shown.
        args.putBoolean(lazyLoadEnableKey, true);
        MainCRNMessageFragment fragment = new MainCRNMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
