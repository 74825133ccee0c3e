/*
 * Room-availability top card that reuses TopCard's layout, icon, title and tap navigation, has no
 * expand view and logs a "Card_Availability" show event.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;

//房态
public class RoomStatusCard extends TopCard {

    public RoomStatusCard(Context context, IndexTabItem item) {
        super(context, item);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs from TopCard's constructor, so the show event is logged once for each card built.
        EbkAppGlobal.homeUbtShowNew("Card_Availability","0");
    }

    @Override
    public int expandResourceId() {
        return -1;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getExpandLevel() {
        return 0;
    }
}
