/*
 * Screen whose body is the ContactCtripFragment, placed in the base activity's content container
 * once onCreate has run.
 */
package com.ctrip.minotro.aphone.ui.telephone;

import android.os.Bundle;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.ctrip.minotro.aphone.ui.contact.ContactCtripFragment;

@EbkTitle(R.string.home_phone)
@EbkContentViewRes
@EbkAddTitleBar
public class TelephoneActivity extends EbkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every onCreate, so after recreation a new fragment instance replaces
        // whatever the container held.
        getSupportFragmentManager().beginTransaction()
                .replace(com.ctrip.ebk.ui.R.id.content, ContactCtripFragment.newInstance())
                .commit();
    }
}
