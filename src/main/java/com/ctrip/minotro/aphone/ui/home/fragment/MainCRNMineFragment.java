package com.ctrip.minotro.aphone.ui.home.fragment;

import android.os.Bundle;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;

/**
 * 我的 -- CRN: the mine tab; the caller hands the page's arguments (module, url, initial page,
 * request, lazy load) in the bundle.
 */
@EbkContentViewRes(needSetContentHeight = true, value = R.layout.common_crn_fragment_layout)
public class MainCRNMineFragment extends MainCRNFragment {

    public static MainCRNMineFragment newInstance(Bundle arguments) {
        MainCRNMineFragment fragment = new MainCRNMineFragment();
        // The bundle is set as given; nothing is added to it here.
        fragment.setArguments(arguments);
        return fragment;
    }
}
